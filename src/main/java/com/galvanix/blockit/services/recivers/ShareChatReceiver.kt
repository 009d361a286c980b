/*
 * Gates accessibility events and, when one passes, gathers the node tree around its source and
 * reports whether the screen shows both "Save" and "Comment here...". startBlocker calls
 * doCaptureEvent first and runs blockEvent only on a true result. blockEvent hands the node list
 * to clickTo, which clicks nothing and only returns whether the text matched. The shared capture
 * flag is opened by a window state change and by a reset 5000 ms later, and closed by a click, a
 * scroll or the first content change.
 */
package com.galvanix.blockit.services.recivers

import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo
import com.galvanix.blockit.services.accessibility.AccessibilityEventUtils
import com.galvanix.blockit.services.accessibility.Receiver
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

object ShareChatReceiver : Receiver {
    private var capture = true

    override fun startBlocker(event: AccessibilityEvent): Boolean {
        if (doCaptureEvent(event)) return blockEvent(event)
        return false
    }

    /**
     * Clicks and scrolls always pass, while a content change passes only once per open gate.
     */
    override fun doCaptureEvent(event: AccessibilityEvent): Boolean {
        when (event.eventType) {
            AccessibilityEvent.TYPE_VIEW_CLICKED,
            AccessibilityEvent.TYPE_VIEW_SCROLLED -> {
                capture = false
                return true
            }

            AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED -> {
                // only the first content change after a window change is checked
                if (capture) {
                    capture = false
                    return true
                }
            }

            AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED -> {
                capture = true
                GlobalScope.launch {
                    delay(5000)
                    capture = true
                }
            }

            else -> return false
        }

        return false
    }

    override fun clickTo(nodeInfoList: List<AccessibilityNodeInfo>): Boolean {
        if (nodeInfoList.reelFromHome()) {
            return true
    }

        return false
    }

    override fun blockByScreen(nodeInfoList: List<AccessibilityNodeInfo>): Boolean {
        TODO("Not yet implemented")
    }

    override fun blockEvent(event:AccessibilityEvent):Boolean {
        // An event without a source node returns false, and no nodes are checked.
        val source = event.source ?: return false
        return clickTo(AccessibilityEventUtils.extractAllNodes(AccessibilityEventUtils.extractAllParentNodes(source)))
    }


    private fun List<AccessibilityNodeInfo>.reelFromHome(): Boolean {
        // Both strings must appear somewhere in the list's combined toString, not necessarily in
        // the same node.
        val textList = listOf("Save", "Comment here...")
        return textList.all { this.toString().contains(it) }
    }
}
