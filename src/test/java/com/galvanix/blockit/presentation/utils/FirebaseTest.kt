/*
 * Checks two helpers against test doubles. Event logging must record each event under its enum
 * class name with its fields as a map. It must also write one log line per event, with the keys in
 * alphabetical order. Remote config must report the IS_APP_FRIDGE flag only after a fetched update
 * of that key has been activated.
 */
package com.galvanix.blockit.presentation.utils

import android.os.Looper
import com.galvanix.blockit.AppTestSupport
import com.galvanix.blockit.AppTestSupport.events
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class FirebaseTest {

    @Test
    fun appEventsAndClosedAppsAreLoggedUnderTheirEnumNames() {
        // Reset comes first so that events() starts empty and the exact two-item list below can
        // match.
        AppTestSupport.reset()
        FirebaseAnalytics.recordAppEvent(FirebaseAnalytics.AppEventTypeEnum.REVIEW_FAIL, "no store")
        FirebaseAnalytics.recordCloseApp("com.zhiliaoapp.musically", FirebaseAnalytics.CloseTypeEnum.GLOBAL_ACTION_HOME)
        assertEquals(
            listOf(
                "AppEventTypeEnum" to mapOf("APP_EVENT" to "REVIEW_FAIL", "MESSAGE" to "no store"),
                "CloseTypeEnum" to mapOf("PACKAGE" to "com.zhiliaoapp.musically", "CLOSE_TYPE" to "GLOBAL_ACTION_HOME"),
            ),
            events()
        )
        // The log line is the enum name followed by KEY=value pairs in alphabetical key order, so
        // CLOSE_TYPE comes before PACKAGE even though the map lists PACKAGE first.
        assertEquals(
            listOf("AppEventTypeEnum APP_EVENT=REVIEW_FAIL, MESSAGE=no store",
                "CloseTypeEnum CLOSE_TYPE=GLOBAL_ACTION_HOME, PACKAGE=com.zhiliaoapp.musically"),
            ShadowLog.getLogsForTag("FirebaseAnalytics").map { it.msg }
        )
    }

    @Test
    fun appFridgeFollowsTheValueThatAnUpdateActivates() {
        // onInit has to run before the getter is read, and with nothing fetched yet the flag reads
        // false.
        FirebaseRemoteConfig.onInit()
        assertFalse(FirebaseRemoteConfig.getIsAppFridge())

        // An update of another key stays fetched, not active.
        Firebase.remoteConfig.onFetched(mapOf("IS_DEVICE_BLOCKED" to "true"))
        // Idling the main looper runs whatever the update posted there before the flag is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(FirebaseRemoteConfig.getIsAppFridge())

        Firebase.remoteConfig.onFetched(mapOf(RemoteConfigKeys.IS_APP_FRIDGE.name to "true"))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(FirebaseRemoteConfig.getIsAppFridge())
        // After onInit and the update, the settings must report a minimum fetch interval of 6000
        // seconds.
        assertEquals(6000L, Firebase.remoteConfig.settings.minimumFetchIntervalInSeconds)
    }
}
