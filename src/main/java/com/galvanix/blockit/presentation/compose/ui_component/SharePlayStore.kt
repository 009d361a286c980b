/*
 * Draws a row of two tappable badge cards, one to rate and one to share, each with a caption
 * beneath, and hands taps back through two callbacks. SharePlayStore holds no state, so the caller
 * decides what rating or sharing actually does. The preview wraps it in BlockerTheme with no-op
 * callbacks so it can render without any app logic.
 */
package com.galvanix.blockit.presentation.compose.ui_component

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.galvanix.blockit.R
import com.galvanix.blockit.presentation.theme.BlockerTheme

/**
 * onRate is fired by the first (left) card and onShare by the second, which is the reverse of the
 * parameter order, so pass them by name.
 */
@Composable
fun SharePlayStore(
    onShare: () -> Unit,
    onRate: () -> Unit
) {
    // Alignment.Top lines up the tops of both columns even if the two badges scale to different
    // heights.
    Row(
        modifier = Modifier.padding(bottom = 20.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
// Rate us
        Column(
            modifier = Modifier.padding(8.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // clickable is applied to the Card, so the whole white card is the tap target;
            // padding(0.dp) adds no space around it.
            Card(
                modifier = Modifier
                    .padding(0.dp)
                    .clickable { onRate() },
                colors = CardDefaults.cardColors().copy(
                    containerColor = Color.White
                )
            ) {
                // FillWidth scales the badge to the fixed 160 dp width and lets its height follow
                // the image's aspect ratio; with contentDescription null, only the caption below
                // names the action.
                Image(
                    painter = painterResource(id = R.drawable.google_play_rate_badge),
                    contentDescription = null,
                    contentScale = ContentScale.FillWidth,
                    modifier = Modifier
                        .width(160.dp)
                        .clip(shape = RoundedCornerShape(4.dp))
                )
            }
            // onPrimary is the theme's contrast colour for primary, so the caption reads best when
            // this row sits on a primary-coloured surface.
            Text(text = stringResource(R.string.rate_us), color = MaterialTheme.colorScheme.onPrimary)
        }
// Share
        Column(
            modifier = Modifier.padding(8.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Card(
                modifier = Modifier
                    .padding(0.dp)
                    .clickable { onShare() },
                colors = CardDefaults.cardColors().copy(
                    containerColor = Color.White
                )
            ) {
                // Keep this width equal to the rate badge's so the two columns stay the same size.
                Image(
                    painter = painterResource(id = R.drawable.google_play_share_badge),
                    contentDescription = null,
                    contentScale = ContentScale.FillWidth,
                    modifier = Modifier
                        .width(160.dp)
                        .clip(shape = RoundedCornerShape(4.dp))
                )
            }
            Text(text = stringResource(R.string.share), color = MaterialTheme.colorScheme.onPrimary)
        }
    }
}

@Preview(showBackground = true)
@Composable
private fun SharePlayStorePreview() {
    // BlockerTheme supplies the MaterialTheme colour scheme that the captions take onPrimary from.
    BlockerTheme {
        SharePlayStore(
            onShare = {},
            onRate = {}
        )
    }
}
