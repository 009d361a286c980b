package com.galvanix.blockit.presentation.compose.ui_component

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

/**
 * Empty RowScope content that emits nothing when used as a row slot.
 */
internal val lambda1: @Composable RowScope.() -> Unit = {}

internal val lambda2: @Composable () -> Unit = {}

internal val lambda3: @Composable () -> Unit = {}
