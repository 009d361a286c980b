/*
 * Composable lambdas that show AnimatedPausedButton with local toggle state, either alone or on a
 * primary-colored Surface that reuses the first lambda as its content.
 */
package com.galvanix.blockit.presentation.compose.ui_component

import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier

@Suppress("unused", "FunctionName", "PrivatePropertyName")
public object PauseButtonLambdas {
  internal val pauseButtonPreview: @Composable () -> Unit = @Composable {
    // remember keeps isRunning across recompositions of this lambda; each click callback flips it,
    // so false becomes true, then false again.
    var isRunning by remember { mutableStateOf(value = false) }
    AnimatedPausedButton { isRunning = !isRunning }
  }
  internal val pauseButtonOnPrimary: @Composable () -> Unit = { Surface(
    modifier = Modifier.wrapContentSize(),
    color = MaterialTheme.colorScheme.primary,
    content = pauseButtonPreview
  ) }
}
