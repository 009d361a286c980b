package com.galvanix.blockit.presentation.compose.ui_component

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import com.galvanix.blockit.R

/**
 * The Customize label, twin of the User Guide label in ComposableSingletonsMoreOptionsKt.
 */
internal val MoreOptionsLambda1: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(id = R.string.customize),
        modifier = Modifier.semantics(mergeDescendants = false) {
        },
        style = MaterialTheme.typography.titleMedium
    )
}
