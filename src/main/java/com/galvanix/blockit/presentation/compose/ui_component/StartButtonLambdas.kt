/*
 * Builds two composable lambdas that show StartButton with a remembered false flag and a no-op
 * click handler, first alone and then inside a full-size, primary-colored Surface.
 */
package com.galvanix.blockit.presentation.compose.ui_component

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier

/**
 * remember keeps this state across recompositions, but nothing here writes it, so StartButton
 * always receives false.
 */
internal val startButtonPreview: @Composable () -> Unit = { val firstServiceRun = remember { mutableStateOf(false) }
        StartButton(
            firstServiceRun.value,
            { },
        ) }

internal val startButtonOnPrimary: @Composable () -> Unit = { Surface( modifier = Modifier.fillMaxSize(), color = MaterialTheme.colorScheme.primary, ) {
        val firstServiceRun = remember { mutableStateOf(false) }
        StartButton(
            firstServiceRun.value,
            {  },
        )
    } }
