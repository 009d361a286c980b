// Stand-in for Firebase Remote Config's update notice (not served here): the keys that changed.
package com.google.firebase.remoteconfig

class ConfigUpdate(val updatedKeys: Set<String>)
