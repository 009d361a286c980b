/*
 * Draws the setup card's accessibility row, with a localized label at the start and a toggle icon
 * at the end, pushed apart by SpaceBetween inside a fixed 42dp height. Like the other step rows it
 * is used as a function through its operator invoke and takes the enclosing ColumnScope. It
 * differs from them in its larger, theme-tinted icon and its narrower right inset.
 */
package com.galvanix.blockit.presentation.compose.sheet_item

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.galvanix.blockit.R
import com.galvanix.blockit.presentation.theme.secondaryContainer

internal object EnableAccessibilityStepRow {
    // Card row for the step that enables accessibility
    @Composable
    operator fun invoke(
        cardScope: ColumnScope,
    ): Unit {
        // Unlike the sibling rows there is no outer end padding, so the only right inset is the
        // inner 14dp. Vertically, the outer 4dp on each side wraps the 42dp height, for 50dp in
        // all.
        Row(
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    top = 4.dp,
                    bottom = 4.dp
                )
                .height(42.dp)
                .padding(
                    start = 10.dp,
                    end = 14.dp
                )
        ) {
            // The label's 10dp start padding stacks on the row's 10dp, so the text starts 20dp
            // from the left edge.
            Text(
                text = stringResource(id = R.string.accessibility),
                color = secondaryContainer,
                fontSize = 20.sp,
                fontWeight = FontWeight.W400,
                modifier = Modifier.padding(start = 10.dp)
            )
            // The tint replaces the drawable's colors with the theme's primaryContainer, so the
            // toggle follows the active color scheme. At 36dp it is larger than the 26dp icons of
            // the other rows but still fits inside the 42dp row height.
            Image(
                painter = painterResource(id = R.drawable.baseline_toggle_on_24),
                colorFilter = ColorFilter.tint(
                    color = MaterialTheme.colorScheme.primaryContainer,
                ),
                contentDescription = "step two enable accessibility",
                modifier = Modifier.size(36.dp)
            )
        }
    }
}
