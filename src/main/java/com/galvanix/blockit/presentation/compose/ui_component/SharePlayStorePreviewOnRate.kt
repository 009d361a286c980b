package com.galvanix.blockit.presentation.compose.ui_component

@Suppress("unused", "FunctionName", "PrivatePropertyName")
public object ComposableSingletonsSharePlayStoreKt32 {
  /**
   * A shared no-op callback; invoking it has no effect.
   */
  internal val lambda_1: Function0<Unit> = { }
}
