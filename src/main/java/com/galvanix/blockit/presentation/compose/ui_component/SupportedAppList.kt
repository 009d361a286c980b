/*
 * Shows every SupportedApps entry in a white card, under a dark title bar, as a row that scrolls
 * sideways. SupportedAppList reads the enum entries once and hands each one to Item by index. Item
 * draws that app's icon in its own small white card with the app name below it. There is no shared
 * state beyond the remembered list and its scroll state.
 */
package com.galvanix.blockit.presentation.compose.ui_component

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.galvanix.blockit.R
import com.galvanix.blockit.presentation.theme.BlockerTheme
import com.galvanix.blockit.services.accessibility.SupportedApps

/**
 * Wraps the list in BlockerTheme, so the MaterialTheme colours that Item reads come from that
 * theme.
 */
@Composable
private fun SupportedAppListPreview() {
    BlockerTheme {
        SupportedAppList()
    }
}

@Composable
fun SupportedAppList() {
    // remember keeps the same entries list across recompositions instead of reading it again on
    // each pass.
    val appList = remember { SupportedApps.entries }
    // The scroll position is held in remembered state, so it survives recomposition.
    val listState = rememberLazyListState()

    Card(
        modifier = Modifier.padding(10.dp),
        colors = CardDefaults.cardColors().copy(containerColor = Color.White)
    ) {
        Text(
            text = stringResource(id = R.string.supported_apps),
            modifier = Modifier
                .fillMaxWidth()
                .background(color = Color.DarkGray)
                .padding(top = 4.dp, bottom = 4.dp),
            color = Color.White,
            fontSize = 22.sp,
            textAlign = TextAlign.Center
        )
        // It uses the same DarkGray background as the title, so the heading and the icons form one
        // dark band inside the white card.
        LazyRow(
            modifier = Modifier
                .background(color = Color.DarkGray)
                .wrapContentHeight(),
            state = listState
        ) {
            // Items are created by count and each index is looked up in appList. With no entries
            // the row is simply empty.
            items(appList.size) {
                Item(appList[it])
            }
        }
    }
}

@Composable
fun Item(
    app: SupportedApps
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Card(
            modifier = Modifier
                .padding(0.dp),
            colors = CardDefaults.cardColors().copy(containerColor = Color.White)
        ) {
            // The description reuses appName, so a screen reader announces the same name that is
            // printed under the icon.
            Image(
                painter = painterResource(app.icon),
                contentDescription = app.appName,
                modifier = Modifier
                    .padding(10.dp)
                    .background(color = Color.Transparent)
                    .size(34.dp)
            )
        }
        // onPrimary is the theme's colour for text on primary surfaces, applied here to text drawn
        // over the DarkGray row.
        Text(
            text = app.appName,
            color = MaterialTheme.colorScheme.onPrimary
        )
    }
}
