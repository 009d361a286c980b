/*
 * Behaves like SaveUserBasedConfig: on invoke it launches a coroutine that hides the sheet, clears
 * sheetType afterwards if the sheet is no longer visible, and passes the config to
 * MainViewModel.insertUserBasedConfig.
 */
package com.galvanix.blockit

import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import com.galvanix.blockit.data.data_sourse.model.UserBasedConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SaveUserBasedConfigCopy(private val scope: CoroutineScope,
                          private val viewModel: MainViewModel,
                          private val sheetState: SheetState,
                          private val sheetType: MutableState<String>): (UserBasedConfig) -> Unit {

    override fun invoke(it: UserBasedConfig) {
        scope.launch {
            sheetState.hide()
        }.invokeOnCompletion {
            if(!sheetState.isVisible) {
                sheetType.value = ""
            }
        }
        viewModel.insertUserBasedConfig(it)
    }
}
