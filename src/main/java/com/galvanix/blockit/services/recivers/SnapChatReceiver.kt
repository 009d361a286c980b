/*
 * Decides, for accessibility events from one app, whether to inspect the screen and then whether
 * to act on it. startBlocker runs doCaptureEvent as a gate, then blockEvent collects the nodes
 * around the event's source and hands them to clickTo, which checks labels and screen text. The
 * gate keeps two pieces of shared state across calls, a countdown and a capture flag, so each
 * result depends on earlier events. startBlocker returns true only when the gate passes and
 * reelFromStory matches.
 */
package com.galvanix.blockit.services.recivers

import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityEvent.TYPE_VIEW_CLICKED
import android.view.accessibility.AccessibilityEvent.TYPE_VIEW_SCROLLED
import android.view.accessibility.AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED
import android.view.accessibility.AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED
import android.view.accessibility.AccessibilityNodeInfo
import com.galvanix.blockit.services.accessibility.AccessibilityEventUtils
import com.galvanix.blockit.services.accessibility.Receiver
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

object SnapChatReceiver : Receiver {

    private var capture = true
    private const val RESET_IGNORE_COUNT = 5
    /**
     * With the value 5, calls one to five pass with no type check at all, and the sixth finds 0,
     * resets the count and is judged by event type.
     */
    private var ignoreCount = RESET_IGNORE_COUNT


    override fun startBlocker(event: AccessibilityEvent): Boolean {

        return if (doCaptureEvent(event)) {
            blockEvent(event)
        } else {
            false
        }
    }

    override fun doCaptureEvent(event: AccessibilityEvent): Boolean {
        // Events are captured until the counter runs out, then it is reset
        if (ignoreCount != 0) {
            ignoreCount--
            return true
        } else {
            ignoreCount = RESET_IGNORE_COUNT
        }
        return when (event.eventType) {
            TYPE_VIEW_CLICKED, TYPE_VIEW_SCROLLED -> {
                // A click or scroll always passes and clears the flag, so a later content change
                // gets through only after a window state change sets it again.
                capture = false
                return true
            }

            TYPE_WINDOW_CONTENT_CHANGED -> {
                if (capture) {
                    capture = false
                    true
                } else {
                    false
                }
            }

            // A window state change never passes itself; it sets the flag at once, and the
            // launched timer sets it again after 5 seconds.
            TYPE_WINDOW_STATE_CHANGED -> {
                capture = true
                GlobalScope.launch {
                    delay(5000)
                    capture = true
                }
                false
            }

            else -> false
        }
    }

    override fun blockEvent(event: AccessibilityEvent): Boolean {
        // With no source node there is nothing to search, so the event is reported as not blocked.
        return when (val source = event.source) {
            null -> {
                false
            }
            else -> {
                // The source goes to extractAllParentNodes and that result to extractAllNodes; the
                // flat list feeds both the label and the text checks.
                val rootNode = AccessibilityEventUtils.extractAllParentNodes(source)
                val nodeInfoList = AccessibilityEventUtils.extractAllNodes(rootNode)
                clickTo(nodeInfoList)
            }
        }
    }

    override fun clickTo(nodeInfoList: List<AccessibilityNodeInfo>): Boolean {
        val spotLightNode = nodeInfoList.firstOrNull { nodeInfo ->
            (nodeInfo.contentDescription ?: "").contains("Spotlight") &&
                    (nodeInfo.className ?: "").contains("ViewGroup")
        }
        // If the Spotlight node is found but blockByScreen fails, control falls through to the
        // reelFromStory check instead.
        if (spotLightNode != null && blockByScreen(nodeInfoList)) {
            nodeInfoList.firstOrNull { nodeInfo ->
                (nodeInfo.contentDescription ?: "").contains("Chat") &&
                        (nodeInfo.className ?: "").contains("ViewGroup")
            }?.let {
                // Clicks only the first ViewGroup whose description contains Chat; if none exists
                // nothing is clicked, and false is still returned.
                AccessibilityEventUtils.onClickAction(it)
            }
            return false
        } else if (!reelFromStory(nodeInfoList)) {
            return false
        }
        return true
    }

    override fun blockByScreen(nodeInfoList: List<AccessibilityNodeInfo>): Boolean {
        // If all Words exist on Screen = true
        // If any is missing = false
        return listOf("Story sent", "Remixes").all {
            // Searches the list's combined string form, so a word in any printed field of any node
            // counts, not just its visible text.
            nodeInfoList.toString().contains(it)
        }
    }

    private fun reelFromStory(nodeInfoList: List<AccessibilityNodeInfo>): Boolean {
        // If all Words exist on Screen = true
        // If any is missing = false
        return listOf("View Profile", "Discover").all {
            nodeInfoList.toString().contains(it)
        }
    }
}
