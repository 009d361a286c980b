/*
 * Room row for one user rule; fields default to null or 0, so a row built from its rule type alone
 * stores those values.
 */
package com.galvanix.blockit.data.data_sourse.model

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "UserBasedConfig")
data class UserBasedConfig(
    // possible value 'PausedInfinite, TillNextMint, EveryHr, EveryDay'
    @PrimaryKey
    val ruleByTimeType: String,
    val isPausedEnable: Boolean? = null,
    val tillMint: Long = 0,
    val allowInThisHr: Long = 0,
    val allowInThisDay: Long = 0,
)
