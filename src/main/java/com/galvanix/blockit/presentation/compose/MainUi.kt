/*
 * Builds the app's main screen in Compose, with a looping vertical list drawn behind a centered
 * column that holds an optional countdown, the start button, the more-options links and a share
 * and rate row at the bottom. The stateless MainUi overload receives every callback and state
 * holder from its caller. The parameterless overload and MainUiPreview call it with fixed values
 * so it can be previewed. The button calls onBreak while isRunning is true and onBlock otherwise.
 */
package com.galvanix.blockit.presentation.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.galvanix.blockit.data.data_sourse.model.RuleByTimeTypeEnum
import com.galvanix.blockit.data.data_sourse.model.UserBasedConfig
import com.galvanix.blockit.presentation.compose.ui_component.CountDownTimer
import com.galvanix.blockit.presentation.compose.ui_component.MoreOptions
import com.galvanix.blockit.presentation.compose.ui_component.SharePlayStore
import com.galvanix.blockit.presentation.compose.ui_component.StartButton
import com.galvanix.blockit.presentation.theme.BlockerTheme
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Preview entry point that passes empty callbacks, a service state fixed at false and a null
 * config, so it shows the stopped state with no countdown.
 */
@Preview(showSystemUi = true, showBackground = true)
@Composable
fun MainUi() {
    Surface(
        modifier = Modifier.fillMaxSize(),
        color = MaterialTheme.colorScheme.primary
    ) {
        val isServiceOnPreview = MutableStateFlow(false).asStateFlow()
        MainUi(
            onCustomizeClick = {},
            onUserGuideClick = {},
            onBlock = {},
            onBreak = {},
            isRunning = isServiceOnPreview.collectAsState(),
            userBasedConfig = MutableStateFlow(null),
            onShare = {},
            onRate = {}
        )
    }
}

@Composable
fun MainUi(
    onCustomizeClick: () -> Unit,
    onUserGuideClick: () -> Unit,
    onBlock: () -> Unit,
    onBreak: () -> Unit,
    isRunning: State<Boolean>,
    userBasedConfig: StateFlow<UserBasedConfig?>,
    onShare: () -> Unit,
    onRate: () -> Unit,
) {
    // Box children are drawn in order, so the Column that follows sits on top of
    // LoopingVerticalList.
    Box(
        modifier = Modifier
            .fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        LoopingVerticalList()
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.SpaceAround,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // This weight and the 1f weight below split the free height 0.3 to 1, which places the
            // content above the middle; with 130dp free, 30dp goes above and 100dp below.
            Spacer(modifier = Modifier.weight(0.3f))
            Column(
                modifier = Modifier
                    .padding(vertical = 0.dp, horizontal = 0.dp)
                    .wrapContentSize(),
                verticalArrangement = Arrangement.SpaceAround,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // While a TillNextMint pause runs, the time left until tillMint counts down here;
                // a new pause starts a new countdown.
                val config = userBasedConfig.collectAsState().value
                // The rule type is stored as the enum's name string, and a null config never
                // matches, so no timer is shown before a config arrives.
                if (config?.ruleByTimeType == RuleByTimeTypeEnum.TillNextMint.name) {
                    // The remaining time in milliseconds is taken when this composes; a tillMint
                    // 60000 ms ahead gives 60000. The finish callback does nothing.
                    CountDownTimer(config.tillMint - System.currentTimeMillis(), {}, userBasedConfig)
                }
                StartButton(isRunning.value, {
                    // isRunning is read when the tap happens, not when the lambda is built, so the
                    // button follows the latest service state.
                    if (isRunning.value == true) onBreak() else onBlock()
                })
                Spacer(modifier = Modifier.height(100.dp))

                MoreOptions(
                    onCustomizeClick = onCustomizeClick,
                    onUserGuideClick = onUserGuideClick
                )
            }

            // Taking the larger share of the free space pushes SharePlayStore to the bottom edge.
            Spacer(modifier = Modifier.weight(1f))

            SharePlayStore(onShare, onRate)
        }


    }
}

/**
 * Themed preview that shows the running state; remember keeps that state across recompositions.
 */
@PreviewLanguage
@Composable
private fun MainUiPreview() {
    BlockerTheme {
        MainUi(
            onCustomizeClick = {},

            onUserGuideClick = {},
            onBlock = {},
            onBreak = {},
            isRunning = remember {
                mutableStateOf(true)
            },
            userBasedConfig = MutableStateFlow(UserBasedConfig("")),
            onShare = {},
            onRate = {}
        )
    }
}
