/*
 * Room data access for app usage sessions: rows are inserted, closed through updateSession, summed
 * for totals and pruned by age.
 */
package com.galvanix.blockit.data.data_sourse.dto

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.galvanix.blockit.data.data_sourse.model.AppSession
import kotlinx.coroutines.flow.Flow

@Dao
interface AppSessionDao {
    @Query("SELECT * FROM AppSession")
    fun getAllAppSession(): Flow<List<AppSession>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAppSession(appSession: AppSession)

    @Query("SELECT * FROM AppSession WHERE pkgName = :packageName")
    suspend fun getAppSessionByPackageName(packageName: String): AppSession

    @Query("UPDATE AppSession SET stopAt = :stopAt, sessionTime = :sessionTime WHERE sessionId = :sessionId")
    suspend fun updateSession(sessionId: Int, stopAt: Long, sessionTime: Long)

    /**
     * COALESCE makes an empty match emit 0 instead of null; sessions still holding the default
     * sessionTime 0 add nothing.
     */
    @Query("SELECT COALESCE(SUM(sessionTime), 0) FROM AppSession WHERE startAt > :fromMills")
    fun getTotalSessionTimeWithin(fromMills: Long): Flow<Long>

    /**
     * Strict less-than keeps a session that starts exactly at threshold; returns the number of
     * rows deleted.
     */
    @Query("DELETE FROM AppSession WHERE startAt < :threshold")
    suspend fun deleteOlderSessions(threshold: Long): Int
}
