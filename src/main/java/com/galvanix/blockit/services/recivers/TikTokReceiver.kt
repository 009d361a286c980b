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

object TikTokReceiver : Receiver {

    private var capture = true

    override fun startBlocker(event: AccessibilityEvent): Boolean {
        return if (doCaptureEvent(event)) {
            blockEvent(event)
        } else {
            false
        }
    }

    /**
     * One window event passes per re-enable. Each call schedules a fresh 5-second reset, so the
     * earliest pending timer decides when capture turns back on.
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
        // Every event that passes the filter is reported as blocked.
        return true
    }
}
