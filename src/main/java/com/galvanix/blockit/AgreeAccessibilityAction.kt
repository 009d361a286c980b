/*
 * Handles agreement to the accessibility prompt: it records an analytics event, launches a
 * coroutine that hides the bottom sheet, and opens the system accessibility settings screen
 * straight away, without waiting for the hide.
 */
package com.galvanix.blockit

import android.content.Intent
import android.provider.Settings
import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import com.galvanix.blockit.presentation.utils.FirebaseAnalytics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class AgreeAccessibilityAction(private val scope: CoroutineScope,
                               private val activity: MainActivity,
                               private val sheetState: SheetState,
                               private val sheetType: MutableState<String>) : () -> Unit {
    override fun invoke() {
        FirebaseAnalytics.recordAppEvent(FirebaseAnalytics.AppEventTypeEnum.AGREE_ACCESSIBILITY_CLICK)
        scope.launch{
            sheetState.hide()
        }.invokeOnCompletion {
            if(!sheetState.isVisible) {
                sheetType.value = ""
            }
        }
        val intent = Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS)
        activity.startActivity(intent)
    }
}
