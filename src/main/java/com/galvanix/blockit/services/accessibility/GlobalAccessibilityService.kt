/*
 * Runs as an accessibility service that tracks how long each of a fixed set of apps stays in front
 * and sends the user back or home when that app's receiver reports a blocked screen while blocking
 * is on. onServiceConnected starts three tasks. A loop turns idle or overlong entries in
 * openSessions into stored sessions, and a listener turns the stored user rule plus session totals
 * into the isRunning and isInfinitePauseServicesEnable flags. A one-off purge removes old session
 * rows. onAccessibilityEvent reads both flags on every event and feeds openSessions through
 * sessionManager, and the loop drains it.
 */
package com.galvanix.blockit.services.accessibility

import android.accessibilityservice.AccessibilityService
import android.content.Intent
import android.util.Log
import android.view.accessibility.AccessibilityEvent
import com.galvanix.blockit.data.data_sourse.BlockDatabase
import com.galvanix.blockit.data.data_sourse.model.AppSession
import com.galvanix.blockit.data.data_sourse.model.UserBasedConfig
import com.galvanix.blockit.data.data_sourse.repository.RepositoryImp
import com.galvanix.blockit.presentation.utils.FirebaseAnalytics
import com.galvanix.blockit.services.recivers.FacebookReceiver
import com.galvanix.blockit.services.recivers.HipiReceiver
import com.galvanix.blockit.services.recivers.InstagramReceiver
import com.galvanix.blockit.services.recivers.JoshReceiver
import com.galvanix.blockit.services.recivers.LikeeReceiver
import com.galvanix.blockit.services.recivers.LomotifReceiver
import com.galvanix.blockit.services.recivers.MojLiteReceiver
import com.galvanix.blockit.services.recivers.MojReceiver
import com.galvanix.blockit.services.recivers.PlayseeReceiver
import com.galvanix.blockit.services.recivers.ShareChatReceiver
import com.galvanix.blockit.services.recivers.SnackReceiver
import com.galvanix.blockit.services.recivers.SnapChatReceiver
import com.galvanix.blockit.services.recivers.TangoReceiver
import com.galvanix.blockit.services.recivers.TikTokReceiver
import com.galvanix.blockit.services.recivers.TikiReceiver
import com.galvanix.blockit.services.recivers.TrellReceiver
import com.galvanix.blockit.services.recivers.TrillerReceiver
import com.galvanix.blockit.services.recivers.VigoVideoReceiver
import com.galvanix.blockit.services.recivers.YoutubeReceiver
import com.galvanix.blockit.services.recivers.ZiliReceiver
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class GlobalAccessibilityService : AccessibilityService() {

    // Package name -> (session start time, last seen time)
    // Concurrent, as events write it on the main thread while the flush loop iterates it.
    private var openSessions = ConcurrentHashMap<String, Pair<Long, Long>>()

    // Initialize the database and repository lazily
    private val database by lazy { BlockDatabase.getDatabase(this@GlobalAccessibilityService) }
    /**
     * Used by the flush loop, the limit listener, the purge and session inserts. It is lazy, so
     * the database opens on first use from whichever of those coroutines reaches it first.
     */
    val repository by lazy {
        RepositoryImp(
            database.appDetailDao(),
            database.appSessionDao(),
            database.userBasedConfigDao(),
            database.appBasedConfigDao(),
        )
    }

    // to check apps limits
    var needSessionTimeJob: Job? = null
    /**
     * Holds the delayed task that ends a TillNextMint pause. Each of the four named rule branches
     * cancels it first, so an older timer cannot end a newer mode.
     */
    var pauseTillMintTimerJob: Job? = null


    // to check pause limits
    var isRunning = true
    /**
     * With isRunning, this flag sets what events do. isRunning true means receivers are asked to
     * block, and it starts true so blocking works before any config is read. When
     * isInfinitePauseServicesEnable is true, events are ignored entirely.
     */
    var isInfinitePauseServicesEnable = false

    override fun onCreate() {
        FirebaseAnalytics.recordAppEvent(
            FirebaseAnalytics.AppEventTypeEnum.SERVICE_CREATE,
        )
        super.onCreate()
    }

    /**
     * Each call below only launches coroutines and returns at once, so this catch sees setup
     * failures only. The tasks inside handle their own exceptions.
     */
    override fun onServiceConnected() {
        FirebaseAnalytics.recordAppEvent(
            FirebaseAnalytics.AppEventTypeEnum.SERVICE_CONNECT
        )
        try {
            checkAndInsert()
            startDbLimitListener()
            checkAndDeleteOlderSessions()
        } catch (e: Exception) {
            FirebaseAnalytics.recordCrash(e)
        }
    }

    override fun onInterrupt() {
        FirebaseAnalytics.recordAppEvent(
            FirebaseAnalytics.AppEventTypeEnum.SERVICE_INTERRUPT
        )
    }

    override fun onDestroy() {
        FirebaseAnalytics.recordAppEvent(
            FirebaseAnalytics.AppEventTypeEnum.SERVICE_DESTROY
        )
        super.onDestroy()
    }

    override fun onUnbind(intent: Intent?): Boolean {
        FirebaseAnalytics.recordAppEvent(
            FirebaseAnalytics.AppEventTypeEnum.SERVICE_ON_UNBIND
        )
        // Returning true asks the system to call onRebind, rather than onBind, when clients bind
        // again.
        return true
    }

    override fun onRebind(intent: Intent?) {
        FirebaseAnalytics.recordAppEvent(
            FirebaseAnalytics.AppEventTypeEnum.SERVICE_ON_REBIND
        )
        super.onRebind(intent)
    }

    /**
     * Events are matched by the source node's package, and only the first matching branch runs.
     * Each branch calls sessionManager before checking isRunning, so usage time keeps accruing
     * while blocking is off, which lets the totals reach the limit. Because isRunning is tested
     * first, startBlocker is not called at all when blocking is off.
     */
    override fun onAccessibilityEvent(event: AccessibilityEvent) {
        try {
            val rootNode = event.source ?: return

            // This return comes before any sessionManager call, so no session time is recorded
            // during an infinite pause.
            if (isInfinitePauseServicesEnable) {
                Log.d(
                    "*********** Paused - isInfinitePauseServicesEnable",
                    isInfinitePauseServicesEnable.toString()
                )
                return;
            } else if (rootNode.packageName == SupportedApps.InstagramReceiver.packageName) {
                sessionManager(SupportedApps.InstagramReceiver.packageName)
                // The back action is passed to the receiver as a lambda for it to invoke. This
                // branch never calls performGlobalAction directly, and analytics runs only when
                // startBlocker returns true.
                if (isRunning && InstagramReceiver.startBlocker(event) {
                        performGlobalAction(
                            GLOBAL_ACTION_BACK
                        )
                    }) {
                    analytics(SupportedApps.InstagramReceiver)
                }
            } else if (rootNode.packageName == SupportedApps.YoutubeReceiver.packageName) {
                sessionManager(SupportedApps.YoutubeReceiver.packageName)
                // Neither this branch nor the receiver call shown here performs a global action.
                // Only analytics follows a true result.
                if (isRunning && YoutubeReceiver.startBlocker(event)) {
                    analytics(SupportedApps.YoutubeReceiver)
                }
            } else if (rootNode.packageName == SupportedApps.FacebookReceiver.packageName) {
                sessionManager(SupportedApps.FacebookReceiver.packageName)
                if (isRunning && FacebookReceiver.startBlocker(event)) {
                    // Back here, and Home from the next group on, matches the close type that
                    // analytics records for each package.
                    performGlobalAction(GLOBAL_ACTION_BACK)
                    analytics(SupportedApps.FacebookReceiver)
                }
            } else if (rootNode.packageName == SupportedApps.PlayseeReceiver.packageName) {
                sessionManager(SupportedApps.PlayseeReceiver.packageName)
                if (isRunning && PlayseeReceiver.startBlocker(event)) {
                    performGlobalAction(GLOBAL_ACTION_BACK)
                    analytics(SupportedApps.PlayseeReceiver)
                }
            } else if (rootNode.packageName == SupportedApps.ShareChatReceiver.packageName) {
                sessionManager(SupportedApps.ShareChatReceiver.packageName)
                if (isRunning && ShareChatReceiver.startBlocker(event)) {
                    performGlobalAction(GLOBAL_ACTION_BACK)
                    analytics(SupportedApps.ShareChatReceiver)
                }
            } else if (rootNode.packageName == SupportedApps.SnapChatReceiver.packageName) {
                sessionManager(SupportedApps.SnapChatReceiver.packageName)
                if (isRunning && SnapChatReceiver.startBlocker(event)) {
                    performGlobalAction(GLOBAL_ACTION_BACK)
                    analytics(SupportedApps.SnapChatReceiver)
                }
            } else if (rootNode.packageName == SupportedApps.TikTokReceiver.packageName) {
                sessionManager(SupportedApps.TikTokReceiver.packageName)
                if (isRunning && TikTokReceiver.startBlocker(event)) {
                    performGlobalAction(GLOBAL_ACTION_HOME)
                    analytics(SupportedApps.TikTokReceiver)
                }
            } else if (rootNode.packageName == SupportedApps.HipiReceiver.packageName) {
                sessionManager(SupportedApps.HipiReceiver.packageName)
                if (isRunning && HipiReceiver.startBlocker(event)) {
                    performGlobalAction(GLOBAL_ACTION_HOME)
                    analytics(SupportedApps.HipiReceiver)
                }
            } else if (rootNode.packageName == SupportedApps.JoshReceiver.packageName) {
                sessionManager(SupportedApps.JoshReceiver.packageName)
                if (isRunning && JoshReceiver.startBlocker(event)) {
                    performGlobalAction(GLOBAL_ACTION_HOME)
                    analytics(SupportedApps.JoshReceiver)
                }
            } else if (rootNode.packageName == SupportedApps.MojLiteReceiver.packageName) {
                sessionManager(SupportedApps.MojLiteReceiver.packageName)
                if (isRunning && MojLiteReceiver.startBlocker(event)) {
                    performGlobalAction(GLOBAL_ACTION_HOME)
                    analytics(SupportedApps.MojLiteReceiver)
                }
            } else if (rootNode.packageName == SupportedApps.MojReceiver.packageName) {
                sessionManager(SupportedApps.MojReceiver.packageName)
                if (isRunning && MojReceiver.startBlocker(event)) {
                    performGlobalAction(GLOBAL_ACTION_HOME)
                    analytics(SupportedApps.MojReceiver)
                }
            } else if (rootNode.packageName == SupportedApps.SnackReceiver.packageName) {
                sessionManager(SupportedApps.SnackReceiver.packageName)
                if (isRunning && SnackReceiver.startBlocker(event)) {
                    performGlobalAction(GLOBAL_ACTION_HOME)
                    analytics(SupportedApps.SnackReceiver)
                }
            } else if (rootNode.packageName == SupportedApps.VigoVideoReceiver.packageName) {
                sessionManager(SupportedApps.VigoVideoReceiver.packageName)
                if (isRunning && VigoVideoReceiver.startBlocker(event)) {
                    performGlobalAction(GLOBAL_ACTION_HOME)
                    analytics(SupportedApps.VigoVideoReceiver)
                }
            } else if (rootNode.packageName == SupportedApps.LikeeReceiver.packageName) {
                sessionManager(SupportedApps.LikeeReceiver.packageName)
                if (isRunning && LikeeReceiver.startBlocker(event)) {
                    // From here down, branches perform the home action but record no analytics.
                    performGlobalAction(GLOBAL_ACTION_HOME)
                }
            } else if (rootNode.packageName == SupportedApps.TrillerReceiver.packageName) {
                sessionManager(SupportedApps.TrillerReceiver.packageName)
                if (isRunning && TrillerReceiver.startBlocker(event)) {
                    performGlobalAction(GLOBAL_ACTION_HOME)
                }
            } else if (rootNode.packageName == SupportedApps.ZiliReceiver.packageName) {
                sessionManager(SupportedApps.ZiliReceiver.packageName)
                if (isRunning && ZiliReceiver.startBlocker(event)) {
                    performGlobalAction(GLOBAL_ACTION_HOME)
                }
            } else if (rootNode.packageName == SupportedApps.TikiReceiver.packageName) {
                sessionManager(SupportedApps.TikiReceiver.packageName)
                if (isRunning && TikiReceiver.startBlocker(event)) {
                    performGlobalAction(GLOBAL_ACTION_HOME)
                }
            } else if (rootNode.packageName == SupportedApps.TangoReceiver.packageName) {
                sessionManager(SupportedApps.TangoReceiver.packageName)
                if (isRunning && TangoReceiver.startBlocker(event)) {
                    performGlobalAction(GLOBAL_ACTION_HOME)
                }
            } else if (rootNode.packageName == SupportedApps.LomotifReceiver.packageName) {
                sessionManager(SupportedApps.LomotifReceiver.packageName)
                if (isRunning && LomotifReceiver.startBlocker(event)) {
                    performGlobalAction(GLOBAL_ACTION_HOME)
                }
            } else if (rootNode.packageName == SupportedApps.TrellReceiver.packageName) {
                sessionManager(SupportedApps.TrellReceiver.packageName)
                if (isRunning && TrellReceiver.startBlocker(event)) {
                    performGlobalAction(GLOBAL_ACTION_HOME)
                }
            }
        } catch (e: Exception) {
            FirebaseAnalytics.recordCrash(e)
        }
    }

    /**
     * The first event for a package sets start and last seen to now, and later events only move
     * last seen. For example, events at 1000 and 4000 leave (1000, 4000).
     */
    private fun sessionManager(packageName: String) {
        try {
            val currentTime = System.currentTimeMillis()
            if (openSessions.containsKey(packageName)) {
                val oldData = openSessions.getValue(packageName)
                val newData = oldData.copy(second = currentTime)
                openSessions.put(packageName, newData)
            } else {
                openSessions.put(packageName, Pair(currentTime, currentTime))
            }
        } catch (e: Exception) {
            FirebaseAnalytics.recordCrash(e)
        }
    }

    private fun checkAndInsert() {
        // Runs forever on Default, so one pass every PING_CHECKER_FREQUENCY. The ConcurrentHashMap
        // iterator is weakly consistent, so events written during a pass cause no
        // ConcurrentModificationException.
        CoroutineScope(Dispatchers.Default).launch {
            try {
                while (true) {
                    // Create an iterator for the map entries
                    val iterator = openSessions.entries.iterator()

                    while (iterator.hasNext()) {
                        val entry = iterator.next()

                        // Check if the app was last seen more than 30 seconds ago or the session started more than 60 seconds ago
                        if (System.currentTimeMillis() - entry.value.second > Constants.MINIMUM_PING_INTERVAL || System.currentTimeMillis() - entry.value.first > Constants.TOO_LONG_SESSION_INTERVAL) {
                            // Remove the entry using the iterator
                            iterator.remove()
                            // Remove the entry from the map using the key
                            openSessions.remove(entry.key)

                            // Insert the entry into the database
                            insertAppSession(entry)
                        }
                    }
                    // Wait for 20 seconds before checking again
                    delay(Constants.PING_CHECKER_FREQUENCY)
                }
            } catch (e: Exception) {
                FirebaseAnalytics.recordCrash(e)
            }
        }
    }

    /**
     * Maps a package to the close type matching the action its branch takes. Packages without an
     * analytics call never reach here, so the else case covers only the remaining home-action
     * apps.
     */
    private fun analytics(app: SupportedApps) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                if (app.packageName == SupportedApps.YoutubeReceiver.packageName || app.packageName == SupportedApps.InstagramReceiver.packageName) {
                    FirebaseAnalytics.recordCloseApp(
                        app.packageName,
                        FirebaseAnalytics.CloseTypeEnum.APP_DEFAULT_PAGE
                    )
                } else if (app.packageName == SupportedApps.FacebookReceiver.packageName || app.packageName == SupportedApps.SnapChatReceiver.packageName || app.packageName == SupportedApps.ShareChatReceiver.packageName) {
                    FirebaseAnalytics.recordCloseApp(
                        app.packageName,
                        FirebaseAnalytics.CloseTypeEnum.GLOBAL_ACTION_BACK
                    )
                } else {
                    FirebaseAnalytics.recordCloseApp(
                        app.packageName,
                        FirebaseAnalytics.CloseTypeEnum.GLOBAL_ACTION_HOME
                    )
                }

            } catch (e: Exception) {
                FirebaseAnalytics.recordCrash(e)
            }
        }
    }


    /**
     * stopAt is the time of the insert, not the last seen time, so sessionTime includes the wait
     * until the flush. For example, start 10000 flushed at 45000 gives sessionTime 35000.
     */
    private fun insertAppSession(entry: MutableMap.MutableEntry<String, Pair<Long, Long>>) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val time = System.currentTimeMillis()
                val start = entry.value.first
                repository.insertAppSession(
                    AppSession(
                        pkgName = entry.key,
                        startAt = start,
                        stopAt = time,
                        sessionTime = time - start,
                    )
                )
            } catch (e: Exception) {
                FirebaseAnalytics.recordCrash(e)
            }
        }
    }


    /**
     * needSessionTime, totalSessionTime and oneUserConfig are locals captured by both coroutines,
     * and together they are the listener's state. Blocking is on only once usage exceeds the
     * allowance. With an allowance of 600 and a total of 650, isRunning is true. With a total of
     * 500 it is false, and apps are left alone.
     */
    private fun startDbLimitListener() {
        try {
            // Variables to hold the config and session time
            var needSessionTime = 0L
            var totalSessionTime = 0L
            var oneUserConfig: UserBasedConfig? = null

            // Collect the session time for the current hour and, alongside, for the current day
            val sessionTimeJob = { CoroutineScope(Dispatchers.IO).launch {
                // The hour total is collected in a child coroutine so the day total can be
                // collected alongside it. Cancelling needSessionTimeJob cancels both. Each total
                // is applied only when the current config's type matches it, so the other stream's
                // emissions are ignored.
                launch { repository.getTotalSessionTimeHr().collect { timeHr ->
                    if (timeHr != null && oneUserConfig?.ruleByTimeType == "EveryHr") {
                        totalSessionTime = timeHr
                        isRunning = totalSessionTime > needSessionTime
                    }
                } }
                repository.getTotalSessionTimeDay().collect { timeDay ->
                    if (timeDay != null && oneUserConfig?.ruleByTimeType == "EveryDay") {
                        totalSessionTime = timeDay
                        isRunning = totalSessionTime > needSessionTime
                    }
                }
            } }
            // Starts observing at once. Totals emitted before any config has set oneUserConfig are
            // ignored because the type check fails.
            needSessionTimeJob = sessionTimeJob()
            // Each emitted config replaces the mode. Every branch except "EveryHr" and "EveryDay"
            // cancels needSessionTimeJob; those two start it again when it is not running.
            CoroutineScope(Dispatchers.IO).launch {
                // Each emitted config replaces the mode. Only EveryHr and EveryDay keep the totals
                // job alive.
                repository.getOneUserBasedConfig().collect { oneConfig: UserBasedConfig? ->
                    if (oneConfig != null) {
                        when (oneConfig.ruleByTimeType) {
                            "EveryHr" -> {
                                if (needSessionTimeJob?.isActive != true) needSessionTimeJob = sessionTimeJob() // Observe total session time for the hour
                                // isRunning is recomputed at once from the last total held. The
                                // next emission from the matching stream then refines it.
                                needSessionTime = oneConfig.allowInThisHr
                                isRunning = totalSessionTime > needSessionTime
                                isInfinitePauseServicesEnable = false
                                oneUserConfig = oneConfig
                                pauseTillMintTimerJob?.cancel()
                            }

                            "EveryDay" -> {
                                if (needSessionTimeJob?.isActive != true) needSessionTimeJob = sessionTimeJob() // Observe total session time for the day
                                needSessionTime = oneConfig.allowInThisDay
                                isRunning = totalSessionTime > needSessionTime
                                isInfinitePauseServicesEnable = false

                                oneUserConfig = oneConfig
                                pauseTillMintTimerJob?.cancel()

                            }

                            "PausedInfinite" -> {
                                // A true isPausedEnable pauses everything. False or null leaves
                                // the service unpaused with blocking on.
                                needSessionTimeJob?.cancel() // Stop observing total session time
                                isInfinitePauseServicesEnable =
                                    oneConfig.isPausedEnable == true // Pause logic based on config
                                isRunning = !isInfinitePauseServicesEnable
                                oneUserConfig = oneConfig
                                pauseTillMintTimerJob?.cancel()
                            }

                            "TillNextMint" -> {
                                needSessionTimeJob?.cancel()
                                isInfinitePauseServicesEnable =
                                    false;
                                oneUserConfig = oneConfig
                                isRunning = false
                                pauseTillMintTimerJob?.cancel()
                                // tillMint is compared with the current epoch time, so it is an
                                // absolute end time. A delay of zero or less returns immediately,
                                // and a pause that has already ended is lifted at once. When the
                                // timer fires, it clears the rule, turns blocking back on and
                                // deletes the stored user configs.
                                pauseTillMintTimerJob = CoroutineScope(Dispatchers.Default).launch {
                                    delay(oneConfig.tillMint - System.currentTimeMillis())
                                    oneUserConfig = null
                                    isRunning = true
                                    repository.deleteAllUserBasedConfig()
                                }
                                pauseTillMintTimerJob?.start()

                            }

                            else -> {
                                // An unknown rule type only turns blocking on. It leaves the
                                // totals job, the pause flag, oneUserConfig and any pause timer as
                                // they are.
                                isRunning = true
                            }
                        }
                    } else {
                        // Handle the case where no config is available
                        needSessionTimeJob?.cancel() // Stop observing total session time
                        // With no stored rule, blocking is on and nothing is paused. A pending
                        // TillNextMint timer is not cancelled on this path.
                        isRunning = true
                        isInfinitePauseServicesEnable =
                            false;
                    }
                }
            }
        } catch (e: Exception) {
            // Only failures while launching land here. Exceptions inside the launched collectors
            // do not reach this catch.
            FirebaseAnalytics.recordCrash(e)
        }
    }


    private fun checkAndDeleteOlderSessions() {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                // Runs once per connection. The number of deleted rows is sent as the event value.
                val count = repository.deleteOlderSessions()
                FirebaseAnalytics.recordAppEvent(
                    FirebaseAnalytics.AppEventTypeEnum.DELETED_SESSION_ROWS,
                    count.toString()
                )
            } catch (e: Exception) {
                FirebaseAnalytics.recordCrash(e)
            }
        }
    }

}
