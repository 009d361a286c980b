/*
 * Enum constants whose names are used directly as Remote Config keys.
 */
package com.galvanix.blockit.presentation.utils

enum class RemoteConfigKeys {
    IS_APP_FRIDGE, IS_DEVICE_BLOCKED
}
