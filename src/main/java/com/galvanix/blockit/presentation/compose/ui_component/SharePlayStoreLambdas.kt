package com.galvanix.blockit.presentation.compose.ui_component

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Empty column content: the lambda gets the column scope but emits nothing.
 */
internal val sharePlayStoreLambda1: @Composable ColumnScope.() -> Unit = { }

internal val sharePlayStoreLambda2: @Composable ColumnScope.() -> Unit = { }

internal val sharePlayStoreLambda3: @Composable () -> Unit = { SharePlayStore( {}, {} ) }

/**
 * Both callbacks are empty lambdas. The primary-coloured Surface shows the component on the
 * theme's primary background, only as wide as its content.
 */
internal val sharePlayStoreLambda4: @Composable () -> Unit = { Surface( modifier = Modifier.wrapContentWidth(), color = MaterialTheme.colorScheme.primary, ) {
        SharePlayStore(
            {},
            {},
        )
    } }
