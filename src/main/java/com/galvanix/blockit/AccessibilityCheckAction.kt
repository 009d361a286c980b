/*
 * Builds a click handler that picks the next bottom sheet: the time-picker options when
 * isAccessibilityServiceEnabled reports true, otherwise the permission sheet.
 */
package com.galvanix.blockit

import androidx.compose.runtime.MutableState
import com.galvanix.blockit.presentation.compose.sheet_item.SheetType
import com.galvanix.blockit.services.accessibility.AccessibilityEventUtils

fun AccessibilityCheckAction(activity: MainActivity, sheetType: MutableState<String>): () -> Unit {
    // The check runs on each click, not once when the lambda is built.
    return {
        val applicationContext = activity.applicationContext
        if (AccessibilityEventUtils.isAccessibilityServiceEnabled(applicationContext)) {
            sheetType.value = SheetType.TIME_PICKER_OPTIONS.name
        } else {
            sheetType.value = SheetType.PERMISSION.name
        }
    }
}
