/*
 * Room row holding one app's limit settings; pkgName is the key, so there is one row per package.
 */
package com.galvanix.blockit.data.data_sourse.model

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "AppBasedConfig")
data class AppBasedConfig(
    @PrimaryKey
    val pkgName: String,
    val isTimeBased: Boolean,
    val limitTime: Long,
    val usedTime: Long
)
