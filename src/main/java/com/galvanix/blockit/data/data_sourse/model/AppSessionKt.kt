/*
 * Closes a session at the current time: startAt 1000 and now 4000 give stopAt 4000 and sessionTime
 * 3000.
 */
@file:JvmName("AppSessionKt")

package com.galvanix.blockit.data.data_sourse.model

fun AppSession.updateOnSessionEnd(): AppSession {
    val endTime = System.currentTimeMillis()
    // Returns a copy, so the receiver keeps its old values.
    return copy(
        stopAt = endTime,
        sessionTime = endTime - this.startAt
    )
}
