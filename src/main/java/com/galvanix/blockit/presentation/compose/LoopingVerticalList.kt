package com.galvanix.blockit.presentation.compose

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import com.galvanix.blockit.presentation.compose.ui_component.Item
import com.galvanix.blockit.services.accessibility.SupportedApps

/**
 * The supported apps one under another, repeating without end in both directions. Drawn faint,
 * as a background.
 */
@Composable
fun LoopingVerticalList() {
    val apps = remember { SupportedApps.entries }
    // Starts near the middle of a very long list, on the first app, so it scrolls either way.
    val middle = Int.MAX_VALUE / 2
    val listState = rememberLazyListState(middle - middle % apps.size)

    LazyColumn(modifier = Modifier.fillMaxSize().alpha(0.3f), state = listState) {
        items(Int.MAX_VALUE) {
            Item(apps[it % apps.size])
        }
    }
}
