/*
 * Holds the selected picker entry as Compose state, so composables that read it recompose when it
 * changes.
 */
package com.galvanix.blockit.presentation.compose.sheet_item

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

class PickerState {
    var selectedItem by mutableStateOf("")
}
