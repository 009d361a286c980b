/*
 * Builds a click handler that, when the accessibility check passes, saves a PausedInfinite config
 * with the flag false and calls inAppReview. Otherwise it saves nothing and opens the permission
 * sheet.
 */
package com.galvanix.blockit

import androidx.compose.runtime.MutableState
import com.galvanix.blockit.data.data_sourse.model.RuleByTimeTypeEnum
import com.galvanix.blockit.data.data_sourse.model.UserBasedConfig
import com.galvanix.blockit.presentation.compose.sheet_item.SheetType
import com.galvanix.blockit.presentation.utils.inAppReview
import com.galvanix.blockit.services.accessibility.AccessibilityEventUtils

fun ReviewOrPermissionAction(
    activity: MainActivity,
    viewModel: MainViewModel,
    sheetType: MutableState<String>
): () -> Unit {
    return {
        val applicationContext = activity.applicationContext
        // The check runs again on every click, so a change in the service state between clicks
        // changes the branch taken.
        if (AccessibilityEventUtils.isAccessibilityServiceEnabled(applicationContext)) {
            viewModel.insertUserBasedConfig(
                UserBasedConfig(
                    RuleByTimeTypeEnum.PausedInfinite.name,
                    false
                )
            )
            inAppReview(activity)
        } else {
            sheetType.value = SheetType.PERMISSION.name
        }
    }
}
