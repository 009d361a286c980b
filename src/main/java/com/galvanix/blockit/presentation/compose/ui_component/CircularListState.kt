/*
 * Declares the state contract for a circular list: the visible item range, the vertical offset,
 * where each index is placed, setup from a config, and suspending scroll operations.
 */
package com.galvanix.blockit.presentation.compose.ui_component

import androidx.compose.ui.geometry.Offset

interface CircularListState {
    val firstVisibleItem: Int
    val lastVisibleItem: Int
    val verticalOffset: Float

    fun offsetFor(index: Int) : Offset

    fun setup(config: CircularListConfig)

    suspend fun decayTo(velocity: Float, value: Float)

    suspend fun snapTo(value: Float)

    suspend fun stop()
}
