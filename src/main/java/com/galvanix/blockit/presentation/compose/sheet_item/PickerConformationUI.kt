/*
 * A confirmation row for a picker sheet, with a cancel label on the left and a set label on the
 * right, pushed apart by SpaceBetween. Each label calls the lambda the caller passes in. The
 * composable holds no state, so the caller decides what confirming or cancelling does.
 */
package com.galvanix.blockit.presentation.compose.sheet_item

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.galvanix.blockit.R
import com.galvanix.blockit.presentation.compose.PreviewLanguage
import com.galvanix.blockit.presentation.theme.BlockerTheme

@Composable
fun PickerConformationUi(set: () -> Unit, cancel: () -> Unit) {
    // Top padding is zero here because the inner Row adds its own 20dp at the top.
    Column(
        modifier = Modifier.padding(
            start = 20.dp, end = 20.dp, bottom = 40.dp, top = 0.dp
        ), horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 20.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            // The clickable modifier comes after padding, so only the text itself responds to taps
            // and the 16dp margin around it does not.
            Text(
                text = stringResource(R.string.cancel),
                modifier = Modifier
                    .padding(16.dp)
                    .clickable(onClick = cancel),
                color = MaterialTheme.colorScheme.onSecondary,
                style = MaterialTheme.typography.bodyLarge.copy(fontSize = 22.sp),
            )
            // This label uses onPrimary while cancel uses onSecondary, so the two actions look
            // different.
            Text(
                text = stringResource(R.string.set),
                modifier = Modifier
                    .padding(16.dp)
                    .clickable(onClick = set),
                color = MaterialTheme.colorScheme.onPrimary,
                style = MaterialTheme.typography.bodyLarge.copy(fontSize = 22.sp),
            )
        }
    }
}


@PreviewLanguage
@Composable
private fun PickerConformationUiPreview() {
    // The theme wrapper lets MaterialTheme colors and typography resolve in the preview.
    BlockerTheme {
        // The empty lambdas let the preview render without any behaviour attached.
        PickerConformationUi(set = { }, cancel = { })
    }
}
