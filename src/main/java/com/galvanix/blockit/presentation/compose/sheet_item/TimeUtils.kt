/*
 * Converts between minutes and milliseconds and formats a minute count as hours-and-minutes text.
 */
package com.galvanix.blockit.presentation.compose.sheet_item

import kotlin.text.padStart

/**
 * Integer division drops any partial minute, so 119999 ms gives 1.
 */
fun millisToMint(millis: Long) = millis / (60 * 1000)
fun mintToMillis(minutes: Long) = minutes * (1000 * 60)

fun minutesToHoursAndMinutes(totalMinutes: Int): String {
    val hours = totalMinutes / 60
    val minutes = totalMinutes % 60
    var hoursAndMinutes = ""
    hoursAndMinutes += if (hours == 1) "$hours hour " else "$hours hours "
    // Minutes are always shown with two digits, e.g. "05 minutes"
    val minutesText = if (minutes == 1) "${minutes.toString().padStart(2, '0')} minute" else "${
        minutes.toString().padStart(2, '0')
    } minutes"
    hoursAndMinutes += minutesText
    // For 125 the result is "2 hours 05 minutes", for 45 it is "45 minutes", and for 1 it is "01
    // minute".
    return if (hours > 0) hoursAndMinutes else minutesText
}
