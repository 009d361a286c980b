/*
 * Shared no-op composable lambdas that render nothing, usable as empty defaults for the
 * troubleshoot UI's content slots.
 */
package com.galvanix.blockit.presentation.compose.ui_component

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

/**
 * Takes a RowScope receiver, so it fits only row-scoped content slots.
 */
internal val emptyEnableAutoStartLabel: @Composable RowScope.() -> Unit = {}

internal val emptyTroubleshootUiPreview: @Composable () -> Unit = {}

internal val emptyTroubleshootUiOnPrimary: @Composable () -> Unit = {}
