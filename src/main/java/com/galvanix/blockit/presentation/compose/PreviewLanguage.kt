/*
 * Tagged composables get the phone preview plus a separate Persian-locale preview.
 */
package com.galvanix.blockit.presentation.compose

import androidx.compose.ui.tooling.preview.Preview

@PreviewDeviceType
@Preview(name = "Persian", locale = "fa")
annotation class PreviewLanguage
