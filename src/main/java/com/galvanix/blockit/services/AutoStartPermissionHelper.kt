package com.galvanix.blockit.services

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build

/**
 * Opens the device maker's own screen that lets apps start after a reboot, on the makers that
 * have one.
 */
class AutoStartPermissionHelper private constructor() {

    // Build.MANUFACTURER in lower case -> the maker's autostart settings screen
    private val screens = mapOf(
        "xiaomi" to ComponentName("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity"),
        "oppo" to ComponentName("com.coloros.safecenter", "com.coloros.safecenter.permission.startup.StartupAppListActivity"),
        "vivo" to ComponentName("com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.BgStartUpManagerActivity"),
        "huawei" to ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity"),
        "asus" to ComponentName("com.asus.mobilemanager", "com.asus.mobilemanager.autostart.AutoStartActivity"),
    )

    // The screen's intent, when this device's maker has one and it is installed
    private fun screenIntent(context: Context): Intent? {
        val component = screens[Build.MANUFACTURER.lowercase()] ?: return null
        val intent = Intent().setComponent(component)
        return intent.takeIf { context.packageManager.resolveActivity(it, 0) != null }
    }

    fun isAutoStartPermissionAvailable(context: Context): Boolean = screenIntent(context) != null

    /**
     * Starts the maker's screen; false when there is none or it could not be started.
     */
    fun getAutoStartPermission(context: Context): Boolean {
        val intent = screenIntent(context) ?: return false
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        return try {
            context.startActivity(intent)
            true
        } catch (e: Exception) {
            false
        }
    }

    companion object {
        private val instance = AutoStartPermissionHelper()

        fun getInstance() = instance
    }
}
