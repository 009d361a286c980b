/*
 * Robolectric tests that launch MainActivity on a fixed-size screen and drive it through Compose
 * semantics. They click buttons and scroll picker wheels, then check what reached the database,
 * the analytics events, the toasts and the started intents. Each test starts from empty tables and
 * events through AppTestSupport.reset, and the launched scenario is closed afterwards. The running
 * state is switched by enabling the accessibility service in the shadow AccessibilityManager and
 * by storing configs directly. Most waits poll for up to five seconds because the app's flows
 * update on other threads.
 */
package com.galvanix.blockit

import android.content.ComponentName
import android.content.Intent
import android.content.pm.ResolveInfo
import android.net.Uri
import android.provider.Settings
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToIndex
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeUp
import androidx.test.core.app.ActivityScenario
import androidx.test.espresso.Espresso
import com.galvanix.blockit.AppTestSupport.appEvents
import com.galvanix.blockit.AppTestSupport.context
import com.galvanix.blockit.AppTestSupport.enableService
import com.galvanix.blockit.AppTestSupport.storeConfig
import com.galvanix.blockit.AppTestSupport.storedConfig
import com.galvanix.blockit.data.data_sourse.model.UserBasedConfig
import com.galvanix.blockit.presentation.utils.isAutoStartChecked
import com.galvanix.blockit.presentation.utils.isAutoStartShowed
import com.galvanix.blockit.presentation.utils.updateAutoStartShowed
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowBuild
import org.robolectric.shadows.ShadowToast

/**
 * The qualifiers fix the screen size and density, so bounds-based checks, such as finding the
 * wheel's middle row, do not depend on the host machine.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class MainActivityTest {
    /**
     * The empty rule owns no activity and attaches to whatever composition the scenario launches,
     * so launch() must run before any node query.
     */
    @get:Rule
    val rule = createEmptyComposeRule()

    /**
     * Null until a test launches. Tests that relaunch close it themselves first, so tearDown
     * closes only the last scenario.
     */
    private var scenario: ActivityScenario<MainActivity>? = null
    /**
     * The shadow records activities started from the app. Each nextStartedActivity call removes
     * and returns the oldest one, or null when none was started.
     */
    private val application get() = shadowOf(context as android.app.Application)
    /**
     * The component AutoStartPermissionHelper maps to "xiaomi". Registering it lets the helper's
     * resolveActivity check succeed.
     */
    private val autoStartScreen = ComponentName("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity")

    @Before
    fun setUp() = AppTestSupport.reset()

    @After
    fun tearDown() {
        scenario?.close()
    }

    private fun launch() {
        scenario = ActivityScenario.launch(MainActivity::class.java)
    }

    private fun text(text: String): SemanticsNodeInteraction = rule.onNodeWithText(text)

    /**
     * Polls until the presence of any node with this text equals present. With present = false, it
     * waits for every match to disappear, and it throws after 5000 ms.
     */
    private fun waitForText(text: String, present: Boolean = true) = rule.waitUntil(5000) {
        rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() == present
    }

    /**
     * storedConfig reads the database on every poll, so this waits for the view model's
     * asynchronous writes.
     */
    private fun waitForConfig(condition: (UserBasedConfig?) -> Boolean) = rule.waitUntil(5000) { condition(storedConfig()) }

    // The wheels of the open picker sheet, after the main screen's background list
    private fun wheel(index: Int) = rule.onAllNodes(hasScrollToIndexAction())[index + 1]

    // The store badges, rate then share: the clickable cards with neither text nor description
    private fun badge(index: Int) = rule.onAllNodes(
        hasClickAction() and SemanticsMatcher.keyNotDefined(SemanticsProperties.Text) and
            SemanticsMatcher.keyNotDefined(SemanticsProperties.ContentDescription)
    )[index]

    /**
     * Integer division truncates, so callers add half a minute first to round to the nearest
     * minute.
     */
    private fun minutes(millis: Long) = millis / 60_000

    @Test
    fun mainScreenShowsBlockAndItsButtonsWhileNotRunning() {
        launch()
        listOf("Block", "Customize", "User Guide", "Rate us", "Share").forEach { text(it).assertIsDisplayed() }
        // Break only appears while running, and the service is off here.
        assertTrue(rule.onAllNodesWithText("Break").fetchSemanticsNodes().isEmpty())
    }

    @Test
    fun blockWithoutServiceOpensPermissionSheetAndAgreeOpensAccessibilitySettings() {
        launch()
        // "start services" is the block button's content description.
        rule.onNodeWithContentDescription("start services").performClick()
        text("Accessibility permission required").assertIsDisplayed()
        text("Agree").performClick()
        // Lets the click's effects finish before the started activity is read.
        rule.waitForIdle()
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, application.nextStartedActivity.action)
        waitForText("Accessibility permission required", present = false)
        assertTrue("AGREE_ACCESSIBILITY_CLICK" in appEvents())
        // Agreeing only opens the settings screen. Nothing is written to the config table.
        assertNull(storedConfig())
    }

    @Test
    fun notNowClosesPermissionSheet() {
        launch()
        text("Customize").performClick()
        text("Not now").performClick()
        waitForText("Accessibility permission required", present = false)
        assertTrue("NOT_NOW_ACCESSIBILITY_CLICK" in appEvents())
        // Null here means Not now started no activity.
        assertNull(application.nextStartedActivity)
    }

    @Test
    fun backDismissesTheSheetSoThatItOpensAgain() {
        launch()
        text("Customize").performClick()
        text("Accessibility permission required").assertIsDisplayed()
        // Back must reset sheetType as well as hide the sheet, or the second Customize click would
        // not open it again.
        Espresso.pressBack()
        waitForText("Accessibility permission required", present = false)
        text("Customize").performClick()
        text("Accessibility permission required").assertIsDisplayed()
    }

    @Test
    fun blockWithServiceStoresTheNotPausedConfig() {
        enableService(true)
        // A stored pause makes the screen show Block even though the service is on.
        storeConfig(UserBasedConfig("PausedInfinite", isPausedEnable = true))
        launch()
        waitForText("Block")
        rule.onNodeWithContentDescription("start services").performClick()
        // Data class equality compares every field, so only the pause flag may differ from the
        // stored config.
        waitForConfig { it == UserBasedConfig("PausedInfinite", isPausedEnable = false) }
        waitForText("Break")
    }

    @Test
    fun breakStoresTheInfinitePauseAndShowsItsToast() {
        enableService(true)
        launch()
        waitForText("Break")
        rule.onNodeWithContentDescription("stop services").performClick()
        waitForConfig { it == UserBasedConfig("PausedInfinite", isPausedEnable = true) }
        // The shadow keeps the text of the most recent toast.
        assertEquals("Blocking is paused until you start it again", ShadowToast.getTextOfLatestToast())
        waitForText("Block")
    }

    @Test
    fun customizeOpensBreakOptionsAndEachPickerStoresItsLimit() {
        enableService(true)
        launch()
        waitForText("Break")

        text("Customize").performClick()
        text("Pause the service for now").assertIsDisplayed()
        text("Break for some minutes").performClick()
        // Scrolling a wheel makes that lazy index the first visible one, which the Picker turns
        // into its selected item. The label below shows what was picked.
        wheel(0).performScrollToIndex(1)
        wheel(1).performScrollToIndex(2)
        text("Pause for 1 hour 05 minutes").assertIsDisplayed()
        val before = System.currentTimeMillis()
        text("Set").performClick()
        waitForConfig { it?.ruleByTimeType == "TillNextMint" }
        // tillMint is measured from a moment just after before, so the gap is about 65 minutes.
        // Adding 30 s rounds it, for example 65 min 0.2 s becomes 65.
        assertEquals(65, minutes(storedConfig()!!.tillMint - before + 30_000))
        assertEquals("Blocking is paused for the next 65 minutes", ShadowToast.getTextOfLatestToast())
        // The countdown shows the hour of a pause of an hour or more.
        waitForText("Remaining time")
        // A 65-minute pause has just under 65 minutes left when shown, so the countdown reads one
        // hour and four minutes.
        assertTrue(rule.onAllNodes(hasText("01:04:", substring = true)).fetchSemanticsNodes().isNotEmpty())

        text("Customize").performClick()
        text("Hourly limit").performClick()
        // A fling settles with a row in the middle of the wheel, and that row is picked.
        wheel(0).performTouchInput { swipeUp() }
        val wheel = wheel(0).fetchSemanticsNode()
        // The picked row is the child whose vertical bounds contain the wheel's centre, which is
        // the middle of the three rows.
        val picked = wheel.children.single { wheel.boundsInRoot.center.y in it.boundsInRoot.top..it.boundsInRoot.bottom }
            .config[SemanticsProperties.Text].single().text
        // Differing from the starting value shows the fling moved the wheel.
        assertTrue(picked != "5")
        text("Set your hourly limit $picked minutes").assertIsDisplayed()
        text("Set").performClick()
        // Minutes become milliseconds; a pick of 15 gives 900_000.
        waitForConfig { it == UserBasedConfig("EveryHr", allowInThisHr = picked.toLong() * 60_000) }
        assertEquals("Hourly limit of $picked minutes is set", ShadowToast.getTextOfLatestToast())

        text("Customize").performClick()
        text("Daily limit").performClick()
        wheel(0).performScrollToIndex(2)
        wheel(1).performScrollToIndex(1)
        text("Set your daily limit 2 hours 05 minutes").assertIsDisplayed()
        text("Set").performClick()
        // 2 h 05 min is 125 minutes, and 125 × 60_000 = 7_500_000 ms.
        waitForConfig { it == UserBasedConfig("EveryDay", allowInThisDay = 125 * 60_000) }
        // The daily limit replaces the minutes pause, so its countdown goes away.
        waitForText("Remaining time", present = false)
    }

    @Test
    fun breakOptionsPauseStoresTheInfinitePause() {
        enableService(true)
        launch()
        waitForText("Break")
        text("Customize").performClick()
        // The trailing space is part of the description and must match exactly.
        rule.onNodeWithContentDescription("services pause ").performClick()
        waitForConfig { it == UserBasedConfig("PausedInfinite", isPausedEnable = true) }
        assertEquals("Blocking is paused until you start it again", ShadowToast.getTextOfLatestToast())
        waitForText("Pause the service for now", present = false)
    }

    @Test
    fun cancelOnThePickerStoresNothing() {
        enableService(true)
        launch()
        text("Customize").performClick()
        text("Hourly limit").performClick()
        text("Cancel").performClick()
        waitForText("Set your hourly limit 05 minutes", present = false)
        // A fixed wait gives any late asynchronous write time to land before the test asserts that
        // none happened.
        Thread.sleep(700)
        assertNull(storedConfig())
    }

    @Test
    fun runningStateFollowsServiceAndStoredConfigAndTillNextMintPauseEndsAtTillMint() {
        launch()
        text("Block").assertIsDisplayed()
        enableService(true)
        waitForText("Break")
        // A pause makes the screen show Block even with the service on. A stored limit (next step)
        // does not.
        storeConfig(UserBasedConfig("PausedInfinite", isPausedEnable = true))
        waitForText("Block")
        storeConfig(UserBasedConfig("EveryHr", allowInThisHr = 60_000))
        waitForText("Break")
        enableService(false)
        waitForText("Block")
        enableService(true)
        // A new pause replaces a running one, whose end then passes.
        storeConfig(UserBasedConfig("TillNextMint", tillMint = System.currentTimeMillis() + 2500))
        waitForText("Remaining time")
        val longer = UserBasedConfig("TillNextMint", tillMint = System.currentTimeMillis() + 62 * 60_000)
        storeConfig(longer)
        Thread.sleep(2500)
        // After the short pause's end has passed, the longer config is still stored and the screen
        // still shows Block.
        assertEquals(longer, storedConfig())
        text("Block").assertIsDisplayed()
        storeConfig(UserBasedConfig("TillNextMint", tillMint = System.currentTimeMillis() + 2500))
        waitForText("Remaining time")
        text("Block").assertIsDisplayed()
        waitForText("Break")
        waitForText("Remaining time", present = false)
        // Once a minutes pause ends, the screen returns to Break, the countdown goes and the
        // stored config is removed.
        assertNull(storedConfig())
    }

    @Test
    fun runningStateFollowsTheServiceWhileALimitIsStored() {
        // The limit is stored before launch, yet the screen still shows Block until the service is
        // enabled.
        storeConfig(UserBasedConfig("EveryDay", allowInThisDay = 3_600_000))
        launch()
        text("Block").assertIsDisplayed()
        enableService(true)
        waitForText("Break")
        enableService(false)
        waitForText("Block")
    }

    private fun onAutoStartDevice() {
        // The helper lowercases Build.MANUFACTURER, so "Xiaomi" matches its "xiaomi" entry.
        ShadowBuild.setManufacturer("Xiaomi")
        // Without this activity, resolveActivity finds nothing and no autostart sheet would open.
        shadowOf(context.packageManager).addActivityIfNotPresent(autoStartScreen)
    }

    @Test
    fun autoStartSheetAgreeOpensTheMakersScreenAndNotNowOnlyRecordsItWasShown() {
        onAutoStartDevice()
        launch()
        text("Agree").performClick()
        rule.waitForIdle()
        assertEquals(autoStartScreen, application.nextStartedActivity.component)
        assertTrue(context.isAutoStartShowed())
        // Closing and relaunching runs onCreate again, so autoStartSheet() reads the updated
        // flags.
        scenario!!.close()

        // Once shown, the start asks to confirm instead.
        launch()
        text("Please confirm that autostart is enabled for Block It").assertIsDisplayed()
        scenario!!.close()

        // Clearing the shown flag brings the first sheet back to test Not now.
        updateAutoStartShowed(context, false)
        launch()
        text("Not now").performClick()
        waitForText("Not now", present = false)
        assertTrue(context.isAutoStartShowed())
        assertNull(application.nextStartedActivity)
    }

    @Test
    fun autoStartCheckSheetNotSureOpensTheScreenAndConfirmRecordsTheCheck() {
        onAutoStartDevice()
        // With the sheet already shown, launch opens the confirm sheet instead.
        updateAutoStartShowed(context, true)
        launch()
        text("Not sure").performClick()
        rule.waitForIdle()
        assertEquals(autoStartScreen, application.nextStartedActivity.component)
        // Not sure opens the maker's screen but leaves the checked flag unset.
        assertFalse(context.isAutoStartChecked())
        assertTrue("NOT_SURE_AUTOSTART_CLICK" in appEvents())
        scenario!!.close()

        launch()
        // onNode requires exactly one toggleable node. The test turns it on before pressing
        // Confirm.
        rule.onNode(isToggleable()).performClick()
        text("Confirm").performClick()
        waitForText("Confirm", present = false)
        assertTrue(context.isAutoStartChecked())
        scenario!!.close()

        // Confirmed: no sheet at the start any more.
        launch()
        text("Block").assertIsDisplayed()
        assertTrue(rule.onAllNodesWithText("Not sure").fetchSemanticsNodes().isEmpty())
    }

    @Test
    fun userGuideOpensAndOkClosesIt() {
        launch()
        text("User Guide").performClick()
        text("OK").assertIsDisplayed()
        text(context.getString(R.string.app_guide_page)).assertIsDisplayed()
        // While the guide is shown, the main screen is out of composition.
        assertTrue(rule.onAllNodesWithText("Block").fetchSemanticsNodes().isEmpty())
        text("OK").performClick()
        text("Block").assertIsDisplayed()
    }

    @Test
    fun shareStartsAChooserAndRateOpensTheStoreOrItsWebPage() {
        launch()
        text("Share").assertIsDisplayed()
        // The badges are ordered rate then share, so index 1 is share.
        badge(1).performClick()
        val chooser = application.nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The deprecated overload is used because it works on every API level the tests run on.
        @Suppress("DEPRECATION") val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!.contains("id=com.galvanix.blockit"))

        val rate = badge(0)
        rate.performClick()
        // Without activity checking, Robolectric records the market intent even though nothing
        // resolves it.
        assertEquals(Uri.parse("market://details?id=com.galvanix.blockit"), application.nextStartedActivity.data)

        // Without a store app, the store's web page opens.
        val web = Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.galvanix.blockit"))
        shadowOf(context.packageManager).addResolveInfoForIntent(web, ResolveInfo().apply {
            activityInfo = android.content.pm.ActivityInfo().apply { packageName = "browser"; name = "Browser" }
        })
        // With checking on, starting an unresolved intent throws. The market intent now fails, and
        // only the registered web intent can start.
        application.checkActivities(true)
        rate.performClick()
        assertEquals(web.data, application.nextStartedActivity.data)
    }
}
