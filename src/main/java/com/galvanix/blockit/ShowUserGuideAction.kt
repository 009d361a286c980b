/*
 * Builds a click handler that sets the showUserGuide state to true.
 */
package com.galvanix.blockit

import androidx.compose.runtime.MutableState

fun ShowUserGuideAction(showUserGuide: MutableState<Boolean>): () -> Unit {
    return {
        showUserGuide.value = true
    }
}
