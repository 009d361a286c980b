// Stand-in for Firebase Crashlytics' Kotlin entry point (not served here): one shared instance.
package com.google.firebase.crashlytics.ktx

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.ktx.Firebase

private val instance by lazy { FirebaseCrashlytics() }

val Firebase.crashlytics: FirebaseCrashlytics
    get() = instance
