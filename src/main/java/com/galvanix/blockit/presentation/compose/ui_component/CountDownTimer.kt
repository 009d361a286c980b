/*
 * Shows a countdown card that ticks once per second from a millisecond target down to zero and
 * then calls onFinish. The remaining time and its text are kept in remembered state keyed on
 * targetTime. A LaunchedEffect with the same key drives the ticks, so passing a new target
 * restarts the count. getFormattedTime turns milliseconds into MM:SS or HH:MM:SS text, which the
 * card shows above a fixed label.
 */
package com.galvanix.blockit.presentation.compose.ui_component

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.galvanix.blockit.R
import com.galvanix.blockit.data.data_sourse.model.UserBasedConfig
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

@Composable
fun CountDownTimer(
    targetTime: Long, // remaining time in milliseconds to count down from
    onFinish: () -> Unit,
    userBasedConfig: StateFlow<UserBasedConfig?>
) {
    // Keyed on targetTime, so a new targetTime resets remainingTime and formattedTime and restarts
    // the effect below.
    var remainingTime by remember(targetTime) { mutableStateOf(targetTime) }
    var formattedTime by remember(targetTime) { mutableStateOf(getFormattedTime(remainingTime)) }

    // A target of zero or less finishes at once without a tick. Otherwise the first second is
    // waited out before the first decrement, so the starting value stays on screen for a full
    // second.
    LaunchedEffect(targetTime) {
        if (remainingTime <= 0) {
            onFinish()
            return@LaunchedEffect
        }
        delay(1000)
        while (true) {
            // Each tick subtracts a fixed 1000 ms rather than reading a clock, so the shown time
            // follows the delays. A target of 2500 shows 00:02, then 00:01 and 00:00, and on the
            // third tick it reaches -500, which still formats as 00:00 and triggers onFinish.
            remainingTime -= 1000
            formattedTime = getFormattedTime(remainingTime)
            if (remainingTime <= 0) {
                onFinish()
                break
            }
            delay(1000)
        }
    }

    val containerColor = MaterialTheme.colorScheme.primary.copy(alpha = 0.9f)
    val contentColor = MaterialTheme.colorScheme.onPrimary
    val borderColor = MaterialTheme.colorScheme.outline.copy(alpha = 0.7f)
    val titleContainerColor = MaterialTheme.colorScheme.primary.copy(alpha = 0.4f)

    // An outer card in nearly opaque primary holds a fainter, bordered inner card for the time,
    // with the label beneath it.
    Card(colors = CardDefaults.cardColors().copy(containerColor = containerColor)) {
        Column(
            modifier = Modifier.padding(12.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Card(
                border = BorderStroke(1.dp, borderColor),
                colors = CardDefaults.cardColors().copy(containerColor = titleContainerColor)
            ) {
                Text(
                    text = formattedTime,
                    modifier = Modifier.padding(start = 12.dp, top = 6.dp, end = 12.dp, bottom = 6.dp),
                    color = contentColor,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.headlineMedium
                )
            }
            Text(
                text = stringResource(id = R.string.remaining_time),
                modifier = Modifier.padding(top = 6.dp),
                color = contentColor,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodyLarge
            )
        }
    }

}

private fun getFormattedTime(timeInMs: Long): String {
    // Hours show only from one hour up. For example, 3,725,000 ms gives "01:02:05".
    val hours = timeInMs / 1000 / 60 / 60
    // Minutes and seconds come from truncating division followed by modulo 60, so partial seconds
    // are dropped rather than rounded up.
    val minutes = (timeInMs / 1000 / 60).toInt() % 60
    val seconds = (timeInMs / 1000) % 60
    // Below one hour the hours field is left out, so the preview's 300,000 ms gives "05:00".
    return if (hours > 0) String.format("%02d:%02d:%02d", hours, minutes, seconds)
    else String.format("%02d:%02d", minutes, seconds)
}

@Preview(showBackground = true)
@Composable
private fun CountDownTimerPreview() {
    // Five minutes, with a no-op finish callback and a config flow holding null.
    CountDownTimer(5 * 60 * 1000, onFinish = {}, MutableStateFlow(null).asStateFlow())
}
