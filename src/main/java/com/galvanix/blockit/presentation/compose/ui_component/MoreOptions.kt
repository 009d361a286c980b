/*
 * Shows two buttons stacked in a column, Customize and then User Guide, and calls the matching
 * callback when one is tapped; the screen that hosts it decides what each tap does.
 */
package com.galvanix.blockit.presentation.compose.ui_component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import com.galvanix.blockit.presentation.theme.BlockerTheme

@Composable
fun MoreOptions(
    onCustomizeClick: () -> Unit,
    onUserGuideClick: () -> Unit
) {
    val contentColor = Color.White
    // One color set serves both buttons so they look the same: white text on the theme's secondary
    // color.
    val secondaryColorStyle = ButtonDefaults.buttonColors(
        contentColor = contentColor,
        containerColor = MaterialTheme.colorScheme.secondary,
        disabledContainerColor = Color.Gray
    )

    // The column places the buttons from the top-start corner, and wrapContentSize makes each
    // button only as wide as its label.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Button(
            onClick = { onCustomizeClick() },
            modifier = Modifier.wrapContentSize(),
            colors = secondaryColorStyle
        ) { Text("Customize") }
        Button(
            onClick = { onUserGuideClick() },
            modifier = Modifier.wrapContentSize(),
            colors = secondaryColorStyle
        ) { Text("User Guide") }
    }

}

@Preview(showBackground = true)
@Composable
private fun MoreOptionsPreview() {
    BlockerTheme {
        // The preview passes empty callbacks, and the trailing lambda fills onUserGuideClick.
        MoreOptions({}) {}
    }
}
