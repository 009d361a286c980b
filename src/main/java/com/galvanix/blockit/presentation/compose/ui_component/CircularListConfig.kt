package com.galvanix.blockit.presentation.compose.ui_component

/**
 * What a CircularListState lays out: the list's height in pixels, how many items it has and how
 * many show at once.
 */
data class CircularListConfig(
    val contentHeight: Float = 0f,
    val numItems: Int = 0,
    val visibleItems: Int = 0,
)
