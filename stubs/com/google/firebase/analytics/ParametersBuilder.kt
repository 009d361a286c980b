// Stand-in for Firebase Analytics' parameter builder (not served here): collects string
// parameters into the Bundle that FirebaseAnalytics.logEvent takes.
package com.google.firebase.analytics

import android.os.Bundle

class ParametersBuilder {
    val bundle = Bundle()

    fun param(key: String, value: String) {
        bundle.putString(key, value)
    }
}
