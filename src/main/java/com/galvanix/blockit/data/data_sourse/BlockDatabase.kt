package com.galvanix.blockit.data.data_sourse

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.galvanix.blockit.data.data_sourse.dto.AppBasedConfigDao
import com.galvanix.blockit.data.data_sourse.dto.AppDetailDao
import com.galvanix.blockit.data.data_sourse.dto.AppSessionDao
import com.galvanix.blockit.data.data_sourse.dto.UserBasedConfigDao
import com.galvanix.blockit.data.data_sourse.model.AppBasedConfig
import com.galvanix.blockit.data.data_sourse.model.AppDetail
import com.galvanix.blockit.data.data_sourse.model.AppSession
import com.galvanix.blockit.data.data_sourse.model.UserBasedConfig

/**
 * Adding an entity or changing a column changes the schema; the version must then rise with a
 * migration, or Room fails to open an existing block_db.
 */
@Database(
    entities = [AppDetail::class, AppBasedConfig::class, UserBasedConfig::class, AppSession::class],
    version = 1
)
abstract class BlockDatabase : RoomDatabase() {
    abstract fun appDetailDao(): AppDetailDao
    abstract fun appBasedConfigDao(): AppBasedConfigDao
    abstract fun userBasedConfigDao(): UserBasedConfigDao
    abstract fun appSessionDao(): AppSessionDao

    companion object {
        @Volatile // Ensure that changes to this instance are always visible to all threads
        private var INSTANCE: BlockDatabase? = null

        /**
         * The application context keeps the cached database from holding on to an activity or
         * service that passed in its own context.
         */
        fun getDatabase(context: Context): BlockDatabase {
            // If INSTANCE is already initialized, simply return it
            return INSTANCE ?: synchronized(this) {
                // If INSTANCE was null, initialize the Room Database
                val instance = Room.databaseBuilder(
                    context.applicationContext, // Use application context
                    BlockDatabase::class.java,  // Name of the database class
                    "block_db"  // Name of the database file
                ).build()

                INSTANCE = instance // Assign the created instance to INSTANCE
                instance // Return the initialized database instance
            }
        }
    }
}
