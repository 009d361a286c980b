/*
 * Shows the modal bottom sheet only while sheetType holds non-blank text, and hands its body to
 * ModalSheetContent with every state and handle passed through unchanged. Setting sheetType blank
 * removes the sheet from composition.
 */
package com.galvanix.blockit

import android.content.Context
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import kotlinx.coroutines.CoroutineScope

@Composable
fun ModalSheetHost(
    padding: PaddingValues,
    sheetType: MutableState<String>,
    sheetState: SheetState,
    timePickerType: MutableState<String>,
    isRunning: State<Boolean>,
    context: Context,
    scope: CoroutineScope,
    activity: MainActivity,
    viewModel: MainViewModel
) {
    // An empty or whitespace-only sheetType means no sheet; any other value shows it, even one
    // with no branch in ModalSheetContent.
    if (sheetType.value.isNotBlank()) {
        ModalBottomSheet(
            onDismissRequest = remember(sheetType) { DismissSheetAction(sheetType) },
            sheetState = sheetState,
            containerColor = MaterialTheme.colorScheme.tertiary
        ) {
            ModalSheetContent(
                sheetType = sheetType,
                sheetState = sheetState,
                timePickerType = timePickerType,
                isRunning = isRunning,
                context = context,
                scope = scope,
                activity = activity,
                viewModel = viewModel
            )
        }
    }
}
