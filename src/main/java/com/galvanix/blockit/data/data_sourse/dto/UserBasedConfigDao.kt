/*
 * Room data access for user rules, one row per ruleByTimeType because that string is the primary
 * key.
 */
package com.galvanix.blockit.data.data_sourse.dto

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.galvanix.blockit.data.data_sourse.model.UserBasedConfig
import kotlinx.coroutines.flow.Flow

@Dao
interface UserBasedConfigDao {
    @Query("SELECT * FROM UserBasedConfig")
    fun getAllUserBasedConfig(): Flow<List<UserBasedConfig>>

    /**
     * Emits null while the table is empty, and emits again on every table change.
     */
    @Query("SELECT * FROM UserBasedConfig LIMIT 1")
    fun getOneUserBasedConfig(): Flow<UserBasedConfig?>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertUserBasedConfig(userBasedConfig: UserBasedConfig)

    @Query("DELETE FROM UserBasedConfig")
    suspend fun deleteAllUserBasedConfig()

    /**
     * Returns null when no row has that rule type.
     */
    @Query("SELECT * FROM UserBasedConfig WHERE ruleByTimeType = :ruleType")
    suspend fun getUserBasedConfigByRuleType(ruleType: String): UserBasedConfig?
}
