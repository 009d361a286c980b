package com.galvanix.blockit

import androidx.compose.runtime.MutableState

/**
 * The user dismissed the sheet (a swipe down or a tap outside it), so no sheet is open.
 */
class DismissSheetAction(private val sheetType: MutableState<String>) : () -> Unit {
    override fun invoke() {
        sheetType.value = ""
    }
}
