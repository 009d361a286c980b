package com.galvanix.blockit.services.recivers

import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo
import com.galvanix.blockit.services.accessibility.Receiver
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

object MojReceiver : Receiver {
    private var capture = true

    override fun startBlocker(event: AccessibilityEvent): Boolean {
        if (doCaptureEvent(event)) return blockEvent(event)
        return false
    }

    /**
     * Every call schedules capture back to true after 5000 ms, so at most one window event passes
     * until such a reset fires.
     */
    override fun doCaptureEvent(event: AccessibilityEvent): Boolean {
        GlobalScope.launch(Dispatchers.Default) {
            delay(5000)
            capture = true
        }

        if (capture) {
            // Only a window event uses up the pass; other events leave the gate open.
            return (event.eventType == AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED ||
                    event.eventType == AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED).also { capture = !it }
        }
        return false
    }

    override fun clickTo(nodeInfoList: List<AccessibilityNodeInfo>): Boolean {
        TODO("Not yet implemented")
    }

    override fun blockByScreen(nodeInfoList: List<AccessibilityNodeInfo>): Boolean {
        TODO("Not yet implemented")
    }

    override fun blockEvent(event: AccessibilityEvent): Boolean {
        return true
    }
}
