/*
 * Room data access for each app's stored name and last-open time, one row per package.
 */
package com.galvanix.blockit.data.data_sourse.dto

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.galvanix.blockit.data.data_sourse.model.AppDetail
import kotlinx.coroutines.flow.Flow

@Dao
interface AppDetailDao {
    @Query("SELECT * FROM AppDetail")
    fun getAllAppDetail(): Flow<List<AppDetail>>

    /**
     * REPLACE on the pkgName key makes a second insert for a package overwrite the first.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAppDetail(appDetail: AppDetail)

    @Query("SELECT * FROM AppDetail WHERE pkgName = :packageName")
    suspend fun getAppDetailByPackageName(packageName: String): AppDetail

}
