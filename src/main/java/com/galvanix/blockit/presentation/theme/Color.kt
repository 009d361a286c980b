/*
 * Fixed colours that Theme.kt maps into the app's dark Material scheme; the step rows also read
 * secondaryContainer directly.
 */
package com.galvanix.blockit.presentation.theme

import androidx.compose.ui.graphics.Color

val primary = Color(0xFF1B2A41)
val onPrimary = Color(0xFFFFFFFF)
val primaryContainer = Color(0xFF4DD0E1)
val secondary = Color(0xFF1E9E8F)
val onSecondary = Color(0xFFFFFFFF)
val secondaryContainer = Color(0xFFB2DFDB)
val tertiary = Color(0xFF162032)
val outline = Color(0xFFFFB74D)
val background = Color(0xFF0B1220)
