/*
 * Holds the star image that fills the rate badge's ColumnScope slot. The lambda is built once in
 * an object, so every caller shares one instance.
 */
package com.galvanix.blockit.presentation.compose.ui_component

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.galvanix.blockit.R

@Suppress("unused", "FunctionName", "PrivatePropertyName")
public object SharePlayStoreRateIcon {
  /**
   * Padding comes before size, so the 20dp star sits inside 10dp on each side, a 40dp square
   * overall.
   */
  internal val rateIcon: @Composable ColumnScope.() -> Unit = @Composable {
    // The transparent background paints nothing. Because padding comes first in the chain, the
    // background covers the full padded area, not just the star. The description "rate_us" is what
    // accessibility services read for this image.
    Image(
      painter = painterResource(id = R.drawable.outline_star_rate_24),
      contentDescription = "rate_us",
      modifier = Modifier.padding(10.dp).background(color = Color.Transparent).size(20.dp)
    )
  }
}
