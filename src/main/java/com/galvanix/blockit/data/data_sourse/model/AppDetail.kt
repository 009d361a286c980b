/*
 * Room row naming an app and its last-open time, one per package.
 */
package com.galvanix.blockit.data.data_sourse.model

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "AppDetail")
data class AppDetail(
    @PrimaryKey
    val pkgName: String,
    val appName: String,
    val lastOpenTimestamp: Long
)
