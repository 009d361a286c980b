/*
 * A singleton that wraps Firebase Analytics and Crashlytics. Each logged event is named after an
 * EVENTS constant and carries string parameters. recordCloseApp and recordAppEvent both reassign
 * the lateinit analytics field before using it, so they work even if onInit was never called.
 */
package com.galvanix.blockit.presentation.utils

import com.google.firebase.analytics.ParametersBuilder
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase

object FirebaseAnalytics {
    fun onInit() {
        analytics = Firebase.analytics
    }


    private lateinit var analytics: com.google.firebase.analytics.FirebaseAnalytics

    enum class AppEventTypeEnum {
        START, BREAK, NOT_NOW_ACCESSIBILITY_CLICK, AGREE_ACCESSIBILITY_CLICK, NOT_NOW_AUTOSTART_CLICK, NOT_SURE_AUTOSTART_CLICK, AUTOSTART_CHECKED_CLICK, AGREE_AUTOSTART_CLICK,
        SERVICE_CREATE, SERVICE_CONNECT, SERVICE_INTERRUPT, SERVICE_DESTROY, SERVICE_ON_UNBIND, SERVICE_ON_REBIND, DELETED_SESSION_ROWS,
        REVIEW_SUCCESS, REVIEW_FAIL
    }

    enum class CloseTypeEnum {
        GLOBAL_ACTION_BACK, GLOBAL_ACTION_HOME, APP_DEFAULT_PAGE
    }

    /**
     * The names of these constants become the Analytics event names passed to logEvent.
     */
    enum class EVENTS {
        CloseTypeEnum, AppEventTypeEnum, AppCrashTypeEnum
    }

    fun recordCrash(e: Exception) {
        Firebase.crashlytics.recordException(e)
    }

    /**
     * Logs under the event name "CloseTypeEnum" with PACKAGE and CLOSE_TYPE parameters. Unlike
     * recordAppEvent, it does not catch exceptions.
     */
    fun recordCloseApp(packageName: String, closeTypeEnum: CloseTypeEnum) {
        analytics = Firebase.analytics
        val bundle = ParametersBuilder().apply {
            param("PACKAGE", packageName)
            param("CLOSE_TYPE", closeTypeEnum.name)
        }

        analytics.logEvent(EVENTS.CloseTypeEnum.name, bundle.bundle)
    }

    /**
     * Any exception is printed and swallowed, so callers such as the review callbacks never see a
     * logging failure.
     */
    fun recordAppEvent(appEventTypeEnum: AppEventTypeEnum, message: String = "") {
        try {
            analytics = Firebase.analytics
            val bundle = ParametersBuilder().apply {
                param("APP_EVENT", appEventTypeEnum.name)
                param("MESSAGE", message)
            }

            analytics.logEvent(EVENTS.AppEventTypeEnum.name, bundle.bundle)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
