package com.galvanix.blockit.presentation.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Typography
import androidx.compose.material3.darkColorScheme
import androidx.compose.runtime.Composable

/**
 * One dark scheme: the main screen sits on primary, the sheets on tertiary and the buttons on
 * secondary; every text colour the screens use on them stays light.
 */
private val colorScheme = darkColorScheme(
    primary = primary,
    onPrimary = onPrimary,
    primaryContainer = primaryContainer,
    secondary = secondary,
    onSecondary = onSecondary,
    secondaryContainer = secondaryContainer,
    tertiary = tertiary,
    onTertiary = onPrimary,
    outline = outline,
    background = background,
)

@Composable
fun BlockerTheme(content: @Composable () -> Unit) {
    MaterialTheme(colorScheme = colorScheme, typography = Typography(), content = content)
}
