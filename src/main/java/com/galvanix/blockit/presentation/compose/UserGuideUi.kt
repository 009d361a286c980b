/*
 * Shows a user guide: a title, a scrollable body of guide text, and a full-width OK button pinned
 * at the bottom that calls the caller's onOk. UserGuideUi only wraps UserGuide in a
 * primary-coloured full-screen Surface with a no-op callback so it can be previewed.
 */
package com.galvanix.blockit.presentation.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.galvanix.blockit.R

@Preview(showSystemUi = true, showBackground = true)
@Composable
fun UserGuideUi() {
    // The primary background pairs with the onPrimary colour used for the OK label.
    Surface(
        modifier = Modifier.fillMaxSize(),
        color = MaterialTheme.colorScheme.primary
    ) {
        UserGuide(
            onOk = {}
        )
    }
}

@Composable
fun UserGuide(onOk: () -> Unit) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.SpaceBetween
    ) {
        Text(
            text = stringResource(R.string.user_guide),
            style = MaterialTheme.typography.titleLarge,
            modifier = Modifier.padding(10.dp)
        )
        // The body and the button box share the height left after the title 9 to 1; with 500dp
        // spare, the text gets 450dp and the button box 50dp. The weight also gives verticalScroll
        // a bounded height, so long guide text scrolls inside its slot instead of pushing the
        // button off screen.
        Column (
            modifier = Modifier
                .weight(0.9f)
                .verticalScroll(rememberScrollState())
        )
        {
            Text(
                text = stringResource(R.string.app_guide_page),
                style = MaterialTheme.typography.bodyLarge,
                fontSize = 22.sp,
                modifier = Modifier.padding(10.dp)
            )
        }
        // BottomCenter keeps the button on the bottom edge of its tenth of the height, however
        // tall that slot is.
        Box(
            modifier = Modifier.weight(0.1f)
                .fillMaxWidth(),
            contentAlignment = Alignment.BottomCenter
        ) {
            OutlinedButton(
                shape = RoundedCornerShape(0.dp),
                onClick = onOk,
                modifier = Modifier.fillMaxWidth(),
            ) {
                // The end padding is larger than the start padding, so the label sits slightly
                // left of the button's centre.
                Text(
                    text = stringResource(R.string.ok),
                    modifier = Modifier.padding(start = 2.dp, top = 0.dp, end = 10.dp, bottom = 0.dp),
                    fontSize = 20.sp,
                    fontWeight = FontWeight.W300,
                    color = MaterialTheme.colorScheme.onPrimary
                )
            }
        }
    }
}
