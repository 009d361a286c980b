/*
 * Composable lambdas stored as fields of one object: two RowScope label lambdas that show a string
 * resource in titleMedium, a MoreOptions call with empty click handlers, and that call placed on a
 * primary-colored Surface. The Surface lambda passes the preview lambda as its content, so any
 * edit to the preview shows in both.
 */
package com.galvanix.blockit.presentation.compose.ui_component

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import com.galvanix.blockit.R

@Suppress("unused", "FunctionName", "PrivatePropertyName")
public object MoreOptionsLambdas {
  /**
   * The semantics modifier has an empty block and sets mergeDescendants to false; userGuideLabel
   * below repeats this with another string.
   */
  internal val customizeLabel: @Composable RowScope.() -> Unit = {
    Text(
      text = stringResource(id = R.string.customize),
      modifier = Modifier.semantics(mergeDescendants = false) {
    },
      style = MaterialTheme.typography.titleMedium
    )
  }
  internal val userGuideLabel: @Composable RowScope.() -> Unit = {
    Text(
      text = stringResource(id = R.string.user_guide),
      modifier = Modifier.semantics(mergeDescendants = false) {
    },
      style = MaterialTheme.typography.titleMedium
    )
  }
  internal val moreOptionsPreview: @Composable () -> Unit = { MoreOptions(
    onCustomizeClick = { },
    onUserGuideClick = { }
  ) }
  internal val moreOptionsOnPrimary: @Composable () -> Unit = { Surface(
    modifier = Modifier.wrapContentWidth(),
    color = MaterialTheme.colorScheme.primary,
    content = moreOptionsPreview
  ) }
}
