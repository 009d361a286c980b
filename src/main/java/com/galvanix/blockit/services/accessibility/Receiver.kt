/*
 * Contract for app-specific blockers. In HipiReceiver, startBlocker runs doCaptureEvent first and
 * calls blockEvent only when that returns true.
 */
package com.galvanix.blockit.services.accessibility

import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo

interface Receiver {
    fun startBlocker(event: AccessibilityEvent) : Boolean
    fun doCaptureEvent(event: AccessibilityEvent) : Boolean
    fun blockEvent(event: AccessibilityEvent) : Boolean
    fun clickTo(nodeInfoList:List<AccessibilityNodeInfo>) : Boolean
    fun blockByScreen(nodeInfoList:List<AccessibilityNodeInfo>) : Boolean
}
