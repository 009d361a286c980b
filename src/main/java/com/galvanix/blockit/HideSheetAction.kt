/*
 * Works as a no-argument callback that hides the bottom sheet in a coroutine and then clears
 * sheetType.
 */
package com.galvanix.blockit

import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class HideSheetAction(private val scope: CoroutineScope,
                      private val sheetState: SheetState,
                      private val sheetType: MutableState<String>) : () -> Unit {

    override fun invoke() {
        scope.launch{
            sheetState.hide()
        }.invokeOnCompletion {
            if(!sheetState.isVisible) {
                sheetType.value = ""
            }
        }
    }
}
