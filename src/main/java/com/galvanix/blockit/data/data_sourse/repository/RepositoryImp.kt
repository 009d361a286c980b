/*
 * Implements the repository by passing each call on to one of four DAOs, one per record kind. Most
 * methods forward their arguments unchanged. The extra logic is a seven-day cutoff for pruning
 * sessions, hour and day totals recomputed whenever the session list emits, and a process-wide
 * lock that makes each user config save a clear-then-insert sequence.
 */
package com.galvanix.blockit.data.data_sourse.repository

import com.galvanix.blockit.data.data_sourse.dto.AppBasedConfigDao
import com.galvanix.blockit.data.data_sourse.dto.AppDetailDao
import com.galvanix.blockit.data.data_sourse.dto.AppSessionDao
import com.galvanix.blockit.data.data_sourse.dto.UserBasedConfigDao
import com.galvanix.blockit.data.data_sourse.model.AppBasedConfig
import com.galvanix.blockit.data.data_sourse.model.AppDetail
import com.galvanix.blockit.data.data_sourse.model.AppSession
import com.galvanix.blockit.data.data_sourse.model.UserBasedConfig
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

// Shared by every repository in the process: the screen's and the service's.
private val userBasedConfigLock = Mutex()

/**
 * The caller supplies all four DAOs; this class creates none of them.
 */
class RepositoryImp(
    private val appDetailDao: AppDetailDao,
    private val appSessionDao: AppSessionDao,
    private val userBasedConfigDao: UserBasedConfigDao,
    private val appBasedConfigDao: AppBasedConfigDao,
): Repository {
    override suspend fun deleteOlderSessions(): Int {
        // TimeUnit turns seven days into 604,800,000 ms, so a clock of 1,000,000,000 ms gives a
        // cutoff of 395,200,000.
        val sevenDaysAgo = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(7)
        // The Int the DAO reports is returned unchanged.
        return appSessionDao.deleteOlderSessions(sevenDaysAgo)
    }

    override suspend fun insertAppSession(appSession: AppSession) {
        appSessionDao.insertAppSession(appSession)
    }

    override fun getAllAppSession(): Flow<List<AppSession>> {
        return appSessionDao.getAllAppSession()
    }

    override suspend fun getLatestAppSessionByPackageName(packageName: String): AppSession {
        return appSessionDao.getAppSessionByPackageName(packageName)
    }

    override suspend fun updateSession(sessionId: Int, stopAt: Long, sessionTime: Long) {
        appSessionDao.updateSession(sessionId, stopAt, sessionTime)
    }

    // Every change to AppSession (a flushed session) sums again from a cutoff taken at that moment,
    // so the total always covers the last span milliseconds.
    private fun getTotalSessionTimeWithinLast(span: Int): Flow<Long> =
        appSessionDao.getAllAppSession().map {
            // The cutoff is read inside map, so it is taken fresh on each emission: with a
            // one-hour span and a clock of 10,000,000 ms, the cutoff is 6,400,000.
            val timeStamp = System.currentTimeMillis() - span
            // first() takes one value from the DAO's total stream, so each emission of the session
            // list maps to one plain number and not to a nested flow.
            appSessionDao.getTotalSessionTimeWithin(timeStamp).first()
        }

    override fun getTotalSessionTimeHr(): Flow<Long> {
        // 3,600,000 ms, which fits easily in an Int.
        val oneHr = 1*60*60*1000
        return getTotalSessionTimeWithinLast(oneHr)
    }

    override fun getTotalSessionTimeDay(): Flow<Long> {
        // 86,400,000 ms, still below Int's limit of about 2.1 billion, so the product does not
        // overflow.
        val oneDayMillis = 24 * 60 * 60* 1000
        return getTotalSessionTimeWithinLast(oneDayMillis)
    }

    override suspend fun insertAppDetail(appDetail: AppDetail) {
        appDetailDao.insertAppDetail(appDetail)
    }

    override fun getAllAppDetail(): Flow<List<AppDetail>> {
        return appDetailDao.getAllAppDetail()
    }

    override suspend fun getAppDetailByPackageName(packageName: String): AppDetail {
        return appDetailDao.getAppDetailByPackageName(packageName)
    }

    // Only one user config is kept: clear the old ones before inserting the new one. One save runs
    // at a time, so two saves close together cannot both insert after both deletes.
    override suspend fun insertUserBasedConfig(userBasedConfig: UserBasedConfig) = userBasedConfigLock.withLock {
        // This calls the public delete, which takes no lock itself, so calling it inside withLock
        // does not deadlock on the non-reentrant Mutex.
        deleteAllUserBasedConfig()
        // The lock stays held through this pause, so a save queued behind this one waits at least
        // 500 ms before its own delete starts.
        delay(500)
        userBasedConfigDao.insertUserBasedConfig(userBasedConfig)
    }

    override fun getAllUserBasedConfig(): Flow<List<UserBasedConfig>> {
        return userBasedConfigDao.getAllUserBasedConfig()
    }

    override fun getOneUserBasedConfig(): Flow<UserBasedConfig?> {
        return userBasedConfigDao.getOneUserBasedConfig()
    }

    override suspend fun getUserBasedConfigByRuleType(ruleType: String): UserBasedConfig? {
        return userBasedConfigDao.getUserBasedConfigByRuleType(ruleType)
    }

    // Calls made directly, not through insertUserBasedConfig, skip the lock and can run while a
    // save is in progress.
    override suspend fun deleteAllUserBasedConfig() {
        userBasedConfigDao.deleteAllUserBasedConfig()
    }

    override suspend fun insertAppBasedConfig(appBasedConfig: AppBasedConfig) {
        appBasedConfigDao.insertAppBasedConfig(appBasedConfig)
    }

    override fun getAllAppBasedConfig(): Flow<List<AppBasedConfig>> {
        return appBasedConfigDao.getAllAppBasedConfig()
    }

    override suspend fun getAppBasedConfigByPackageName(packageName: String): AppBasedConfig {
        return appBasedConfigDao.getAppBasedConfigByPackageName(packageName)
    }
}
