/*
 * Room data access for per-app limit rows, keyed by package name.
 */
package com.galvanix.blockit.data.data_sourse.dto

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.galvanix.blockit.data.data_sourse.model.AppBasedConfig
import kotlinx.coroutines.flow.Flow

@Dao
interface AppBasedConfigDao {
    /**
     * Room re-emits the list whenever the table changes.
     */
    @Query("SELECT * FROM AppBasedConfig")
    fun getAllAppBasedConfig(): Flow<List<AppBasedConfig>>

    /**
     * REPLACE overwrites the existing row with the same pkgName, so inserting also serves as an
     * update.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAppBasedConfig(appBasedConfig: AppBasedConfig)

    @Query("SELECT * FROM AppBasedConfig WHERE pkgName = :packageName")
    suspend fun getAppBasedConfigByPackageName(packageName: String): AppBasedConfig
}
