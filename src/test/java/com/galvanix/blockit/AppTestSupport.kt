package com.galvanix.blockit

import android.accessibilityservice.AccessibilityServiceInfo
import android.accessibilityservice.AccessibilityService
import android.content.Intent
import android.content.pm.PackageManager
import android.content.Context
import android.view.accessibility.AccessibilityManager
import androidx.test.core.app.ApplicationProvider
import com.galvanix.blockit.data.data_sourse.BlockDatabase
import com.galvanix.blockit.data.data_sourse.model.UserBasedConfig
import com.galvanix.blockit.data.data_sourse.repository.RepositoryImp
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf

/** Shared steps of the tests: the app's context, database, service switch and analytics. */
object AppTestSupport {
    val context: Context get() = ApplicationProvider.getApplicationContext()

    // The database instance outlives a test's files, so each test starts from empty tables.
    val database: BlockDatabase get() = BlockDatabase.getDatabase(context)

    /** Empties the tables and the analytics events that earlier tests left. */
    fun reset() {
        runBlocking(Dispatchers.IO) { database.clearAllTables() }
        Firebase.analytics.events.clear()
    }

    fun storedConfig(): UserBasedConfig? = runBlocking {
        database.userBasedConfigDao().getOneUserBasedConfig().first()
    }

    /** Stores the one user config through the app's repository. */
    fun storeConfig(config: UserBasedConfig) = runBlocking {
        RepositoryImp(database.appDetailDao(), database.appSessionDao(), database.userBasedConfigDao(), database.appBasedConfigDao())
            .insertUserBasedConfig(config)
    }

    /** The service as Android reads it from the manifest and its accessibility-service config. */
    fun serviceInfo(): AccessibilityServiceInfo {
        val intent = Intent(AccessibilityService.SERVICE_INTERFACE).setPackage(context.packageName)
        val resolved = context.packageManager.queryIntentServices(intent, PackageManager.GET_META_DATA).single()
        return AccessibilityServiceInfo(resolved, context)
    }

    /** Turns the app's accessibility service on or off in the system's settings. */
    fun enableService(enabled: Boolean) {
        val info = serviceInfo()
        val manager = context.getSystemService(AccessibilityManager::class.java)
        shadowOf(manager).setEnabledAccessibilityServiceList(if (enabled) listOf(info) else emptyList())
    }

    /** The analytics events logged so far: name and parameters. */
    fun events(): List<Pair<String, Map<String, String?>>> = synchronized(Firebase.analytics.events) {
        Firebase.analytics.events.map { (name, bundle) ->
            name to bundle!!.keySet().associateWith { bundle.getString(it) }
        }
    }

    fun appEvents(): List<String?> = events().filter { it.first == "AppEventTypeEnum" }.map { it.second["APP_EVENT"] }

    /** Waits up to five seconds for a condition that other threads make true. */
    fun eventually(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "condition not met in time" }
            Thread.sleep(20)
        }
    }
}
