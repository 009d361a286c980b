/*
 * Picks which accessibility events to act on for one app, letting a single window event through
 * and then rejecting events until a 5-second timer reopens the gate. startBlocker calls
 * doCaptureEvent and then blockEvent, which returns true here, so each event that passes the gate
 * is reported as blocked.
 */
package com.galvanix.blockit.services.recivers

import android.annotation.SuppressLint
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo
import com.galvanix.blockit.services.accessibility.Receiver
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@SuppressLint("AccessibilityPolicy")
object ZiliReceiver : Receiver {

    /**
     * Lets one window event through, then stays closed until a timer reopens it.
     */
    private var capture: Boolean = true

    override fun startBlocker(event: AccessibilityEvent): Boolean {
        return if (doCaptureEvent(event)) {
            blockEvent(event)
        } else false
    }

    override fun doCaptureEvent(event: AccessibilityEvent): Boolean {
        // A new timer starts on every call, including the one that closes the gate, so the gate
        // reopens 5000 ms after the closing event at the latest.
        @OptIn(DelicateCoroutinesApi::class)
        GlobalScope.launch(Dispatchers.Default) {
            delay(5000)
            capture = true
        }
        // While the gate is closed, every event is rejected whatever its type.
        if (capture) {
            // Only a window event uses up the pass; other events leave the gate open.
            return (event.eventType == AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED ||
                    event.eventType == AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED).also { capture = !it }



        } else return false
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
