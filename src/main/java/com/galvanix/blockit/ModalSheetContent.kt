/*
 * Draws the body of the modal sheet by matching the current sheetType string against SheetType
 * constant names. It wires each body's buttons to action lambdas built from the shared sheetState,
 * sheetType and scope. Because those actions hold the same sheetType state, a click that writes a
 * new name swaps the body on the next recomposition. A value that matches no branch draws nothing
 * inside the sheet.
 */
package com.galvanix.blockit

import android.content.Context
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import com.galvanix.blockit.presentation.compose.sheet_item.AutoStartCheckSheet
import com.galvanix.blockit.presentation.compose.sheet_item.AutoStartSheet
import com.galvanix.blockit.presentation.compose.sheet_item.PermissionSheet
import com.galvanix.blockit.presentation.compose.sheet_item.SelectTimeUI
import com.galvanix.blockit.presentation.compose.sheet_item.SheetType
import com.galvanix.blockit.presentation.compose.ui_component.BreakOptions
import kotlinx.coroutines.CoroutineScope

@Composable
fun ColumnScope.ModalSheetContent(
    sheetType: MutableState<String>,
    sheetState: SheetState,
    timePickerType: MutableState<String>,
    isRunning: State<Boolean>,
    context: Context,
    scope: CoroutineScope,
    activity: MainActivity,
    viewModel: MainViewModel
) {
    // sheetType stores enum names as plain strings, so every branch compares against .name.
    // Reading .value here makes this composable recompose whenever an action writes a new sheet
    // type.
    when (sheetType.value) {
        SheetType.PERMISSION.name -> PermissionSheet(
            notNow = PermissionDismissAction(context, scope, sheetState, sheetType),
            agree = AgreeAccessibilityAction(scope, activity, sheetState, sheetType),
            sheetState
        )

        SheetType.AUTO_START.name -> AutoStartSheet(
            notNow = NotNowAutostartAction(scope, context, sheetState, sheetType),
            agree = AutostartAgreeClick(scope, context, activity, sheetState, sheetType),
            sheetState
        )

        SheetType.AUTO_START_CHECK.name -> AutoStartCheckSheet(
            onChecked = AutostartCheckedClick(scope, context, sheetState, sheetType),
            onNotSure = NotSureClick(scope, activity, sheetState, sheetType)
        )

        // Only the three pause-picker callbacks are remembered, keyed on the two states, so the
        // same lambda instances survive recomposition. The other actions in this function are
        // rebuilt on each recomposition.
        SheetType.TIME_PICKER_OPTIONS.name -> BreakOptions(
            onTillNextMintClick = remember(timePickerType, sheetType) { PausePickerTillNextMintClick(timePickerType, sheetType) },
            onHrClick = remember(timePickerType, sheetType) { PausePickerHrClick(timePickerType, sheetType) },
            onDayClick = remember(timePickerType, sheetType) { PausePickerDayClick(timePickerType, sheetType) },
            userBasedConfig = SaveUserBasedConfig(scope, viewModel, sheetState, sheetType),
            isRunning = isRunning.value
        )

        // SelectTimeUI receives the timePickerType string read during this composition, so writing
        // a new value to that state recomposes this branch with it.
        SheetType.TIME_PICKER.name -> SelectTimeUI(
            timePickerType.value,
            userBasedConfig = SaveUserBasedConfig(scope, viewModel, sheetState, sheetType),
            cancel = HideSheetAction(scope, sheetState, sheetType)
        )
    }
}
