// Stand-in for Firebase Remote Config, which no registry here serves. It keeps the settings, the
// update listeners, the fetched and the active values. There is no Firebase server: values that
// a server sends arrive through onFetched, which tells the listeners the keys that differ from
// the active values; activate() makes the fetched values active.
package com.google.firebase.remoteconfig

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.concurrent.CopyOnWriteArrayList

class FirebaseRemoteConfig internal constructor() {
    private val listeners = CopyOnWriteArrayList<ConfigUpdateListener>()
    private val fetched = mutableMapOf<String, String>()
    private val active = mutableMapOf<String, String>()

    var settings = FirebaseRemoteConfigSettings.Builder().build()
        private set

    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void?> {
        this.settings = settings
        return Tasks.forResult(null)
    }

    fun addOnConfigUpdateListener(listener: ConfigUpdateListener) {
        listeners.add(listener)
    }

    /** Takes the values a server sent and reports the keys that differ from the active ones. */
    fun onFetched(values: Map<String, String>) {
        val updatedKeys = synchronized(this) {
            fetched.putAll(values)
            values.filter { active[it.key] != it.value }.keys
        }
        if (updatedKeys.isNotEmpty()) {
            listeners.forEach { it.onUpdate(ConfigUpdate(updatedKeys)) }
        }
    }

    /** Completes with true when the fetched values changed what is active. */
    fun activate(): Task<Boolean> {
        val changed = synchronized(this) {
            (fetched != active).also {
                active.clear()
                active.putAll(fetched)
            }
        }
        return Tasks.forResult(changed)
    }

    fun getValue(key: String): FirebaseRemoteConfigValue =
        FirebaseRemoteConfigValue(synchronized(this) { active[key] })
}
