/*
 * Renders a stateless sheet body that asks the user to enable auto-start: a centered title and
 * explanation, a label, a tinted card with manual instructions beside an icon, and a centered
 * Check button. The composable keeps no state and reads no permission status, so its only output
 * is the onClickToCheck callback. The caller decides what checking means and whether the sheet
 * closes. A private preview shows it inside the app theme with a no-op callback.
 */
package com.galvanix.blockit.presentation.compose.sheet_item

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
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
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.galvanix.blockit.R
import com.galvanix.blockit.presentation.compose.PreviewLanguage
import com.galvanix.blockit.presentation.theme.BlockerTheme
import com.galvanix.blockit.presentation.theme.onSecondary
import com.galvanix.blockit.presentation.theme.secondaryContainer

/*** auto start permission activation ui**/
@Composable
fun AutoStartManageUi(onClickToCheck: () -> Unit){
    // The asymmetric padding leaves extra room below the button, and Alignment.Start applies only
    // to children that do not fill the width, such as the label.
    Column(
        modifier = Modifier
            .padding(start = 30.dp, end = 30.dp, top = 20.dp, bottom = 50.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // fillMaxWidth is needed for TextAlign.Center to center the title across the sheet.
        // Without it, the text box would wrap its content and sit at the start.
        Text(
            text = stringResource(R.string.background_autostart_enabled),
            modifier = Modifier
                .fillMaxWidth(),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.headlineLarge.copy(
                color = MaterialTheme.colorScheme.onSecondary,
                fontSize = 22.sp
            )
        )
        Text( stringResource(R.string.this_permission_is_required_to_continue_running_after_phone_restarts),
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 4.dp),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodySmall.copy(
                color = MaterialTheme.colorScheme.secondary,
                fontSize = 15.sp
            )
        )
        // The explicit color argument takes precedence over the color inside style, so this label
        // draws in secondaryContainer rather than onSecondary.
        Text(
            text = stringResource(R.string.autostart),
            modifier = Modifier
                .padding(top = 14.dp),
            style = MaterialTheme.typography.titleSmall.copy(
                color = onSecondary,
                fontSize = 20.sp
            ),
            color = secondaryContainer,
        )
        // IntrinsicSize.Min makes the card as tall as its tallest child needs, so the row's
        // vertical centering lines the icon up against the wrapped text. The container uses the
        // secondary color at 30% alpha.
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 6.dp)
                .height(IntrinsicSize.Min),
            shape = RoundedCornerShape(8.dp),
            colors = CardDefaults.cardColors().copy(containerColor = MaterialTheme.colorScheme.secondary.copy(alpha = 0.3f))
        ){
            // Both children are weighted, so the width is split 0.9 to 0.1: on a 300dp-wide row,
            // the text gets 270dp and the icon slot gets 30dp.
            Row (
                modifier = Modifier
                    .fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ){
                Text( "Permission need to be activated manually. Find \"Block It\" from apps list or in Managed apps",
                    modifier = Modifier
                        .weight(0.9f)
                        .padding(vertical = 14.dp, horizontal = 8.dp),
                    textAlign = TextAlign.Start,
                    style = MaterialTheme.typography.bodySmall.copy(
                        color = MaterialTheme.colorScheme.onPrimary,
                        fontSize = 16.sp
                    )
                )
                // wrapContentSize lets the drawable keep its own size and centers it inside the
                // narrow weighted slot instead of stretching it.
                Image(
                    painter = painterResource(R.drawable.manual),
                    contentDescription = "manual activation",
                    modifier =  Modifier
                        .weight(0.1f)
                        .padding(horizontal = 2.dp)
                        .wrapContentSize()
                )
            }
        }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 12.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The click only forwards to onClickToCheck; any permission query or navigation
            // happens in the caller.
            Button(
                onClick = { onClickToCheck.invoke() },
                modifier = Modifier.wrapContentSize(),
                border = BorderStroke(2.dp, MaterialTheme.colorScheme.secondary),
                content = {
                    Text(
                        text = "Check",
                        style= MaterialTheme.typography.bodySmall.copy(
                            color = MaterialTheme.colorScheme.onSecondary,
                            fontSize = 18.sp,
                        )
                    )
                }
            )
        }
    }
}
@PreviewLanguage
@Composable
private fun AutoStartSheetPreview() {
    // BlockerTheme supplies the MaterialTheme colors and typography that the composable reads, so
    // the preview matches the app's styling.
    BlockerTheme {
        AutoStartManageUi(onClickToCheck = {})
    }
}
