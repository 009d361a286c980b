/*
 * Lists the kinds of content a sheet can show.
 */
package com.galvanix.blockit.presentation.compose.sheet_item

enum class SheetType {
    PERMISSION, TIME_PICKER_OPTIONS, TIME_PICKER, AUTO_START, AUTO_START_CHECK, BATTERY_OPTIMIZE
}
