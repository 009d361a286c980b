package com.galvanix.blockit.presentation.compose

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import com.galvanix.blockit.R
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

// UI preview + glue code ------------------------------------------------------------------------

@Preview(showSystemUi = true, showBackground = true)
@Composable
fun MainUi() {
    Surface(
        modifier = Modifier.fillMaxSize(),
        color = MaterialTheme.colorScheme.primary
    ) {
        val isServiceOnPreview = MutableStateFlow(false).asStateFlow()
        val appNamePreview = MutableStateFlow<AppName?>(null).asStateFlow()
        MainUi(
            onTurnServiceOnOff = {},
            onBlockAllSwitchClick = {},
            onAppSelect = {},
            onMenuClick = {},
            isServiceOn = isServiceOnPreview.collectAsState(),
            appName = appNamePreview,
            onResume = {},
            onDismiss = {}
        )
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MainUi(
    onTurnServiceOnOff: () -> Unit,
    onBlockAllSwitchClick: () -> Unit,
    onAppSelect: () -> Unit,
    onMenuClick: () -> Unit,
    isServiceOn: State<Boolean>,
    appName: StateFlow<AppName?>,
    onResume: () -> Unit,
    onDismiss: () -> Unit
) {
    // scaffold is top level layout container
    Scaffold(
        // top bar
        topBar = {
            TopAppBar(

                title = {
                    Text(stringResource(R.string.app_name))
                },
                actions = {
                    IconButton(
                        onClick = onMenuClick
                    ) {
                        Icon(Icons.Default.MoreVert, "Localized description")
                    }
                }
            )
        },

        //main screen
        content = { padding ->
            MainApp(
                Modifier.padding(padding),
                onTurnServiceOnOff = onTurnServiceOnOff,
                onBlockAllSwitchClick = onBlockAllSwitchClick,
                onAppSelect = onAppSelect,
                isServiceOn = isServiceOn,
                appName = appName,
                onResume = onResume,
                onDismiss = onDismiss
            )
        }
    )

}
