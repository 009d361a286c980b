// Stand-in for Firebase Remote Config's error (not served here), with the code a listener reads.
package com.google.firebase.remoteconfig

class FirebaseRemoteConfigException(message: String, val code: Code) : Exception(message) {
    enum class Code { UNKNOWN, CONFIG_UPDATE_STREAM_ERROR }
}
