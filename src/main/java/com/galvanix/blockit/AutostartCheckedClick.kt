/*
 * Handles the action confirming that autostart is already enabled. It starts hiding the sheet,
 * logs an analytics event and stores the checked flag, with no permission request.
 */
package com.galvanix.blockit

import android.content.Context
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import com.galvanix.blockit.presentation.utils.FirebaseAnalytics
import com.galvanix.blockit.presentation.utils.updateAutoStartChecked
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
class AutostartCheckedClick(private val scope: CoroutineScope, val context: Context, private val sheetState: SheetState, private val sheetType: MutableState<String>): () -> Unit {
    override fun invoke() {
        // Clear the sheet type once the sheet has been hidden
        scope.launch { sheetState.hide() }.invokeOnCompletion {
            // This is checked once the hide job ends, whether normally or by cancellation, so an
            // interrupted hide leaves the sheet type unchanged.
            if (!sheetState.isVisible) {
                sheetType.value = ""
            }
        }
        FirebaseAnalytics.recordAppEvent(FirebaseAnalytics.AppEventTypeEnum.AUTOSTART_CHECKED_CLICK)
        updateAutoStartChecked(context, true)
    }
}
