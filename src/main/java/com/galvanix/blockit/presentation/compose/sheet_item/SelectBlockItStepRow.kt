/*
 * Draws the row that names this app in the setup card, with a fixed label at the start and the
 * circle-clipped app logo at the end, separated by SpaceBetween. It is invoked like a function
 * with the enclosing ColumnScope. Its spacing matches the downloaded-apps row exactly, so the two
 * share the same insets and the same 50dp total height.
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
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.galvanix.blockit.R
import com.galvanix.blockit.presentation.theme.secondaryContainer

internal object SelectBlockItStepRow {
    // Card row for the step that selects Block It
    @Composable
    operator fun invoke(
        cardScope: ColumnScope,
    ): Unit {
        // The outer padding wraps the 42dp height and keeps the row 10dp off the right edge. The
        // inner padding adds 10dp at the start and 8dp at the end, so the logo ends 18dp from the
        // right edge.
        Row(
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    top = 4.dp,
                    bottom = 4.dp,
                    end = 10.dp
                )
                .height(42.dp)
                .padding(
                    start = 10.dp,
                    end = 8.dp
                )
        ) {
            // This label is a literal rather than a string resource, so it stays the same in every
            // locale. Its extra 10dp start padding places it 20dp from the left edge.
            Text(
                text = "Block It",
                color = secondaryContainer,
                fontSize = 20.sp,
                fontWeight = FontWeight.W400,
                modifier = Modifier.padding(start = 10.dp)
            )

            // The logo is drawn at 26dp and clipped to a circle, without the rotation used in the
            // downloaded-apps row. The null color filter leaves its colors untouched.
            Image(
                painterResource(id = R.drawable.icon_block_it_logo),
                contentDescription = "step two select block it",
                modifier = Modifier
                    .size(26.dp)
                    .clip(shape = CircleShape),
                colorFilter = null
            )
        }
    }
}
