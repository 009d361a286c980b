/*
 * Three compile-time Long timing constants named as intervals.
 */
package com.galvanix.blockit.services.accessibility

object Constants {
    const val PING_CHECKER_FREQUENCY = 20000L

    const val MINIMUM_PING_INTERVAL = 30000L

    const val TOO_LONG_SESSION_INTERVAL = 60000L
}
