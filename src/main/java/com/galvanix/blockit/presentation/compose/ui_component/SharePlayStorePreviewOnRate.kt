/*
 * Singleton holding a no-op onRate callback of type () -> Unit.
 */
package com.galvanix.blockit.presentation.compose.ui_component

@Suppress("unused", "FunctionName", "PrivatePropertyName")
public object SharePlayStorePreviewOnRate {
  internal val onRate: Function0<Unit> = { }
}
