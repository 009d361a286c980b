/*
 * Room row for one usage session; a sessionId of 0 lets Room assign the id on insert.
 */
package com.galvanix.blockit.data.data_sourse.model

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "AppSession")
data class AppSession(
    @PrimaryKey(autoGenerate = true)
    val sessionId: Int = 0,
    val pkgName: String,
    val startAt: Long,
    val stopAt: Long = 0,
    val sessionTime: Long = 0,
)
