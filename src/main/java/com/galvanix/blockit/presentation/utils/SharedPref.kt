/*
 * Stores three boolean flags in the private "MyPrefs" preferences file, each with a setter and a
 * getter that use the same key string. Every getter returns false when its key was never written.
 * Setters use apply(), which writes to disk in the background but makes the new value visible to
 * reads in the same process right away.
 */
package com.galvanix.blockit.presentation.utils

import android.content.Context

fun Context.putIsPaused(value: Boolean) {
    val sharedPreferences =
        getSharedPreferences(AppPreferenceName, Context.MODE_PRIVATE)
    val editor = sharedPreferences.edit()
    editor.putBoolean(
        "isPaused",
        value
    )

    editor.apply()
}

fun Context.getIsPaused(): Boolean {
    val sharedPreferences =
        getSharedPreferences(AppPreferenceName, Context.MODE_PRIVATE)

    return sharedPreferences.getBoolean(
        "isPaused",
        false
    )
}


/**
 * Every function in this file opens preferences under this name, so changing it would make the
 * previously stored flags unreachable.
 */
const val AppPreferenceName = "MyPrefs"

fun updateAutoStartShowed(context: Context, isAutoStartShowed: Boolean) = with(context) {
    val sharedPreferences = getSharedPreferences(AppPreferenceName, Context.MODE_PRIVATE)
    val editor = sharedPreferences.edit()
    editor.putBoolean(
        "isAutoStartShowed",
        isAutoStartShowed
    )

    editor.apply()

}

fun Context.isAutoStartShowed(): Boolean {
    val sharedPreferences =
        getSharedPreferences(AppPreferenceName, Context.MODE_PRIVATE)

    return sharedPreferences.getBoolean(
        "isAutoStartShowed",
        false
    )
}

fun updateAutoStartChecked(context: Context, isAutoStartChecked: Boolean) = with(context) {
    val sharedPreferences =
        getSharedPreferences(AppPreferenceName, Context.MODE_PRIVATE)
    val editor = sharedPreferences.edit()
    // Chaining apply() on the editor returned by putBoolean commits the change just as a separate
    // apply() call would.
    editor.putBoolean(
        "isAutoStartChecked",
        isAutoStartChecked
    ).apply()

}

fun Context.isAutoStartChecked(): Boolean {
    val sharedPreferences =
        getSharedPreferences(AppPreferenceName, Context.MODE_PRIVATE)

    return sharedPreferences.getBoolean(
        "isAutoStartChecked",
        false
    )
}
