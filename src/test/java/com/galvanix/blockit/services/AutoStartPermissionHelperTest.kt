/*
 * Checks the auto-start helper with Robolectric's build and package manager shadows, switching the
 * manufacturer with ShadowBuild before each call. A maker's settings screen counts as available
 * only when the package manager resolves an activity for it. Opening that screen must start the
 * activity from the application context, and both calls return false when no activity resolves.
 */
package com.galvanix.blockit.services

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import com.galvanix.blockit.AppTestSupport.context
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBuild

@RunWith(RobolectricTestRunner::class)
class AutoStartPermissionHelperTest {
    private val helper = AutoStartPermissionHelper.getInstance()
    /**
     * Activities that the helper starts from the application context are read back through this
     * shadow's nextStartedActivity.
     */
    private val application get() = shadowOf(context as Application)

    @Test
    fun answersFalseForAMakerWithoutAScreenOrWhereItsScreenIsMissing() {
        ShadowBuild.setManufacturer("Google")
        assertFalse(helper.isAutoStartPermissionAvailable(context))
        assertFalse(helper.getAutoStartPermission(context))

        // No activity is registered for this maker, so availability and opening both return false
        // and no activity is started.
        ShadowBuild.setManufacturer("Xiaomi")
        assertFalse(helper.isAutoStartPermissionAvailable(context))
        assertFalse(helper.getAutoStartPermission(context))
        assertNull(application.nextStartedActivity)
    }

    @Test
    fun opensTheMakersScreenInANewTaskFromTheApplication() {
        val screen = ComponentName("com.coloros.safecenter", "com.coloros.safecenter.permission.startup.StartupAppListActivity")
        ShadowBuild.setManufacturer("OPPO")
        // Registering the component lets the package manager resolve it, which is what turns both
        // calls to true.
        shadowOf(context.packageManager).addActivityIfNotPresent(screen)
        assertTrue(helper.isAutoStartPermissionAvailable(context))
        assertTrue(helper.getAutoStartPermission(context))
        val started = application.nextStartedActivity
        assertEquals(screen, started.component)
        // Starting an activity from an application context rather than an activity requires
        // FLAG_ACTIVITY_NEW_TASK.
        assertTrue(started.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
    }
}
