/*
 * Holds composable lambdas that render SharePlayStore with two no-op callbacks, once bare and once
 * on a primary-colored Surface, plus two empty ColumnScope slot lambdas.
 */
package com.galvanix.blockit.presentation.compose.ui_component

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Emits no UI, filling a ColumnScope slot with nothing.
 */
internal val emptyRateIcon: @Composable ColumnScope.() -> Unit = { }

internal val emptyShareIcon: @Composable ColumnScope.() -> Unit = { }

internal val sharePlayStorePreview: @Composable () -> Unit = { SharePlayStore( {}, {} ) }

/**
 * wrapContentWidth sizes the Surface to the component's width rather than the screen.
 */
internal val sharePlayStoreOnPrimary: @Composable () -> Unit = { Surface( modifier = Modifier.wrapContentWidth(), color = MaterialTheme.colorScheme.primary, ) {
        SharePlayStore(
            {},
            {},
        )
    } }
