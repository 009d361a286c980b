/*
 * Lists the three pause picker variants a time picker can show.
 */
package com.galvanix.blockit.presentation.compose.sheet_item

enum class TimePickerType {
    PAUSE_PICKER_TILL_NEXT_MINT, PAUSE_PICKER_HR, PAUSE_PICKER_DAY
}
