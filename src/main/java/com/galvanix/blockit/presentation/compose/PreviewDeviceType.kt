/*
 * Marks composables to be previewed on a single 393×851 dp phone spec.
 */
package com.galvanix.blockit.presentation.compose

import androidx.compose.ui.tooling.preview.Preview

@Preview(name = "smallPhone", device = "spec:width=393dp,height=851dp")
annotation class PreviewDeviceType
