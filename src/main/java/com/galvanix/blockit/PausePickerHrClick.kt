/*
 * Callback that sets the picker type to the hour pause variant and then switches the sheet to the
 * time picker, storing both as enum names in shared state.
 */
package com.galvanix.blockit

import androidx.compose.runtime.MutableState
import com.galvanix.blockit.presentation.compose.sheet_item.SheetType
import com.galvanix.blockit.presentation.compose.sheet_item.TimePickerType

class PausePickerHrClick(private val timePickerType: MutableState<String>,
                         private val sheetType: MutableState<String>):() -> Unit{
    override fun invoke() {
        timePickerType.value = TimePickerType.PAUSE_PICKER_HR.name
        sheetType.value = SheetType.TIME_PICKER.name
    }
}
