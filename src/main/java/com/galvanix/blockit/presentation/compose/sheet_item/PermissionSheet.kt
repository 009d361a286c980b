/*
 * Builds the body of a bottom sheet that asks the user to grant an accessibility permission for
 * short-video detection. A single column stacks three centered introductory texts, a styled
 * instruction line, three numbered step cards that each pair an illustration with its text, a
 * privacy note, and a row of two buttons. The composable keeps no state of its own. Tapping a
 * button only calls the notNow or agree function supplied by the caller, which decides what
 * happens next. Every visible string is read from resources.
 */
package com.galvanix.blockit.presentation.compose.sheet_item

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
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
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.galvanix.blockit.R
import com.galvanix.blockit.presentation.compose.PreviewLanguage
import com.galvanix.blockit.presentation.theme.BlockerTheme
import com.galvanix.blockit.presentation.theme.onSecondary
import com.galvanix.blockit.presentation.theme.secondaryContainer

/**
 * notNow and agree are invoked only from the two buttons at the bottom; nothing else in the layout
 * reads them.
 */
@Composable
fun PermissionSheet(
    notNow: () -> Unit,
    agree: () -> Unit,
    sheetState: SheetState
) {
    // The 30dp side padding frames every child. Children align to the start, so text that should
    // look centered must fill the width and set TextAlign.Center itself, as the three introductory
    // texts do.
    Column(
        modifier = Modifier
            .padding(
                start = 30.dp,
                top = 2.dp,
                end = 30.dp,
                bottom = 50.dp
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // headlineLarge is kept for weight, but its size is overridden to 22sp and its color to
        // the scheme's onSecondary.
        Text(
            text = stringResource(R.string.accessibility_permission_required),
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.headlineLarge.copy(
                color = MaterialTheme.colorScheme.onSecondary,
                fontSize = 22.sp
            ),
        )
        Text(
            text = stringResource(R.string.we_request_this_permission_to_enable_short_video_detection),
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodySmall.copy(
                color = MaterialTheme.colorScheme.secondary,
                fontSize = 15.sp
            ),
        )
        Text(
            text = stringResource(R.string.stay_on_track_and_minimize_distractions),
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodySmall.copy(
                color = MaterialTheme.colorScheme.secondary,
                fontSize = 15.sp
            ),
        )

        // Joins three resource strings into one paragraph, each in its own span. stringResource
        // may be called inside the builder because buildAnnotatedString is inline and runs within
        // this composable.
        val textInstruction = buildAnnotatedString {

            withStyle(
                SpanStyle(color = MaterialTheme.colorScheme.secondaryContainer)
            ) {
                append(stringResource(R.string.tap_on))
            }

            // The middle span reuses R.string.agree, the same text as the Agree button's label, so
            // the instruction names the button as the user sees it. The outline color plus
            // underline set it apart from the text around it.
            withStyle(
                SpanStyle(
                    color = MaterialTheme.colorScheme.outline,
                    textDecoration = TextDecoration.Underline
                )
            ) {
                append(stringResource(R.string.agree))
            }

            withStyle(
                SpanStyle(color = MaterialTheme.colorScheme.secondaryContainer)
            ) {
                append(stringResource(R.string.and_flow_these_two_steps))
            }
        }

        Text(
            text = textInstruction,
            modifier = Modifier.padding(top = 30.dp)
        )

        // The step headings take their style color from the bare onSecondary imported from the
        // theme package, not from MaterialTheme.colorScheme.onSecondary as the texts above do.
        Text(
            text = stringResource(R.string._1_click_on),
            modifier = Modifier
                .padding(top = 10.dp),
            style = MaterialTheme.typography.titleSmall.copy(
                color = onSecondary,
                fontSize = 20.sp
            )
        )

        // IntrinsicSize.Min sizes the card to the height its content needs, which bounds the Row.
        // Without it, the divider's fillMaxHeight would take the full height on offer and stretch
        // the card. The container is the secondary color at 30% alpha.
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 6.dp)
                .height(IntrinsicSize.Min),
            shape = RoundedCornerShape(8.dp),
            colors = CardDefaults.cardColors().copy(containerColor = MaterialTheme.colorScheme.secondary.copy(alpha = 0.3f)),
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Padding comes before the width fraction, so the fraction applies to the width
                // left after 16dp of horizontal padding. On a 300dp card the image gets 0.32 × 284
                // ≈ 91dp. As the Row's first child, it measures against the full card width.
                Image(
                    painter = painterResource(R.drawable.image_one),
                    contentDescription = "",
                    modifier = Modifier
                        .padding(horizontal = 8.dp, vertical = 8.dp)
                        .fillMaxWidth(0.32f)
                )
                // A 2dp divider painted in the background color; fillMaxHeight makes it span the
                // card's intrinsic height.
                Box(
                    Modifier
                        .width(2.dp)
                        .fillMaxHeight()
                        .background(MaterialTheme.colorScheme.background)
                )
                // As the last child, the text receives whatever width the image and divider leave.
                // fillMaxSize lets it take all of that width and the card's full height.
                Text(
                    text = stringResource(R.string.go_to_settings_and_find_downloaded_apps),
                    modifier = Modifier
                        .padding(end = 8.dp)
                        .fillMaxSize(),
                    style = MaterialTheme.typography.bodySmall.copy(
                        color = MaterialTheme.colorScheme.secondary,
                    )
                )
            }

        }

        Text(
            text = stringResource(R.string._2_select),
            modifier = Modifier
                .padding(top = 10.dp),
            style = MaterialTheme.typography.titleSmall.copy(
                color = onSecondary,
                fontSize = 20.sp
            )
        )
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 6.dp)
                .height(IntrinsicSize.Min),
            shape = RoundedCornerShape(8.dp),
            colors = CardDefaults.cardColors().copy(containerColor = MaterialTheme.colorScheme.secondary.copy(alpha = 0.3f)),
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Same layout as the first card, but the image takes 0.4 of the width, so the text
                // gets less room. On a 300dp card that is 0.4 × 284 ≈ 114dp plus padding.
                Image(
                    painter = painterResource(R.drawable.image_two),
                    contentDescription = "",
                    modifier = Modifier
                        .padding(horizontal = 8.dp, vertical = 8.dp)
                        .fillMaxWidth(0.4f)
                )
                Box(
                    Modifier
                        .width(2.dp)
                        .fillMaxHeight()
                        .background(MaterialTheme.colorScheme.background)
                )
                Text(
                    text = stringResource(R.string.find_and_click_on_blockit_and_go_next_screen),
                    modifier = Modifier
                        .padding(horizontal = 8.dp)
                        .fillMaxWidth(),
                    style = MaterialTheme.typography.bodySmall.copy(
                        color = MaterialTheme.colorScheme.secondary
                    )
                )
            }

        }

        // Text lets its color argument win over the style's color. This heading is therefore drawn
        // in secondaryContainer, not the onSecondary given in its style as on the other step
        // headings.
        Text(
            text = stringResource(R.string._3_enable),
            modifier = Modifier
                .padding(top = 5.dp),
            color = secondaryContainer,
            style = MaterialTheme.typography.titleSmall.copy(
                color = onSecondary,
                fontSize = 20.sp
            )
        )
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 6.dp)
                .height(IntrinsicSize.Min),
            shape = RoundedCornerShape(8.dp),
            colors = CardDefaults.cardColors().copy(containerColor = MaterialTheme.colorScheme.secondary.copy(alpha = 0.3f)),
        ) {

            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The widest image of the three, at 0.45 of the width, with 12dp end padding
                // instead of 8dp before the divider.
                Image(
                    painter = painterResource(R.drawable.image_three),
                    contentDescription = "",
                    modifier = Modifier
                        .padding(start = 8.dp, end = 12.dp, top = 8.dp, bottom = 8.dp)
                        .fillMaxWidth(0.45f)
                )
                Box(
                    Modifier
                        .width(2.dp)
                        .fillMaxHeight()
                        .background(MaterialTheme.colorScheme.background)
                )
                // Unlike the other two cards, this text has no fill modifier, so it wraps to its
                // own width inside the space left over.
                Text(
                    text = stringResource(R.string.turn_on_the_switch),
                    modifier = Modifier
                        .padding(end = 6.dp, top = 0.dp, bottom = 0.dp),
                    style = MaterialTheme.typography.bodySmall.copy(
                        color = MaterialTheme.colorScheme.secondary
                    )
                )
            }
        }

        // It fills the width but sets no TextAlign, so the note is start-aligned, unlike the
        // centered introductory texts.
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

        // SpaceBetween pushes the decline button to the start edge and the agree button to the end
        // edge, whatever their widths.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 2.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The lambda only forwards the click to the caller's function; hiding the sheet or
            // changing state is left to the caller.
            OutlinedButton(
                onClick = { notNow() },
                border = BorderStroke(
                    1.dp,
                    MaterialTheme.colorScheme.secondary
                ),
            ) {
                Text(
                    text = stringResource(R.string.not_now),
                    style = MaterialTheme.typography.titleSmall.copy(
                        color = MaterialTheme.colorScheme.onSecondary,
                        fontSize = 20.sp
                    )
                )
            }

            // Agree gets a 2dp border against the 1dp border on the outlined button, giving it
            // more visual weight.
            Button(
                onClick = { agree() },
                modifier = Modifier.wrapContentSize(),
                border = BorderStroke(
                    2.dp,
                    MaterialTheme.colorScheme.secondary
                ),
            ) {

                Text(
                    text = stringResource(id = R.string.agree),
                    style = MaterialTheme.typography.titleSmall.copy(
                        color = MaterialTheme.colorScheme.onSecondary,
                        fontSize = 20.sp
                    )
                )
            }
        }

    }
}

@PreviewLanguage
@Composable
private fun PermissionSheetPreview() {
    BlockerTheme {
    }
}
