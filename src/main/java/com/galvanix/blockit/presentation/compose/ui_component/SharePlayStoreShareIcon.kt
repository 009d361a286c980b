/*
 * Holds the share image that fills the share badge's ColumnScope slot. It is stored once in an
 * object, so every use gets the same lambda.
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
public object SharePlayStoreShareIcon {
  /**
   * Same layout as the star icon: 20dp plus 10dp padding per side gives a 40dp square.
   */
  internal val shareIcon: @Composable ColumnScope.() -> Unit = @Composable {
    // The transparent background paints nothing and spans the padded area because padding precedes
    // it. The description "share" is what accessibility services announce for this image.
    Image(
      painter = painterResource(id = R.drawable.outline_share_24),
      contentDescription = "share",
      modifier = Modifier.padding(10.dp).background(color = Color.Transparent).size(20.dp)
    )
  }
}
