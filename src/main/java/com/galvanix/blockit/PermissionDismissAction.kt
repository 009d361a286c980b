/*
 * A callable for the accessibility sheet's Not now choice. It records the
 * NOT_NOW_ACCESSIBILITY_CLICK app event and then hides the sheet through HideSheetAction, using
 * the same scope, sheet state and sheetType.
 */
package com.galvanix.blockit

import android.content.Context
import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import com.galvanix.blockit.presentation.utils.FirebaseAnalytics
import kotlinx.coroutines.CoroutineScope

/**
 * Not now on the accessibility sheet: logs the choice and hides the sheet.
 */
class PermissionDismissAction(context: Context,
                              private val scope: CoroutineScope,
                              private val sheetState: SheetState,
                              private val sheetType: MutableState<String>) : () -> Unit {
    override fun invoke() {
        FirebaseAnalytics.recordAppEvent(FirebaseAnalytics.AppEventTypeEnum.NOT_NOW_ACCESSIBILITY_CLICK)
        // A new HideSheetAction is built on each call and invoked at once, so the event is logged
        // before the hide starts.
        HideSheetAction(scope, sheetState, sheetType)()
    }
}
