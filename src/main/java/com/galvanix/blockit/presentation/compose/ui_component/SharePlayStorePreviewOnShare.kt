/*
 * Singleton holding a no-op onShare callback of type () -> Unit.
 */
package com.galvanix.blockit.presentation.compose.ui_component

@Suppress("unused", "FunctionName", "PrivatePropertyName")
public object SharePlayStorePreviewOnShare {
  internal val onShare: Function0<Unit> = { }
}
