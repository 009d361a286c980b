/*
 * Shows a column of break choices for the user. While a run is active it adds a paused button; a
 * tap on it stores an infinite paused config in remembered state, passes it to userBasedConfig and
 * then shows a toast for it. Below that, three buttons each call one of the picker lambdas passed
 * in by the caller, with no config attached. Those three do not touch the remembered state.
 */
package com.galvanix.blockit.presentation.compose.ui_component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.galvanix.blockit.R
import com.galvanix.blockit.data.data_sourse.model.RuleByTimeTypeEnum
import com.galvanix.blockit.data.data_sourse.model.UserBasedConfig
import com.galvanix.blockit.presentation.theme.BlockerTheme
import com.galvanix.blockit.presentation.utils.showPickedSettingToast

@Composable
fun BreakOptions (
    onTillNextMintClick: () -> Unit,
    onHrClick: () -> Unit,
    onDayClick: () -> Unit,
    userBasedConfig: (UserBasedConfig) -> Unit,
    isRunning: Boolean?
) {

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 60.dp, end = 60.dp, bottom = 60.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // This is read during composition so that the paused button's click lambda has a context
        // to pass to the toast helper.
        val context = LocalContext.current
        // remember keeps this value across recompositions. Only the paused button's click writes
        // to it.
        val pickedSetting  = remember { mutableStateOf(UserBasedConfig("")) }
        // The Boolean? is compared with true, so both null and false hide the paused button.
        if (isRunning == true){
            // The state is assigned first so the callback and the toast both get the same
            // paused-infinite config with isPausedEnable set.
            AnimatedPausedButton(
                onClick = {
                    pickedSetting.value =
                        UserBasedConfig(RuleByTimeTypeEnum.PausedInfinite.name, isPausedEnable = true)
                    userBasedConfig(pickedSetting.value)
                    showPickedSettingToast(context, pickedSetting.value)
                }
            )
        }

        // This colour set is built once for each composition and shared by all three buttons. The
        // gray disabled colour only appears if a button is disabled, and all three here use the
        // default enabled state.
        val colors = ButtonDefaults.buttonColors(
            containerColor = MaterialTheme.colorScheme.secondary,
            contentColor = Color.White,
            disabledContainerColor = Color.Gray
        )
        // One button for each picker: a break of some minutes, the hourly and the daily limit.
        listOf(
            stringResource(R.string.set_until_break_minute) to onTillNextMintClick,
            "Hourly limit" to onHrClick,
            "Daily limit" to onDayClick
        ).forEach { (label, onClick) ->
            Button(
                onClick = { onClick() },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 30.dp),
                colors = colors
            ) {
                Text(label)
            }
        }
    }
}

@Composable
@Preview
private fun BreakOptionsPreview () {
    BlockerTheme {
    }

}
