/*
 * Tracks whether the accessibility service is enabled and whether it should count as running, and
 * exposes both, along with the current user config, as read-only StateFlows. Construction starts
 * two coroutines. One collects the single stored user config from the repository. The other polls
 * the service state every two seconds. Both write the running flag, so its value is whatever the
 * last writer set: the collector reacts to config changes at once, and the poller refreshes the
 * flag from permission. A "TillNextMint" config keeps the flag false until its tillMint time, then
 * deletes every user config, which makes the collector emit again.
 */
package com.galvanix.blockit

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.galvanix.blockit.data.data_sourse.BlockDatabase
import com.galvanix.blockit.data.data_sourse.model.UserBasedConfig
import com.galvanix.blockit.data.data_sourse.repository.RepositoryImp
import com.galvanix.blockit.services.accessibility.AccessibilityEventUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class MainViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Null until the repository first emits and whenever no config is stored.
     */
    private val _userBasedConfig = MutableStateFlow<UserBasedConfig?>(null)
    val userBasedConfig: StateFlow<UserBasedConfig?> = _userBasedConfig.asStateFlow()

    /**
     * The timer for the current "TillNextMint" config; it is cancelled when a new config arrives
     * and when the ViewModel is cleared.
     */
    private var pauseTillMintTimerJob: Job? = null

    private val _hasPermission = MutableStateFlow(false)
    val hasPermission: StateFlow<Boolean> = _hasPermission.asStateFlow()

    private val _isRunning = MutableStateFlow(false)
    val isRunning: StateFlow<Boolean> = _isRunning.asStateFlow()

    /**
     * Being lazy, the database and repository are first built inside fetchAllData's coroutine on
     * the IO dispatcher.
     */
    private val database by lazy { BlockDatabase.getDatabase(application) }
    private val repository: RepositoryImp by lazy {
        RepositoryImp(
            database.appDetailDao(),
            database.appSessionDao(),
            database.userBasedConfigDao(),
            database.appBasedConfigDao()
        )
    }

    init {
        fetchAllData()
        checker(application)
    }

    // Polls the accessibility service state every two seconds and updates the running flag.
    private fun checker(application: Application) {
        viewModelScope.launch(Dispatchers.Default) {
            while(true) {
                _hasPermission.value = AccessibilityEventUtils.isAccessibilityServiceEnabled(application)
                if (_hasPermission.value) {
                    // With no config loaded or a limit config, permission alone marks the service as
                    // running.
                    if (_userBasedConfig.value == null){
                        _isRunning.value = true
                    }

                    _userBasedConfig.value?.let {
                        // "TillNextMint" and unknown types leave the flag as the collector set it,
                        // so a pause until a time stays false until its timer fires.
                        when(it.ruleByTimeType) {
                            "PausedInfinite" -> {
                                val paused = it.isPausedEnable == true
                                _isRunning.value = !paused
                            }
                            "TillNextMint" -> {

                            }
                            "EveryHr", "EveryDay" -> _isRunning.value = true
                        }
                    }
                } else {
                    _isRunning.value = false
                }
                delay(2000)
            }
        }
    }

    private fun fetchAllData() {
        viewModelScope.launch(Dispatchers.IO) {
            repository.getOneUserBasedConfig().collect { config ->
                // A pending pause timer belongs to the config before this one.
                pauseTillMintTimerJob?.cancel()
                // The checker reads the latest config, including none and the limit configs.
                _userBasedConfig.value = config
                if (config == null) {
                    _isRunning.value = _hasPermission.value
                } else {
                    when (config.ruleByTimeType) {
                        "PausedInfinite" -> {
                            // Here running only follows permission; the poller applies
                            // isPausedEnable on its next pass, within two seconds.
                            _isRunning.value = _hasPermission.value
                            _userBasedConfig.value = config
                        }

                        "TillNextMint" -> {
                            _userBasedConfig.value = config
                            _isRunning.value = false

                            pauseTillMintTimerJob =
                                CoroutineScope(Dispatchers.Default).launch {
                                    // For example, a tillMint 60000 ms ahead gives a delay of
                                    // 60000; a tillMint already past gives a negative value, and
                                    // delay returns at once.
                                    val delay = config.tillMint - System.currentTimeMillis()
                                    delay(delay)
                                    _isRunning.value = _hasPermission.value
                                    // Once the store is empty, the collector receives null and
                                    // sets running from permission.
                                    repository.deleteAllUserBasedConfig()
                                }
                            pauseTillMintTimerJob?.start()
                        }

                        else -> {
                            _isRunning.value = _hasPermission.value
                        }
                    }
                }
            }
        }
    }

    /**
     * The UI sees the new config only through the collector in fetchAllData.
     */
    fun insertUserBasedConfig(basedConfig: UserBasedConfig) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.insertUserBasedConfig(basedConfig)
        }
    }

    override fun onCleared() {
        super.onCleared()
        // The timer is outside viewModelScope, so it needs cancelling here.
        pauseTillMintTimerJob?.cancel()
    }
}
