/*
 * Shows a time picker and turns the chosen duration into a UserBasedConfig for the caller.
 * SelectTimeUI picks one of three sheets by comparing timePickerType with TimePickerType names.
 * Each sheet reports total minutes as a string from a LaunchedEffect whenever its picker selection
 * changes. SelectTimeUI stores that string to rebuild the title and rebuilds settingData from it.
 * Nothing reaches the caller until the set action of PickerConformationUi, which passes the latest
 * config on and shows a toast; cancel is forwarded unchanged.
 */
package com.galvanix.blockit.presentation.compose.sheet_item

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.galvanix.blockit.R
import com.galvanix.blockit.data.data_sourse.model.RuleByTimeTypeEnum
import com.galvanix.blockit.data.data_sourse.model.UserBasedConfig
import com.galvanix.blockit.presentation.compose.PreviewLanguage
import com.galvanix.blockit.presentation.theme.BlockerTheme
import com.galvanix.blockit.presentation.utils.showPickedSettingToast

@Composable
fun SelectTimeUI(
    timePickerType: String,
    userBasedConfig: (UserBasedConfig) -> Unit,
    cancel: () -> Unit,
) {

    val context = LocalContext.current
    // Each matching branch below overwrites the title on every recomposition, so this initial text
    // stays only when timePickerType matches none of the three names.
    val title = remember { mutableStateOf("Pick a time") }
    // Starts at "0", so the first title shows zero minutes until a sheet's effect reports its
    // selection.
    val pickedMinutes = remember { mutableStateOf("0") }
    // Holds an empty ruleByTimeType until a sheet reports, so confirming with no matching branch
    // passes this empty config on.
    val settingData = remember { mutableStateOf<UserBasedConfig>(UserBasedConfig(ruleByTimeType = "")) }


    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = title.value,
            modifier = Modifier
                .padding(top = 10.dp, bottom = 40.dp)
                .fillMaxWidth(),
            color = MaterialTheme.colorScheme.onSurface,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyMedium
        )

        if (timePickerType == TimePickerType.PAUSE_PICKER_TILL_NEXT_MINT.name) {
            // toInt() relies on every picker list holding only digits.
            title.value = stringResource(R.string.pause_for, minutesToHoursAndMinutes(pickedMinutes.value.toInt()))

            Row(
                modifier = Modifier
                    .padding(start = 40.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top

            ) {

                PauseTillNextMintSheet { time ->
                    pickedMinutes.value = time
                    // tillMint is an absolute time: the picked minutes converted by mintToMillis
                    // plus the current clock, read when the picker changes rather than when set is
                    // pressed. For example, picking 1 hour 15 minutes reports "75", which is
                    // converted and added to now.
                    settingData.value = UserBasedConfig(
                        ruleByTimeType = RuleByTimeTypeEnum.TillNextMint.name,
                        tillMint = mintToMillis(time.toLong()) + System.currentTimeMillis()
                    )
                }
            }

        } else if (timePickerType == TimePickerType.PAUSE_PICKER_HR.name) {

            title.value = "Set your hourly limit ${minutesToHoursAndMinutes(pickedMinutes.value.toInt())}"

            PauseHrSheet { time ->
                pickedMinutes.value = time
                // Unlike the till-next branch, allowInThisHr stores only the converted duration,
                // with no current time added.
                settingData.value = UserBasedConfig(
                    ruleByTimeType = RuleByTimeTypeEnum.EveryHr.name,
                    allowInThisHr = mintToMillis(time.toLong()),
                )
            }

        } else if (timePickerType == TimePickerType.PAUSE_PICKER_DAY.name) {

            title.value = "Set your daily limit ${minutesToHoursAndMinutes(pickedMinutes.value.toInt())}"

            PauseDaySheet { time ->
                pickedMinutes.value = time

                // Same pattern as the hourly branch: only the converted duration is stored, in
                // allowInThisDay.
                settingData.value = UserBasedConfig(
                    ruleByTimeType = RuleByTimeTypeEnum.EveryDay.name,
                    allowInThisDay = mintToMillis(time.toLong())
                )
            }
        }


        // The set lambda reads settingData when it is clicked, so it sends the config built from
        // the most recent picker change.
        PickerConformationUi(
            set = {
                userBasedConfig(settingData.value)
                showPickedSettingToast(context, settingData.value)
            },
            cancel = cancel
        )
    }
}

@Composable
fun PauseTillNextMintSheet(onMinutesPicked: ((String) -> Unit)) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Hours from 0 to 5 are combined with the minute list in the effect below.
        val hrList = remember { (0..5).map { it.toString() } }
        val hrState = rememberPickerState()

        // Minute Picker
        val minList = remember { listOf("0", "2", "5", "10", "15", "30", "45") }
        val minState = rememberPickerState()

        Row(
            modifier = Modifier
                .wrapContentSize(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Picker(
                items = hrList,
                state = hrState,
                modifier = Modifier.padding(0.dp)
            )
            TagMinHr(text = stringResource(R.string.hour))
            Picker(
                items = minList,
                state = minState,
                modifier = Modifier.padding(0.dp)
            )
            TagMinHr(text = stringResource(R.string.minute))
        }

        // Keyed on both selections, so the effect runs on first composition and again whenever
        // either picker changes. For example, hour "2" and minute "30" give 2*60+30 = 150,
        // reported as "150".
        LaunchedEffect(hrState.selectedItem, minState.selectedItem) {
            val hrAsMin = ((hrState.selectedItem.toInt() * 60) + minState.selectedItem.toInt())
            onMinutesPicked(hrAsMin.toString())
        }

    }
}

@Composable
fun PauseHrSheet(onMinutesPicked: ((String) -> Unit)) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        // Minute Picker
        val minList = remember { listOf("5", "10", "15", "20", "30", "45") }
        // A single minute picker, with no hour part.
        val minState = rememberPickerState()

        Row(
            modifier = Modifier
                .wrapContentSize(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Picker(
                items = minList,
                state = minState,
                modifier = Modifier.padding(0.dp)
            )
            TagMinHr("minute")
        }

        // The selection is reported as is, since the list already holds minutes. Its smallest
        // entry is 5, so this sheet never reports zero.
        LaunchedEffect(minState.selectedItem) {
            onMinutesPicked(minState.selectedItem)
        }

    }

}


@Composable
fun PauseDaySheet(onMinutesPicked: ((String) -> Unit)) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Same hour range as the till-next sheet, but the minute list below has no "2". The
        // largest total is 5*60+45 = 345 minutes.
        val hrList = remember { (0..5).map { it.toString() } }
        val hrState = rememberPickerState()

        // Minute Picker
        val minList = remember { listOf("0", "5", "10", "15", "30", "45") }
        val minState = rememberPickerState()

        Row(
            modifier = Modifier
                .wrapContentSize(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Picker(
                items = hrList,
                state = hrState,
                modifier = Modifier.padding(0.dp)
            )
            TagMinHr("hour")
            Picker(
                items = minList,
                state = minState,
                modifier = Modifier.padding(0.dp)
            )
            TagMinHr("minute")
        }

        // Same conversion as the till-next sheet: hour "1" and minute "45" report "105".
        LaunchedEffect(hrState.selectedItem, minState.selectedItem) {
            val hrAsMin = ((hrState.selectedItem.toInt() * 60) + minState.selectedItem.toInt())
            onMinutesPicked(hrAsMin.toString())
        }

    }
}

@Composable
fun TagMinHr(text: String) {
    // Label placed after each picker, with 8 dp of start padding to separate it from the wheel.
    Text(
        modifier = Modifier
            .padding(start = 8.dp),
        text = text,
        color = MaterialTheme.colorScheme.onSecondary,
        style = MaterialTheme.typography.titleSmall.copy(fontWeight = FontWeight.W500)
    )

}


@PreviewLanguage
@Composable
private fun SelectTimeUIPreview() {
    BlockerTheme {
        // Passes the enum name as a raw string so the till-next-minute branch renders. The
        // callbacks do nothing.
        SelectTimeUI(
            timePickerType = "PAUSE_PICKER_TILL_NEXT_MINT",
            userBasedConfig = {},
            cancel = {}
        )
    }
}
