package com.galvanix.blockit.services.recivers

import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo

import com.galvanix.blockit.services.accessibility.AccessibilityEventUtils
import com.galvanix.blockit.services.accessibility.Receiver

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

object FacebookReceiver : Receiver {

	@Volatile
	private var capture : Boolean = true

	override fun startBlocker(event: AccessibilityEvent): Boolean {
		return doCaptureEvent(event).let { isFiltered ->
			if (isFiltered) {
				blockEvent(event)
			} else
				false
		}
	}

	/**
	 * At most one window event passes per window. Events of other types are rejected and leave it
	 * open. Every call schedules its own 5 second reset, so several timers can be pending.
	 */
	override fun doCaptureEvent(event: AccessibilityEvent): Boolean {
		// Re-enable capturing after a 5 second pause
		GlobalScope.launch (Dispatchers.Default) {
			delay(5000L)
			capture = true
		}
		return if (capture) {
			// Only a window event uses up the pass; other events leave the gate open.
			when (event.eventType) {
				AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED,
				AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED -> true
				else->false
			}.also { capture = !it }
		} else {
			false
		}
	}

	override fun blockEvent(event: AccessibilityEvent): Boolean {
		// Searches the whole tree from the root of the source node, not just the source itself.
		return event.source?.let { nodeInfo ->
				clickTo(AccessibilityEventUtils.extractAllNodes(AccessibilityEventUtils.extractAllParentNodes(nodeInfo)))
		} ?: false
	}

	override fun clickTo(nodeInfoList: List<AccessibilityNodeInfo>): Boolean {
		return if (blockByScreen(nodeInfoList)) {
			return true
		} else
			false
	}

	/**
	 * True only when the node list's text contains both "More Videos" and "Comment".
	 */
	override fun blockByScreen(nodeInfoList: List<AccessibilityNodeInfo>): Boolean {
		var screenStatus = true
		listOf("More Videos" , "Comment")
				.map {
					if (!nodeInfoList.toString().contains(it))
						screenStatus = false
				}
		return screenStatus
	}

}
