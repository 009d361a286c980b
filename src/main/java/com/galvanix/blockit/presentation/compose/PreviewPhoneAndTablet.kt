/*
 * Multipreview annotation that renders each tagged composable on three device specs.
 */
package com.galvanix.blockit.presentation.compose

import androidx.compose.ui.tooling.preview.Preview

@Preview(name = "smallPhone", device = "spec:width=393dp,height=851dp")
@Preview(name = "phone", device = "spec:width=411dp,height=891dp")
@Preview(name = "tablet", device = "spec:width=1280dp,height=800dp,dpi=240")
annotation class PreviewPhoneAndTablet
