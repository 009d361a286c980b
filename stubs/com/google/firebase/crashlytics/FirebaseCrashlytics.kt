// Stand-in for Firebase Crashlytics, which no registry here serves: a recorded exception is
// written to android.util.Log with its stack trace instead of being sent to Firebase.
package com.google.firebase.crashlytics

import android.util.Log

class FirebaseCrashlytics internal constructor() {
    fun recordException(throwable: Throwable) {
        Log.e("FirebaseCrashlytics", "Recorded exception", throwable)
    }
}
