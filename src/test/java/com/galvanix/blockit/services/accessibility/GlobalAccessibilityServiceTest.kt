/*
 * Drives the accessibility service under Robolectric with hand-built node trees. send wraps the
 * given nodes under a root and delivers one event whose source is the last node. The tests then
 * read the global actions the shadow recorded, the clicks performed on nodes and the close events
 * that were logged. Blocking depends on the stored user config (pause, hourly or daily allowance),
 * which storeConfig writes and the service picks up asynchronously, so the tests wait on isRunning
 * and isInfinitePauseServicesEnable with eventually. Sessions pass through the private
 * openSessions map and then the appSessionDao rows.
 */
package com.galvanix.blockit.services.accessibility

import android.accessibilityservice.AccessibilityService
import android.accessibilityservice.AccessibilityServiceInfo
import android.accessibilityservice.AccessibilityService.GLOBAL_ACTION_BACK
import android.accessibilityservice.AccessibilityService.GLOBAL_ACTION_HOME
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityEvent.TYPE_VIEW_CLICKED
import android.view.accessibility.AccessibilityEvent.TYPE_VIEW_SCROLLED
import android.view.accessibility.AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED
import android.view.accessibility.AccessibilityNodeInfo
import com.galvanix.blockit.AppTestSupport
import com.galvanix.blockit.R
import com.galvanix.blockit.AppTestSupport.appEvents
import com.galvanix.blockit.AppTestSupport.context
import com.galvanix.blockit.AppTestSupport.database
import com.galvanix.blockit.AppTestSupport.eventually
import com.galvanix.blockit.AppTestSupport.events
import com.galvanix.blockit.AppTestSupport.storeConfig
import com.galvanix.blockit.data.data_sourse.model.AppSession
import com.galvanix.blockit.data.data_sourse.model.UserBasedConfig
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class GlobalAccessibilityServiceTest {
    private lateinit var service: GlobalAccessibilityService
    /**
     * Each node is created as a virtual child of this view, with nodeId as its virtual id.
     */
    private val host = View(context)
    /**
     * JUnit makes a new instance for each test, so ids restart at 0 and every node within a test
     * gets its own id.
     */
    private var nodeId = 0

    @Before
    fun setUp() {
        AppTestSupport.reset()
        // setupService only creates the service, so tests that expect blocking call connect()
        // afterwards.
        service = Robolectric.setupService(GlobalAccessibilityService::class.java)
    }

    // The service's open sessions, package -> (start, last seen); emptied after each test so
    // that no later flush adds to another test's sessions
    @Suppress("UNCHECKED_CAST")
    private val sessions get() = GlobalAccessibilityService::class.java.getDeclaredField("openSessions")
        .apply { isAccessible = true }.get(service) as MutableMap<String, Pair<Long, Long>>

    @After
    fun tearDown() = sessions.clear()

    // Android calls this once the user has enabled the service
    private fun connect() = AccessibilityService::class.java.getDeclaredMethod("onServiceConnected")
        .apply { isAccessible = true }.invoke(service)

    /**
     * Each call takes the next nodeId, so nodes stay distinct even when their package and text are
     * the same.
     */
    private fun node(pkg: String, description: String? = null, className: String = "android.widget.FrameLayout",
                     selected: Boolean = false, children: List<AccessibilityNodeInfo> = emptyList()) =
        AccessibilityNodeInfo(host, ++nodeId).apply {
            packageName = pkg
            contentDescription = description
            this.className = className
            isSelected = selected
            // Children are attached through the shadow, and getChild on this node then hands out
            // copies of them.
            children.forEach { shadowOf(this).addChild(it) }
            // Starts the list of performed actions, which the copies that getChild hands out share
            performAction(AccessibilityNodeInfo.ACTION_FOCUS)
        }

    // A screen of the app: a root holding these nodes, and an event whose source is the last one
    private fun send(pkg: String, type: Int, vararg nodes: AccessibilityNodeInfo) {
        // The root carries the package and all the nodes as children but has no description, so
        // only the given nodes carry text.
        val root = node(pkg, children = nodes.toList())
        // When no nodes are given, the event's source is the bare root, as in the plain window and
        // scroll sends.
        service.onAccessibilityEvent(AccessibilityEvent.obtain(type).also { shadowOf(it).setSourceNode(nodes.lastOrNull() ?: root) })
    }

    /**
     * The shadow keeps every performGlobalAction call in order, and assertions compare this list
     * whole or by its size.
     */
    private val globalActions get() = shadowOf(service).globalActionsPerformed

    /**
     * Turns logged CloseTypeEnum events into (package, close type) pairs, for example instagram to
     * APP_DEFAULT_PAGE.
     */
    private fun closes() = events().filter { it.first == "CloseTypeEnum" }.map { it.second["PACKAGE"] to it.second["CLOSE_TYPE"] }

    /**
     * True once the service has called performAction(ACTION_CLICK) on this node; the ACTION_FOCUS
     * added in node does not count.
     */
    private fun clicked(node: AccessibilityNodeInfo) = shadowOf(node).performedActions.contains(AccessibilityNodeInfo.ACTION_CLICK)

    private val instagram = SupportedApps.InstagramReceiver.packageName

    /**
     * Reels, Create a reel and Like form the reel screen, with Like as the event source, and the
     * tests expect a back action for it.
     */
    private fun instagramReel(): Array<AccessibilityNodeInfo> =
        arrayOf(node(instagram, "Reels"), node(instagram, "Create a reel"), node(instagram, "Like"))

    private fun assertBlocks(expected: Boolean) {
        // Comparing against the size beforehand lets this run after earlier blocks in the same
        // test.
        val before = globalActions.size
        send(instagram, TYPE_WINDOW_STATE_CHANGED, *instagramReel())
        assertEquals(expected, globalActions.size > before)
    }

    @Test
    fun manifestDeclaresTheServiceThatTheAppFindsEnabled() {
        val info = AppTestSupport.serviceInfo()
        // The manifest entry must name this service and require BIND_ACCESSIBILITY_SERVICE, which
        // Android demands before it binds an accessibility service.
        assertEquals(GlobalAccessibilityService::class.java.name, info.resolveInfo.serviceInfo.name)
        assertEquals(android.Manifest.permission.BIND_ACCESSIBILITY_SERVICE, info.resolveInfo.serviceInfo.permission)
        val types = TYPE_WINDOW_STATE_CHANGED or AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED or TYPE_VIEW_CLICKED or AccessibilityEvent.TYPE_VIEW_SCROLLED
        assertEquals(types, info.eventTypes)
        assertTrue(info.capabilities and AccessibilityServiceInfo.CAPABILITY_CAN_RETRIEVE_WINDOW_CONTENT != 0)
        assertEquals(context.getString(R.string.service_description), info.loadDescription(context.packageManager))

        // The service reads as disabled until enableService(true) marks it enabled.
        assertFalse(AccessibilityEventUtils.isAccessibilityServiceEnabled(context))
        AppTestSupport.enableService(true)
        assertTrue(AccessibilityEventUtils.isAccessibilityServiceEnabled(context))
    }

    @Test
    fun lifecycleCallsLogTheirEvents() {
        // The controller runs create, bind, unbind, rebind and destroy in that order, and connect
        // runs after it, so the last six SERVICE_ events must follow the same order.
        val controller = Robolectric.buildService(GlobalAccessibilityService::class.java).create().bind()
        controller.get().onInterrupt()
        controller.unbind().rebind().destroy()
        connect()
        assertEquals(
            listOf("SERVICE_CREATE", "SERVICE_INTERRUPT", "SERVICE_ON_UNBIND", "SERVICE_ON_REBIND", "SERVICE_DESTROY", "SERVICE_CONNECT"),
            appEvents().filter { it!!.startsWith("SERVICE_") }.takeLast(6)
        )
    }

    @Test
    fun instagramReelScreenGoesBackAndTheReelsTabSwitchesToHome() {
        connect()
        // Reels with the create node and no selected tab is the reel screen, and it is answered
        // with one back.
        send(instagram, TYPE_WINDOW_STATE_CHANGED, *instagramReel())
        assertEquals(listOf(GLOBAL_ACTION_BACK), globalActions)

        val home = node(instagram, "Home")
        // Reels selected next to a Home node is the tab case: the service clicks Home instead of a
        // global action, so the list stays at the one earlier back.
        send(instagram, TYPE_WINDOW_STATE_CHANGED, node(instagram, "Reels", selected = true), home)
        assertTrue(clicked(home))
        assertEquals(listOf(GLOBAL_ACTION_BACK), globalActions)
        // The back and the Home click each log APP_DEFAULT_PAGE for the package, so two close
        // events are expected, and they arrive asynchronously.
        eventually { closes().count { it == instagram to "APP_DEFAULT_PAGE" } == 2 }
    }

    @Test
    fun nothingHappensOnOtherScreensOrForUnsupportedApps() {
        connect()
        val home = node(instagram, "Home")
        // Reels and Like without the create node match neither pattern, and a package outside
        // SupportedApps is ignored whatever its text.
        send(instagram, TYPE_WINDOW_STATE_CHANGED, node(instagram, "Reels"), node(instagram, "Like"), home)
        send("com.example.video", TYPE_WINDOW_STATE_CHANGED, node("com.example.video", "Reels"))
        assertTrue(globalActions.isEmpty())
        assertTrue(!clicked(home))
        // Close events are logged asynchronously, so the wait lets any stray event arrive before
        // emptiness is asserted.
        Thread.sleep(200)
        assertTrue(closes().isEmpty())
    }

    @Test
    fun youtubeShortsTabClicksHome() {
        connect()
        val youtube = SupportedApps.YoutubeReceiver.packageName
        val home = node(youtube, "Home", "android.widget.Button")
        // The Button class plus a selected Shorts node is the tab pattern for this app, answered
        // by clicking Home.
        send(youtube, TYPE_WINDOW_STATE_CHANGED, node(youtube, "Shorts", "android.widget.Button", selected = true), home)
        assertTrue(clicked(home))
        eventually { closes() == listOf(youtube to "APP_DEFAULT_PAGE") }
    }

    @Test
    fun facebookVideoScreenGoesBack() {
        connect()
        val facebook = SupportedApps.FacebookReceiver.packageName
        // The scroll alone produces no action, since only one back is expected across both sends.
        send(facebook, TYPE_VIEW_SCROLLED, node(facebook))
        send(facebook, TYPE_WINDOW_STATE_CHANGED, node(facebook, "More Videos"), node(facebook, "Comment"))
        assertEquals(listOf(GLOBAL_ACTION_BACK), globalActions)
        eventually { closes() == listOf(facebook to "GLOBAL_ACTION_BACK") }
    }

    @Test
    fun playseeReelClicksHomeAndGoesBack() {
        connect()
        val playsee = SupportedApps.PlayseeReceiver.packageName
        val home = node(playsee, "Home", "android.widget.Button")
        // Here a click event carries the screen: Like, Share and Remix mark a reel, and the
        // service both clicks Home and goes back.
        send(playsee, TYPE_VIEW_CLICKED, node(playsee, "Like"), node(playsee, "Share"), node(playsee, "Remix"), home)
        assertTrue(clicked(home))
        assertEquals(listOf(GLOBAL_ACTION_BACK), globalActions)
    }

    @Test
    fun shareChatVideoScreenGoesBack() {
        connect()
        val shareChat = SupportedApps.ShareChatReceiver.packageName
        // Save next to a comment field is this app's video screen, and a click event on it is
        // enough to go back.
        send(shareChat, TYPE_VIEW_CLICKED, node(shareChat, "Save"), node(shareChat, "Comment here..."))
        assertEquals(listOf(GLOBAL_ACTION_BACK), globalActions)
    }

    @Test
    fun snapChatStoryReelGoesBack() {
        connect()
        val snapChat = SupportedApps.SnapChatReceiver.packageName
        send(snapChat, TYPE_VIEW_CLICKED, node(snapChat, "View Profile"), node(snapChat, "Discover"))
        assertEquals(listOf(GLOBAL_ACTION_BACK), globalActions)
        eventually { closes() == listOf(snapChat to "GLOBAL_ACTION_BACK") }
    }

    @Test
    fun windowGateAppsGoHomeOnceAWindowOpensThenWaitForTheGate() {
        connect()
        val tikTok = SupportedApps.TikTokReceiver.packageName
        // A click before the window opens leaves the pass to the window
        val gated = listOf(SupportedApps.TikTokReceiver, SupportedApps.HipiReceiver, SupportedApps.JoshReceiver,
            SupportedApps.MojLiteReceiver, SupportedApps.MojReceiver, SupportedApps.SnackReceiver,
            SupportedApps.VigoVideoReceiver, SupportedApps.LikeeReceiver, SupportedApps.TrillerReceiver,
            SupportedApps.ZiliReceiver, SupportedApps.TikiReceiver, SupportedApps.TangoReceiver,
            SupportedApps.LomotifReceiver, SupportedApps.TrellReceiver).map { it.packageName }
        // Each app gets a click followed by two window changes, and only one of those window
        // changes sends home, so the 14 apps give exactly 14 HOME actions.
        gated.forEach {
            send(it, TYPE_VIEW_CLICKED, node(it))
            send(it, TYPE_WINDOW_STATE_CHANGED, node(it))
            send(it, TYPE_WINDOW_STATE_CHANGED, node(it))
        }
        assertEquals(gated.map { GLOBAL_ACTION_HOME }, globalActions)
        // Only the tikTok package is checked, for its single HOME close event.
        eventually { closes().count { it == tikTok to "GLOBAL_ACTION_HOME" } == 1 }
    }

    @Test
    fun pausesHoldBlockingOffUntilTheyEnd() {
        connect()
        // PausedInfinite with isPausedEnable turns blocking off until a later config turns it back
        // on.
        storeConfig(UserBasedConfig("PausedInfinite", isPausedEnable = true))
        eventually { service.isInfinitePauseServicesEnable }
        assertBlocks(false)
        // While paused, the reel screen opens no session either.
        assertTrue(sessions.isEmpty())

        storeConfig(UserBasedConfig("PausedInfinite", isPausedEnable = false))
        eventually { !service.isInfinitePauseServicesEnable }
        assertBlocks(true)

        // A new pause replaces a pending one, whose end then passes
        storeConfig(UserBasedConfig("TillNextMint", tillMint = System.currentTimeMillis() + 1500))
        // TillNextMint pauses blocking until tillMint, and isRunning turning false shows that the
        // pause is active.
        eventually { !service.isRunning }
        val longer = UserBasedConfig("TillNextMint", tillMint = System.currentTimeMillis() + 60_000)
        storeConfig(longer)
        // Sleeping past the first end time shows that the replaced pause does not resume blocking,
        // and the longer config is the only stored row.
        Thread.sleep(1500)
        assertFalse(service.isRunning)
        assertEquals(listOf(longer), runBlocking { database.userBasedConfigDao().getAllUserBasedConfig().first() })
        // Another short pause keeps blocking off until it ends; then isRunning returns and the
        // expired config row is deleted.
        storeConfig(UserBasedConfig("TillNextMint", tillMint = System.currentTimeMillis() + 1500))
        eventually { !service.isRunning }
        assertBlocks(false)
        eventually { service.isRunning }
        assertBlocks(true)
        eventually { runBlocking { database.userBasedConfigDao().getAllUserBasedConfig().first() }.isEmpty() }
    }

    /**
     * Stores a finished instagram session; for example minutesAgo 30 and minutes 20 starts 30
     * minutes back and ends 10 minutes ago.
     */
    private fun addSession(minutesAgo: Long, minutes: Long) = runBlocking {
        val start = System.currentTimeMillis() - TimeUnit.MINUTES.toMillis(minutesAgo)
        database.appSessionDao().insertAppSession(AppSession(pkgName = instagram, startAt = start, sessionTime = TimeUnit.MINUTES.toMillis(minutes)))
    }

    @Test
    fun hourlyAndDailyAllowancesBlockOnlyOnceTheSessionsExceedThem() {
        connect()
        // A pause stops counting; the allowance after it counts again.
        storeConfig(UserBasedConfig("PausedInfinite", isPausedEnable = true))
        eventually { service.isInfinitePauseServicesEnable }
        // Saving EveryHr replaces the pause, so the pause flag clears, and with no sessions yet
        // the 10 minutes are not used up, so blocking stays off.
        storeConfig(UserBasedConfig("EveryHr", allowInThisHr = TimeUnit.MINUTES.toMillis(10)))
        eventually { !service.isInfinitePauseServicesEnable && !service.isRunning }
        assertBlocks(false)
        // 20 minutes within the last hour exceed the 10-minute hourly allowance, so blocking
        // resumes.
        addSession(minutesAgo = 30, minutes = 20)
        eventually { service.isRunning }
        assertBlocks(true)

        // 20 minutes this hour and 30 three hours ago: over a daily 40, under an hourly 40
        storeConfig(UserBasedConfig("EveryDay", allowInThisDay = TimeUnit.MINUTES.toMillis(40)))
        // Under the daily allowance only today's 20 minutes count, which is below 40, so blocking
        // stops.
        eventually { !service.isRunning }
        // The day now totals 50 minutes, above 40, so blocking resumes.
        addSession(minutesAgo = 180, minutes = 30)
        eventually { service.isRunning }
    }

    @Test
    fun theHourlyTotalDropsASessionOnceItsStartIsOverAnHourAgo() {
        connect()
        storeConfig(UserBasedConfig("EveryHr", allowInThisHr = TimeUnit.MINUTES.toMillis(10)))
        eventually { !service.isRunning }
        // 20 minutes that started just inside the last hour
        val start = System.currentTimeMillis() - TimeUnit.HOURS.toMillis(1) + 1000
        runBlocking { database.appSessionDao().insertAppSession(AppSession(pkgName = instagram, startAt = start, sessionTime = TimeUnit.MINUTES.toMillis(20))) }
        eventually { service.isRunning }
        // Sleeps until 50 ms after the session's start has dropped out of the one-hour window.
        Thread.sleep(start + TimeUnit.HOURS.toMillis(1) - System.currentTimeMillis() + 50)
        // After this insert the hour holds only this 1 minute, under 10, so blocking stops.
        addSession(minutesAgo = 0, minutes = 1)
        eventually { !service.isRunning }
        assertBlocks(false)
    }

    @Test
    fun sessionsAreFlushedSummedPerHourAndDayAndDeletedAfterSevenDays() {
        // The send comes before connect, and the open session is then set by hand to a start 90 s
        // ago and a last-seen time 40 s ago.
        send(instagram, TYPE_WINDOW_STATE_CHANGED, node(instagram))
        val start = System.currentTimeMillis() - 90_000
        sessions[instagram] = start to start + 50_000
        addSession(minutesAgo = 3 * 60, minutes = 7)
        // This row is eight days old, so the seven-day cleanup deletes it and reports one deleted
        // row.
        addSession(minutesAgo = 8 * 24 * 60, minutes = 11)
        connect()

        val dao = database.appSessionDao()
        // Once connected, the flush writes the open session and the cleanup keeps the
        // three-hour-old row, so two rows remain.
        eventually { runBlocking { dao.getAllAppSession().first() }.let { rows -> rows.size == 2 && rows.any { it.startAt == start } } }
        val flushed = runBlocking { dao.getAllAppSession().first() }.single { it.startAt == start }
        assertEquals(instagram, flushed.pkgName)
        assertEquals(flushed.stopAt - start, flushed.sessionTime)
        // sessionTime runs from the start to the flush time, about 90 s later, not to the
        // last-seen time 50 s in.
        assertTrue(flushed.sessionTime in 90_000..100_000)
        eventually { "DELETED_SESSION_ROWS" in appEvents() }
        assertEquals("1", events().last { it.second["APP_EVENT"] == "DELETED_SESSION_ROWS" }.second["MESSAGE"])

        val repository = service.repository
        runBlocking {
            // The hourly total is the flushed session alone, and the daily total adds the 7-minute
            // row from three hours ago.
            assertEquals(flushed.sessionTime, repository.getTotalSessionTimeHr().first())
            assertEquals(flushed.sessionTime + TimeUnit.MINUTES.toMillis(7), repository.getTotalSessionTimeDay().first())
        }
    }

    @Test
    fun repositoryKeepsOneUserConfigAtATime() = runBlocking {
        // Each insert replaces the stored config, so only the last one saved remains.
        service.repository.insertUserBasedConfig(UserBasedConfig("EveryHr", allowInThisHr = 1))
        service.repository.insertUserBasedConfig(UserBasedConfig("EveryDay", allowInThisDay = 2))
        assertEquals(listOf(UserBasedConfig("EveryDay", allowInThisDay = 2)), service.repository.getAllUserBasedConfig().first())
        // Two saves at once leave one config too
        listOf(UserBasedConfig("EveryHr", allowInThisHr = 3), UserBasedConfig("PausedInfinite")).map {
            // The saves run concurrently on IO threads; only the row count is checked, not which
            // config wins.
            launch(Dispatchers.IO) { service.repository.insertUserBasedConfig(it) }
        }.joinAll()
        assertEquals(1, service.repository.getAllUserBasedConfig().first().size)
    }
}
