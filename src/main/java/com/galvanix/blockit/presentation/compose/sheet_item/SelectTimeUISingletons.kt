/*
 * Two composable lambdas render SelectTimeUI with fixed inputs: one shows it with the
 * pause-till-next picker type and empty callbacks, and the other places that same lambda inside a
 * primary-coloured Surface.
 */
package com.galvanix.blockit.presentation.compose.sheet_item

import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

internal val selectTimeUIPreview: @Composable () -> Unit =
    @Composable {
        // The state is read immediately and nothing keeps a reference to write it, so the value is
        // always the enum constant's name.
        val pauseTimeSelector =
            remember {
                mutableStateOf(
                    TimePickerType.PAUSE_PICKER_TILL_NEXT_MINT.name,
                )
            }.value
        // The empty callbacks mean configuring or cancelling in this UI has no effect.
        SelectTimeUI(
            timePickerType = pauseTimeSelector,
            userBasedConfig = {
            },
            cancel = {
            },
        )
    }

/**
 * Passes selectTimeUIPreview itself as content, so both lambdas compose identical UI.
 */
internal val selectTimeUIOnPrimary: @Composable () -> Unit =
    @Composable {
        // The surface sizes to selectTimeUIPreview's content.
        Surface(
            modifier = Modifier.wrapContentSize(),
            color = MaterialTheme.colorScheme.primary,
            content = selectTimeUIPreview,
        )
    }
