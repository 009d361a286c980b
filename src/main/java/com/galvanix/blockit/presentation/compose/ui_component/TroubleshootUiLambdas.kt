/*
 * Provides a RowScope text lambda and two composable lambdas that render TroubleshootUi with a
 * no-op callback, once bare and once on a primary-colored Surface.
 */
package com.galvanix.blockit.presentation.compose.ui_component

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * The RowScope receiver lets this fill a Row-style content slot, and the text takes the theme's
 * bodyLarge style.
 */
internal val enableAutoStartLabel: @Composable RowScope.() -> Unit = { Text(
                text = "Enable AutoStart",
                style = MaterialTheme.typography.bodyLarge,
            ) }

internal val troubleshootUiPreview: @Composable () -> Unit = { TroubleshootUi( {} ) }

internal val troubleshootUiOnPrimary: @Composable () -> Unit = { Surface( modifier = Modifier.wrapContentSize(), color = MaterialTheme.colorScheme.primary, ) {
        TroubleshootUi(
            {},
        )
    } }
