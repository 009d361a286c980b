/*
 * Builds the body of a permission prompt as a single column: a centered explanation, an autostart
 * heading, a card holding an animated illustration, a privacy note, and a row of two buttons. It
 * keeps no state of its own. Each button only invokes the matching callback, so the caller decides
 * what happens next.
 */
package com.galvanix.blockit.presentation.compose.sheet_item

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.galvanix.blockit.R
import com.galvanix.blockit.presentation.compose.PreviewLanguage
import com.galvanix.blockit.presentation.theme.BlockerTheme
import com.galvanix.blockit.presentation.theme.onSecondary
import com.galvanix.blockit.presentation.theme.secondaryContainer

@PreviewLanguage
@Composable
private fun AutoStartSheetPreview() {
    BlockerTheme {
    }

}

/**
 * Both choices are reported only through the notNow and agree lambdas.
 */
@Composable
fun AutoStartSheet(
    notNow: () -> Unit,
    agree: () -> Unit,
    sheetState: SheetState
) {
    // Children stack from the top and align to the start edge, but several children fill the width
    // and so still span the whole column.
    Column(
        modifier = Modifier.padding(
            start = 30.dp,
            top = 20.dp,
            end = 30.dp,
            bottom = 50.dp
        ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start

    ) {
        // fillMaxWidth gives the text the full column width, so TextAlign.Center centers it across
        // the sheet; without it, a one-line text would be only as wide as its content and
        // centering would have no visible effect.
        Text(
            text = stringResource(R.string.this_permission_lets_block_it_continue_running_after_phone_restarts),
            modifier = Modifier.fillMaxWidth(), // modifier
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodySmall.copy(
                color = MaterialTheme.colorScheme.onSecondary,
                fontSize = 18.sp
            )
        )

        // The explicit color argument takes precedence over the color set in style, so this
        // heading is drawn in secondaryContainer, not onSecondary.
        Text(
            text = stringResource(R.string.autostart),
            modifier = Modifier.padding(top = 14.dp),
            color = secondaryContainer,
            style = MaterialTheme.typography.titleSmall.copy(
                color = onSecondary,
                fontSize = 20.sp
            )
        )


        // IntrinsicSize.Min makes the card only as tall as the minimum intrinsic height of the
        // illustration, and the container is the secondary color at 30% alpha.
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 6.dp)
                .height(IntrinsicSize.Min),
            shape = RoundedCornerShape(size = 8.dp), // shape
            colors = CardDefaults.cardColors().copy(
                containerColor = MaterialTheme.colorScheme.secondary.copy(alpha = 0.3F)
            ),
            content = {

                AnimatedVectorImage(
                    icon =
                    R.drawable.autostart_animated_illustration,
                    success = false
                )

            }
        )


        // The 20dp top padding separates this note from the card, and the 6dp bottom padding keeps
        // it close to the buttons.
        Text(
            text = stringResource(R.string.your_privacy_is_always_our_priority),
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 20.dp, bottom = 6.dp),
            style = MaterialTheme.typography.bodySmall.copy(
                color = MaterialTheme.colorScheme.secondary,
                fontSize = 15.sp
            )
        )

        // SpaceBetween puts the two buttons at opposite edges: the outlined one at the start and
        // the filled one at the end.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 2.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            OutlinedButton(
                onClick = { notNow() },
                border = BorderStroke(1.dp, MaterialTheme.colorScheme.secondary),
                content = { Text(stringResource(R.string.not_now), color = MaterialTheme.colorScheme.onSecondary) }
            )
            // Its 2dp border is twice the outlined button's, so the agree choice carries the
            // heavier outline.
            Button(
                onClick = {

                    agree()

                },
                modifier = Modifier.wrapContentSize(),
                border = BorderStroke(2.dp, MaterialTheme.colorScheme.secondary),
                content = { Text(stringResource(R.string.agree)) }
            )
        }


    }


}
