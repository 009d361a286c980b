/*
 * Preview-only screen that fills a default Surface with LoopingVerticalList alone, the list MainUi
 * draws behind its controls.
 */
package com.galvanix.blockit.presentation.compose

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview

@Preview(showSystemUi = true)
@Composable
fun BackgroundWithAppList() {
    Surface(
        modifier = Modifier.fillMaxSize()
    ) {
        LoopingVerticalList()
    }
}
