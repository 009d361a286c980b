/*
 * Decides which accessibility events are reported as blocked: startBlocker asks doCaptureEvent
 * first and, only on a yes, returns blockEvent's answer, which is always true. One capture flag,
 * shared by every call on this singleton, lets a single window event through and then stays closed
 * until a delayed coroutine reopens it.
 */
package com.galvanix.blockit.services.recivers

import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo
import com.galvanix.blockit.services.accessibility.Receiver
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

object  TikiReceiver : Receiver {
    private  var capture:Boolean = true

    override fun startBlocker(event: AccessibilityEvent): Boolean {
        return if(doCaptureEvent(event))
                  blockEvent(event)
               else
            false
    }

    override fun doCaptureEvent(event: AccessibilityEvent): Boolean {

        // Re-enable capturing after 5 seconds
        GlobalScope.launch(Dispatchers.Default){
            // Every call starts its own timer, so a window event at 0 s returns true, later calls
            // before 5 s get false, and the gate reopens 5 s after any call, not only the one that
            // closed it.
            delay(5000)
            capture = true
        }
        return if(capture){
            // Only a window event uses up the pass; other events leave the gate open.
            (event.eventType== AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED
                    || event.eventType == AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED).also { capture = !it }
        }else false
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
