/*
 * Supplies two composable lambdas that draw SupportedAppList with no arguments, the second wrapped
 * in a Surface using the theme's primary color.
 */
package com.galvanix.blockit.presentation.compose.ui_component

import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal val supportedAppListPreview: @Composable () -> Unit = { SupportedAppList() }

/**
 * wrapContentSize sizes the Surface to the list.
 */
internal val supportedAppListOnPrimary: @Composable () -> Unit = { Surface( modifier = Modifier.wrapContentSize(), color = MaterialTheme.colorScheme.primary, ) {
        SupportedAppList()
    } }
