/*
 * Debug logging for click events from any package whose name contains "youtube", ignoring case. It
 * logs the clicked node and a dump of its whole window tree.
 */
package com.galvanix.blockit.services.accessibility

import android.util.Log
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo

fun AccessibilityEvent.captureOnClickEvent() {
    source?.also { sourceNodeInfo ->
        if (eventType == AccessibilityEvent.TYPE_VIEW_CLICKED && packageName.contains("youtube", true)) {
            Log.d("**************sourceC",sourceNodeInfo.toString()+"")
            Log.d("**************sourcePa",AccessibilityEventUtils.extractAllNodes(AccessibilityEventUtils.extractAllParentNodes(sourceNodeInfo)).printNodeData())
        }
    }
}

fun List<AccessibilityNodeInfo>.printNodeData() : String{
    var string = ""
    forEach {
        string += " | ${it.className} - ${it.contentDescription} - ${it.text}"
    }
    // Fields that print as null vanish, so a TextView with text Hi and no description prints " |
    // android.widget.TextView  - Hi".
    return string.replace("- null","")
}
