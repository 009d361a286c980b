package com.galvanix.blockit.presentation.compose.sheet_item

import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun rememberPickerState() = remember { PickerState() }

/**
 * A wheel three rows high whose middle row is the selected item. A fling settles with an item in
 * the middle, and state.selectedItem follows it.
 */
@Composable
fun Picker(items: List<String>, state: PickerState, modifier: Modifier = Modifier) {
    // Set during the first composition, so an effect of the caller never reads an empty item.
    remember(items) {
        if (state.selectedItem !in items) state.selectedItem = items.first()
    }
    val rowHeight = 40.dp
    val listState = rememberLazyListState(items.indexOf(state.selectedItem))

    // A blank row above the items puts items[firstVisibleItemIndex] in the middle row.
    LaunchedEffect(listState, items) {
        snapshotFlow { listState.firstVisibleItemIndex }.collect {
            state.selectedItem = items[it.coerceIn(items.indices)]
        }
    }

    LazyColumn(
        modifier = modifier
            .height(rowHeight * 3)
            .width(56.dp),
        state = listState,
        flingBehavior = rememberSnapFlingBehavior(listState),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        item { Spacer(Modifier.height(rowHeight)) }
        items(items) {
            Text(
                text = it,
                modifier = Modifier
                    .height(rowHeight)
                    .wrapContentHeight(),
                color = MaterialTheme.colorScheme.onSecondary,
                style = MaterialTheme.typography.titleLarge
            )
        }
        item { Spacer(Modifier.height(rowHeight)) }
    }
}
