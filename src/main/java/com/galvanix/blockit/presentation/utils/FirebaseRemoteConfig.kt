/*
 * Sets up Firebase Remote Config with a 6000-second minimum fetch interval and registers a
 * real-time update listener. The listener activates fetched values only when IS_APP_FRIDGE is
 * among the updated keys. getIsAppFridge reads the active value of that key. onInit must run
 * first, because remoteConfig is lateinit and reading it earlier throws
 * UninitializedPropertyAccessException.
 */
package com.galvanix.blockit.presentation.utils

import android.content.ContentValues.TAG
import android.util.Log
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ConfigUpdate
import com.google.firebase.remoteconfig.ConfigUpdateListener
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings

object FirebaseRemoteConfig {
    fun onInit() {
        remoteConfig = Firebase.remoteConfig
        val configSettings = remoteConfigSettings {
            // 600 * 10 gives 6000 seconds, which is 100 minutes between allowed fetches.
            minimumFetchIntervalInSeconds = 600 * 10L
        }
        remoteConfig.setConfigSettingsAsync(configSettings)
        remoteConfig.addOnConfigUpdateListener(object : ConfigUpdateListener {
            override fun onUpdate(configUpdate: ConfigUpdate) {
                Log.d(
                    TAG,
                    "#######Updated keys: " + configUpdate.updatedKeys
                )
                // Updates to other keys are not activated here, so their new values stay pending.
                if (configUpdate.updatedKeys.contains(RemoteConfigKeys.IS_APP_FRIDGE.name)) {
                    remoteConfig.activate().addOnCompleteListener {
                    }
                }
            }

            override fun onError(error: FirebaseRemoteConfigException) {
                Log.w(
                    TAG,
                    "#######Config update error with code: " + error.code,
                    error
                )
            }
        })
    }


    internal lateinit var remoteConfig: com.google.firebase.remoteconfig.FirebaseRemoteConfig

    fun getIsAppFridge(): Boolean {
        // This reads the activated value. With no value set, asBoolean gives Remote Config's
        // static default of false.
        return remoteConfig.getValue(RemoteConfigKeys.IS_APP_FRIDGE.name).asBoolean()
    }

}
