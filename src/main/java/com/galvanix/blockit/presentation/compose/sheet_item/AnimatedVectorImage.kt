package com.galvanix.blockit.presentation.compose.sheet_item

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource

/**
 * Shows the illustration drawable across the width. success is the end state of an animated
 * drawable; a still picture has no animation, so it looks the same either way.
 */
@Composable
fun AnimatedVectorImage(icon: Int, success: Boolean) {
    Image(
        painter = painterResource(icon),
        contentDescription = null,
        modifier = Modifier.fillMaxWidth(),
        contentScale = ContentScale.FillWidth
    )
}
