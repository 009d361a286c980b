/*
 * Handles the "not now" choice on the autostart prompt: it records an analytics event, launches
 * the sheet hide, and clears sheetType once the sheet is no longer visible.
 */
package com.galvanix.blockit

import android.content.Context
import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import com.galvanix.blockit.presentation.utils.FirebaseAnalytics
import com.galvanix.blockit.presentation.utils.updateAutoStartShowed
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class NotNowAutostartAction(private val scope: CoroutineScope,
                            private val context: Context,
                            private val sheetState: SheetState,
                            private val sheetType: MutableState<String>) : () -> Unit {
    override fun invoke() {
        FirebaseAnalytics.recordAppEvent(FirebaseAnalytics.AppEventTypeEnum.NOT_NOW_AUTOSTART_CLICK)
        scope.launch{
            sheetState.hide()
        }.invokeOnCompletion {
            if(!sheetState.isVisible) {
                sheetType.value = ""
            }
        }
        // Runs right after the launch, not after the hide finishes, so true is passed even if the
        // hide is later cancelled.
        updateAutoStartShowed(context, true)
    }
}
