/*
 * Draws one row of a setup card, with a localized label at the start and a tilted, circle-clipped
 * tap icon at the end, pushed apart by SpaceBetween. The object is called like a function through
 * its operator invoke and takes the enclosing ColumnScope as its argument. All sizes and paddings
 * are fixed, so the row always has the same height, whatever its label says.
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
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.galvanix.blockit.R
import com.galvanix.blockit.presentation.theme.secondaryContainer

internal object DownloadedAppsStepRow {
    // Card row for step one: downloaded apps
    @Composable
    operator fun invoke(
        cardScope: ColumnScope,
    ): Unit {
        // The first padding sits outside the fixed 42dp height, so the row takes 4 + 42 + 4 = 50dp
        // vertically and stops 10dp short of the right edge. The second padding then narrows the
        // content inside those 42dp, which leaves the icon 10 + 8 = 18dp from the right edge.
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
            // Its own 10dp start padding adds to the row's inner 10dp, so the label begins 20dp
            // from the row's left edge.
            Text(
                text = stringResource(id = R.string.downloaded_apps),
                color = secondaryContainer,
                fontSize = 20.sp,
                fontWeight = FontWeight.W400,
                modifier = Modifier.padding(start = 10.dp)
            )
            // The icon is clipped to a circle at 26dp and then turned 320 degrees clockwise, which
            // reads as a 40 degree tilt the other way. The null color filter keeps the drawable's
            // own colors.
            Image(
                painterResource(id = R.drawable.tap_icon),
                contentDescription = "step one downloaded apps",
                modifier = Modifier
                    .size(26.dp)
                    .clip(shape = CircleShape)
                    .rotate(320f),
                colorFilter = null
            )
        }
    }
}
