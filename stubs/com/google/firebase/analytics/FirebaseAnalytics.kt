// Stand-in for Firebase Analytics, which no registry here serves: each event is written to
// android.util.Log with its parameters and kept in memory instead of being sent to Firebase.
package com.google.firebase.analytics

import android.os.Bundle
import android.util.Log

class FirebaseAnalytics internal constructor() {
    /** The events logged so far, oldest first, with their parameters. */
    val events: MutableList<Pair<String, Bundle?>> = java.util.Collections.synchronizedList(mutableListOf())

    fun logEvent(name: String, params: Bundle?) {
        events.add(name to params)
        Log.i("FirebaseAnalytics", "$name ${params?.keySet()?.sorted()?.joinToString { "$it=${params.getString(it)}" }}")
    }
}
