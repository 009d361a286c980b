package com.galvanix.blockit.services.recivers

import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED
import android.view.accessibility.AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED
import android.view.accessibility.AccessibilityNodeInfo
import com.galvanix.blockit.services.accessibility.Receiver
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

object SnackReceiver : Receiver {

    private var capture = true

    override fun startBlocker(event: AccessibilityEvent): Boolean {
        return if (doCaptureEvent(event)) {
            blockEvent(event)
        } else {
            false
        }
    }

    /**
     * Only the first window event after capture is re-enabled can pass. Each call starts its own
     * 5-second timer, so capture returns 5 seconds after the earliest call whose timer is still
     * pending.
     */
    override fun doCaptureEvent(event: AccessibilityEvent): Boolean {
        // Re-enable capturing after 5 seconds
        GlobalScope.launch(Dispatchers.Default) {
            delay(5000)
            capture = true
        }
        return if (capture){
            // Only a window event uses up the pass; other events leave the gate open.
            (event.eventType == TYPE_WINDOW_STATE_CHANGED || event.eventType == TYPE_WINDOW_CONTENT_CHANGED).also { capture = !it }
        } else{
            false
        }
    }

    override fun clickTo(nodeInfoList: List<AccessibilityNodeInfo>): Boolean {
        TODO("Not yet implemented")
    }

    override fun blockByScreen(nodeInfoList: List<AccessibilityNodeInfo>): Boolean {
        TODO("Not yet implemented")
    }

    override fun blockEvent(event: AccessibilityEvent): Boolean {
        // Any event that gets through the filter counts as blocked.
        return true
    }

}
