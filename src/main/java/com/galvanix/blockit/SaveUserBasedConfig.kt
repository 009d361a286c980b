/*
 * Works as a (UserBasedConfig) -> Unit callback that launches the sheet hide, clears sheetType if
 * the sheet ends up hidden, and passes the config to the view model.
 */
package com.galvanix.blockit

import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import com.galvanix.blockit.data.data_sourse.model.UserBasedConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SaveUserBasedConfig(private val scope: CoroutineScope,
                          private val viewModel: MainViewModel,
                          private val sheetState: SheetState,
                          private val sheetType: MutableState<String>): (UserBasedConfig) -> Unit {

    override fun invoke(it: UserBasedConfig) {
        scope.launch { sheetState.hide() }.invokeOnCompletion {
            if(!sheetState.isVisible) {
                sheetType.value = ""
            }
        }
        // Called while the hide coroutine may still be running; saving does not depend on the
        // sheet closing.
        viewModel.insertUserBasedConfig(it)
    }
}
