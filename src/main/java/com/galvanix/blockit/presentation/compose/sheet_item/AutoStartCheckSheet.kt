/*
 * Renders a sheet body that asks the user to confirm autostart is enabled, then reports the answer
 * through one of two callbacks. One local checkbox flag drives both the button's label and which
 * callback its click invokes. The caller learns the choice only when the button is pressed, not
 * when the box is toggled. The flag lives only inside this composable, so a fresh composition
 * starts unchecked.
 */
package com.galvanix.blockit.presentation.compose.sheet_item

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.galvanix.blockit.R
import com.galvanix.blockit.presentation.compose.PreviewLanguage
import com.galvanix.blockit.presentation.theme.BlockerTheme
import com.galvanix.blockit.presentation.theme.onSecondary
import com.galvanix.blockit.presentation.theme.secondaryContainer

/**
 * The caller supplies onChecked for a confirmed answer and onNotSure otherwise; each button click
 * runs exactly one of them.
 */
@Composable
fun AutoStartCheckSheet(
    onChecked: () -> Unit,
    onNotSure: () -> Unit
) {
    // remember keeps the flag across recompositions, so toggling the checkbox survives the redraw
    // it triggers.
    var isChecked by remember {
        mutableStateOf(false)
    }
    Column(
        modifier = Modifier
            .padding(start = 30.dp, top = 20.dp, end = 30.dp, bottom = 50.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = stringResource(R.string.confirm_autostart_enabled),
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodySmall.copy(
                color = MaterialTheme.colorScheme.onSecondary,
                fontSize = 18.sp
            )
        )
        // An explicit color argument takes precedence over the color set in style, so this text is
        // drawn in secondaryContainer, not onSecondary.
        Text(
            text = stringResource(R.string.autostart),
            modifier = Modifier
                .padding(top = 14.dp),
            color = secondaryContainer,
            style = MaterialTheme.typography.titleSmall.copy(color = onSecondary, fontSize = 20.sp)
        )
        // The card is tinted with the theme's secondary color at 30% alpha. IntrinsicSize.Min sets
        // its height to the minimum intrinsic height of its content.
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 6.dp)
                .height(IntrinsicSize.Min),
            shape = RoundedCornerShape(8.dp),
            colors = CardDefaults.cardColors()
                .copy(containerColor = MaterialTheme.colorScheme.secondary.copy(alpha = 0.3f)),
            content = {
            }
        )

        // The outer row places the checkbox group at the start and the button at the end.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 32.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {

            Row(
                modifier = Modifier
                    .padding(horizontal = 0.dp, vertical = 0.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    modifier = Modifier,
                    text = stringResource(R.string.already_enabled),
                    color = MaterialTheme.colorScheme.onPrimary,
                    style = MaterialTheme.typography.bodyLarge
                )
                // Toggling only updates local state; no callback fires until the button is
                // pressed.
                Checkbox(
                    checked = isChecked,
                    onCheckedChange = { isChecked = it },
                    colors = CheckboxDefaults.colors(
                        checkedColor = Color.White,
                        uncheckedColor = Color.White,
                        checkmarkColor = Color.Black
                    ),
                )
            }

            // Weight 1f takes all leftover width and pushes the button to the right edge. For
            // example, a 300dp row with a 180dp checkbox group and an 80dp button leaves 40dp for
            // the spacer.
            Spacer(Modifier.weight(1f))
            // The border is built during composition, so it picks up the current theme's secondary
            // color.
            val border = BorderStroke(2.dp, MaterialTheme.colorScheme.secondary)
            // The click reads isChecked when it happens, so the latest checkbox value decides the
            // callback: checked calls onChecked, unchecked calls onNotSure.
            Button(
                modifier = Modifier.wrapContentSize(),
                onClick = {
                    if (isChecked) onChecked() else onNotSure()
                },
                border = border,
            ) {
                // The label reads the same flag as the click handler, showing confirm when checked
                // and not sure otherwise, so what the user reads matches the action taken.
                Text(
                    text = stringResource(if (isChecked) R.string.confirm else R.string.not_sure),
                    style = MaterialTheme.typography.bodyMedium
                )
            }

        }

    }
}

@PreviewLanguage
@Composable
private fun AutoStartCheckSheetPreview() {
    // The preview is wrapped in the app theme so that theme colors resolve.
    BlockerTheme {

    }
}
