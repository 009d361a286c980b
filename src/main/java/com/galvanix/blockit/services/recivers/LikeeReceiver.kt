/*
 * Lets through at most one window event until a timer reopens its gate, and treats each event it
 * lets through as blocked. blockEvent does no inspection and returns true. doCaptureEvent launches
 * a 5-second reopen coroutine on every call. clickTo and blockByScreen throw if called.
 */
package com.galvanix.blockit.services.recivers

import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo
import com.galvanix.blockit.services.accessibility.Receiver
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

object LikeeReceiver : Receiver {

    var capture = true

    override fun startBlocker(event: AccessibilityEvent): Boolean {
        return when {
            doCaptureEvent(event) -> {
                return blockEvent(event)
            }

            else -> false
        }
    }

    override fun blockEvent(event: AccessibilityEvent): Boolean {

        // Always true: passing doCaptureEvent alone counts as a block.
        return true
    }


    override fun clickTo(nodeInfoList: List<AccessibilityNodeInfo>)
            : Boolean {
        TODO("Not yet implemented")
    }

    override fun blockByScreen(nodeInfoList: List<AccessibilityNodeInfo>): Boolean {
        TODO("Not yet implemented")
    }

    override fun doCaptureEvent(event: AccessibilityEvent): Boolean {
        // One coroutine per event, so a burst of events leaves many pending resets that reopen the
        // gate at different times.
        GlobalScope.launch(Dispatchers.Default) {
            delay(5000)
            capture = true
        }
        return when {
            capture -> {
                // Only a window event uses up the pass; other events leave the gate open.
                when (event.eventType) {
                    // Either window type yields true and clears capture. Further window events
                    // return false until a pending reset sets it again.
                    AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED,
                    AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED -> true
                    else -> false
                }.also { capture = !it }
            }

            else -> {
                false
            }
        }
    }
}
