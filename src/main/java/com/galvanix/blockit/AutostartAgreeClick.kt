/*
 * Handles the agree action on the autostart sheet as a no-argument callback. It logs an analytics
 * event, starts hiding the sheet in the given scope, stores that the autostart prompt was shown,
 * and asks the permission helper to handle autostart for the activity.
 */
package com.galvanix.blockit

import android.content.Context
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import com.galvanix.blockit.presentation.utils.FirebaseAnalytics
import com.galvanix.blockit.presentation.utils.updateAutoStartShowed
import com.galvanix.blockit.services.AutoStartPermissionHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
class AutostartAgreeClick(private val scope: CoroutineScope, val context: Context, private val activity: MainActivity, private val sheetState: SheetState, private val sheetType: MutableState<String>): () -> Unit {
    override fun invoke() {
        FirebaseAnalytics.recordAppEvent(FirebaseAnalytics.AppEventTypeEnum.AGREE_AUTOSTART_CLICK)
        // Clear the sheet type once the sheet has been hidden
        scope.launch { sheetState.hide() }.invokeOnCompletion {
            // This runs when the hide job ends, even if it was cancelled, so a sheet that is still
            // visible keeps its type.
            if (!sheetState.isVisible) {
                sheetType.value = ""
            }
        }
        // This runs right after the launch and does not wait for the hide to finish.
        updateAutoStartShowed(context, true)
        AutoStartPermissionHelper.getInstance().getAutoStartPermission(activity)
    }

}
