/*
 * Sets up the activity's content: it starts analytics and remote config, picks the sheet to show
 * at launch, then composes the theme and a scaffold that holds either the user guide or the main
 * UI, followed by the sheet host. The Compose states made here (sheetType, timePickerType,
 * showUserGuide) are handed to the action objects and to ModalSheetHost, which change them to
 * switch the guide or the open sheet. An empty sheetType means no sheet is open. The running flag
 * is collected from the view model's flow.
 */
package com.galvanix.blockit

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import com.galvanix.blockit.presentation.compose.MainUi
import com.galvanix.blockit.presentation.compose.UserGuide
import com.galvanix.blockit.presentation.compose.sheet_item.SheetType
import com.galvanix.blockit.presentation.theme.BlockerTheme
import com.galvanix.blockit.presentation.utils.FirebaseAnalytics
import com.galvanix.blockit.presentation.utils.FirebaseRemoteConfig
import com.galvanix.blockit.presentation.utils.byNavReview
import com.galvanix.blockit.presentation.utils.isAutoStartChecked
import com.galvanix.blockit.presentation.utils.isAutoStartShowed
import com.galvanix.blockit.presentation.utils.shareApp
import com.galvanix.blockit.services.AutoStartPermissionHelper

/**
 * The app's start: the main screen, the user guide in its place while it is open, and the sheet
 * that sheetType names.
 */
class MainActivity : ComponentActivity() {

    /**
     * viewModels() scopes the view model to this activity, so it outlives configuration changes.
     * The composition reads isRunning and userBasedConfig from it.
     */
    private val viewModel: MainViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        FirebaseAnalytics.onInit()
        FirebaseRemoteConfig.onInit()
        // Worked out once per onCreate, outside composition. It only seeds sheetType, so a change
        // to the autostart flags shows on the next launch, not in the running screen.
        val firstSheet = autoStartSheet()

        setContent {
            BlockerTheme {
                val scope = rememberCoroutineScope()
                val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
                // remember keeps this across recompositions but not across activity recreation,
                // where onCreate seeds it again from autoStartSheet().
                val sheetType = remember { mutableStateOf(firstSheet) }
                val timePickerType = remember { mutableStateOf("") }
                val showUserGuide = remember { mutableStateOf(false) }
                // collectAsState turns the view model's flow into State, so MainUi and the sheet
                // host recompose when running changes.
                val isRunning = viewModel.isRunning.collectAsState()

                Scaffold(containerColor = MaterialTheme.colorScheme.primary) { padding ->
                    Box(modifier = Modifier.padding(padding)) {
                        // While the guide is shown, MainUi leaves composition, so none of the main
                        // screen's buttons exist until onOk clears the flag.
                        if (showUserGuide.value) {
                            UserGuide(onOk = { showUserGuide.value = false })
                        } else {
                            MainUi(
                                onCustomizeClick = AccessibilityCheckAction(this@MainActivity, sheetType),
                                onUserGuideClick = ShowUserGuideAction(showUserGuide),
                                onBlock = ReviewOrPermissionAction(this@MainActivity, viewModel, sheetType),
                                onBreak = PickedSettingAction(viewModel, this@MainActivity, this@MainActivity),
                                isRunning = isRunning,
                                userBasedConfig = viewModel.userBasedConfig,
                                onShare = { shareApp() },
                                onRate = { byNavReview() }
                            )
                        }
                    }
                    // Composed after the Box inside the same scaffold content and given the same
                    // states, so the actions passed to MainUi and the sheet share one sheetType.
                    ModalSheetHost(
                        padding, sheetType, sheetState, timePickerType, isRunning,
                        this@MainActivity, scope, this@MainActivity, viewModel
                    )
                }
            }
        }
    }

    // Where the device has an autostart screen: ask once to allow it, then once to confirm it.
    private fun autoStartSheet(): String = when {
        // Availability is checked first: on a device without the maker's screen, no autostart
        // sheet opens, whatever the stored flags say.
        !AutoStartPermissionHelper.getInstance().isAutoStartPermissionAvailable(this) -> ""
        // The sheet is named by the enum's name string. For example, shown = true and checked =
        // false skips this branch and gives AUTO_START_CHECK.
        !isAutoStartShowed() -> SheetType.AUTO_START.name
        !isAutoStartChecked() -> SheetType.AUTO_START_CHECK.name
        else -> ""
    }
}
