/*
 * Gates accessibility events with a volatile capture flag. The flag lets one window-state or
 * window-content event through, then stays closed until a delayed coroutine reopens it. Because
 * blockEvent always returns true, startBlocker's result is simply whether the gate passed the
 * event.
 */
package com.galvanix.blockit.services.recivers

import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo

import com.galvanix.blockit.services.accessibility.Receiver

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

object HipiReceiver : Receiver {

    @Volatile
    var capture: Boolean = true

	override fun startBlocker(event: AccessibilityEvent): Boolean {
		return doCaptureEvent(event).run {
			if (this){
				blockEvent(event)
			} else
				false
		}
	}

	/**
	 * Every call launches its own reset. A call at 0 s and a passing call at 3 s therefore see the
	 * gate reopened at 5 s, only 2 s after it closed.
	 */
	override fun doCaptureEvent(event: AccessibilityEvent): Boolean {
		// Re-enable capturing after a 5 second pause
		GlobalScope.launch(Dispatchers.Default) {
			delay(5000L)
			capture = true
		}
		return if (capture) {
			// Only a window event uses up the pass; other events leave the gate open.
			when (event.eventType) {
				AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED,
				AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED -> true
				else -> false
			}.also { capture = !it }
		} else {
			false
		}
	}

	override fun blockEvent(event: AccessibilityEvent): Boolean = true

	override fun clickTo(nodeInfoList: List<AccessibilityNodeInfo>): Boolean {
		TODO("Not yet implemented")
	}

	override fun blockByScreen(nodeInfoList: List<AccessibilityNodeInfo>): Boolean {
		TODO("Not yet implemented")
	}

}
