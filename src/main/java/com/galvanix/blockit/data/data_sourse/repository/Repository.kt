/*
 * Declares the data operations the app uses for four record kinds: app sessions, app details,
 * user-based config and app-based config. Methods that return Flow give streams a caller collects
 * over time, while the suspend ones run once and must be called from a coroutine.
 */
package com.galvanix.blockit.data.data_sourse.repository

import com.galvanix.blockit.data.data_sourse.model.AppBasedConfig
import com.galvanix.blockit.data.data_sourse.model.AppDetail
import com.galvanix.blockit.data.data_sourse.model.AppSession
import com.galvanix.blockit.data.data_sourse.model.UserBasedConfig
import kotlinx.coroutines.flow.Flow

interface Repository {
    suspend fun insertAppSession(appSession: AppSession)

    fun getAllAppSession():Flow<List<AppSession>>

    suspend fun getLatestAppSessionByPackageName(packageName: String): AppSession

    /**
     * Writes the stop time and session time onto the stored session with the given id.
     */
    suspend fun updateSession(sessionId: Int, stopAt: Long, sessionTime: Long)

    fun getTotalSessionTimeHr(): Flow<Long>

    fun getTotalSessionTimeDay(): Flow<Long>

    suspend fun deleteOlderSessions(): Int

    suspend fun insertAppDetail(appDetail: AppDetail)

    fun getAllAppDetail():Flow<List<AppDetail>>

    suspend fun getAppDetailByPackageName(packageName: String):AppDetail

    suspend fun insertUserBasedConfig(userBasedConfig: UserBasedConfig)

    fun getAllUserBasedConfig():Flow<List<UserBasedConfig>>

    fun getOneUserBasedConfig():Flow<UserBasedConfig?>

    /**
     * The result is nullable, so a caller must handle there being no config for the given rule
     * type.
     */
    suspend fun getUserBasedConfigByRuleType(ruleType: String):UserBasedConfig?

    suspend fun deleteAllUserBasedConfig()

    suspend fun insertAppBasedConfig(appBasedConfig: AppBasedConfig)

    fun getAllAppBasedConfig():Flow<List<AppBasedConfig>>

    suspend fun getAppBasedConfigByPackageName(packageName:String):AppBasedConfig
}
