/*
 * Watches accessibility events and, when a selected Reels tab is found, clicks the Home tab, or,
 * when the screen matches all reel markers, runs the caller's action. startBlocker first asks
 * doCaptureEvent whether to inspect the event; that call also updates the shared capture flag.
 * blockEvent then flattens the source node's tree through AccessibilityEventUtils and passes it to
 * clickTo, which tries the tab switch before the screen match. The flag is also written from a
 * background coroutine, so the timing of events decides which content changes are inspected.
 */
package com.galvanix.blockit.services.recivers

import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo
import com.galvanix.blockit.services.accessibility.AccessibilityEventUtils
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

object InstagramReceiver {

    /**
     * Gate for content-changed events: a window state change sets it, and a scroll, a click or the
     * first content change clears it.
     */
    private var capture = true

    public fun startBlocker(event: AccessibilityEvent, onFoundAction: () -> Unit): Boolean {
        return when {
            doCaptureEvent(event) -> {
              return  blockEvent(event, onFoundAction)
            }
            else -> false
        }

    }

    fun doCaptureEvent(event: AccessibilityEvent): Boolean {
        return when (event.eventType) {
            AccessibilityEvent.TYPE_VIEW_SCROLLED -> {
                    // Scrolls are always inspected, but they close the gate, so later content
                    // changes are skipped until the gate reopens.
                    capture = false
                    true

            }
            AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED -> {
                capture = true
                // Reopens the gate 2000 ms after a window change, so the first content change
                // after an early scroll or click is still inspected.
                GlobalScope.launch {
                    delay(2000)
                    capture = true
                }
                true
            }
            AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED -> {
                // Only the first content change after a capture reset is handled
                if (capture) {
                    capture = false

                    true
                } else {
                    false
                }

            }

            AccessibilityEvent.TYPE_VIEW_CLICKED -> {
                capture = false
                true
            }
            else -> {
                false
            }
        }
    }



    fun blockEvent(event: AccessibilityEvent, onFoundAction: () -> Unit): Boolean {
        // An event with no source node is never inspected, and the action is not run.
        val activityNodeInfo: AccessibilityNodeInfo = event.source ?: return false

        val parentNodes = AccessibilityEventUtils.extractAllParentNodes(activityNodeInfo)

        val nodeFlatList = AccessibilityEventUtils.extractAllNodes(parentNodes)

        return clickTo(nodeFlatList, onFoundAction)
    }

    fun clickTo(
        nodeInfoList: List<AccessibilityNodeInfo>,
        onFoundAction: () -> Unit,
    ): Boolean {

        var reelActiveButton: AccessibilityNodeInfo? = null

        for (nodeInfo in nodeInfoList) {
            // Only a selected Reels FrameLayout counts, and the search stops at the first match.
            if (nodeInfo.contentDescription?.contains("Reels") == true
                && nodeInfo.className?.contains("FrameLayout") == true && nodeInfo.isSelected) {

                reelActiveButton = nodeInfo
                break
            }
        }

        // While the Reels tab is selected, switch back to the Home tab
        if(reelActiveButton != null) {
            for (nodeInfo in nodeInfoList) {
                if (nodeInfo.contentDescription?.contains("Home") == true
                    && nodeInfo.className?.contains("FrameLayout") == true
                ) {
                    // Clicks the first Home FrameLayout and returns without running onFoundAction.
                    AccessibilityEventUtils.onClickAction(nodeInfo)
                    return true
                }
            }
        }

        // Reached when Reels is not selected, or when no Home FrameLayout was found.
        if (blockByScreen(nodeInfoList)) {
            onFoundAction()
            return true
        }

        return false
    }

    // True only when every marker appears in the dumped node list
    fun blockByScreen(nodeInfoList: List<AccessibilityNodeInfo>): Boolean {
        // Each marker must appear somewhere in the list's combined string. If "Like;" is absent,
        // the third check returns false.
        listOf(
            "Reels",
            "contentDescription: Create a reel",
            "contentDescription: Like;",
        ).forEach {text ->
            if(!nodeInfoList.toString().contains(text)) return false
        }
        return true
    }
}
