/*
 * Handles the not-sure action on the autostart sheet. It hides the sheet, logs an analytics event
 * and still calls the permission helper, but unlike the agree action it stores no shown flag.
 */
package com.galvanix.blockit

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import com.galvanix.blockit.presentation.utils.FirebaseAnalytics
import com.galvanix.blockit.services.AutoStartPermissionHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
class NotSureClick(private val scope: CoroutineScope, private val activity: MainActivity, private val sheetState: SheetState, private val sheetType: MutableState<String>): () -> Unit {
    override fun invoke() {
        // Clear the sheet type once the sheet has been hidden
        scope.launch { sheetState.hide() }.invokeOnCompletion {
            if (!sheetState.isVisible) {
                sheetType.value = ""
            }
        }
        FirebaseAnalytics.recordAppEvent(FirebaseAnalytics.AppEventTypeEnum.NOT_SURE_AUTOSTART_CLICK)
        // This is called without waiting for the hide job, so the helper may start while the sheet
        // is still closing.
        AutoStartPermissionHelper.getInstance().getAutoStartPermission(activity)
    }

}
