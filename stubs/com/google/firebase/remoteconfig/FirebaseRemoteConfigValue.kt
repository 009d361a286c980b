// Stand-in for Firebase Remote Config's value (not served here): a key's active value, if any.
package com.google.firebase.remoteconfig

class FirebaseRemoteConfigValue internal constructor(private val value: String?) {
    /** True for the strings Remote Config reads as true; false otherwise and when absent. */
    fun asBoolean(): Boolean = value?.lowercase() in setOf("1", "true", "t", "yes", "y", "on")
}
