/*
 * Backs ConfigProvider with the shared Firebase Remote Config instance. Construction sets a fetch
 * interval, installs the given defaults and starts an asynchronous fetch-and-activate; its outcome
 * is only logged. Reads go straight to the singleton, so until activation finishes they return
 * defaults or values activated earlier.
 */
package com.privovik.common.remoteconfig

import com.google.android.gms.tasks.Task
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import timber.log.Timber

class FirebaseRemoteConfigProvider(
		defaults: Map<String, Any>
) :
		ConfigProvider {
	init {
		val remoteConfig: FirebaseRemoteConfig = Firebase.remoteConfig
		remoteConfig.setConfigSettingsAsync(
				remoteConfigSettings {
					// 60 * 60 gives 3600 seconds, so a fetch less than one hour after the last one
					// is served from the cache.
					minimumFetchIntervalInSeconds = 60L * 60
				}
		)

		remoteConfig.setDefaultsAsync(defaults)
		remoteConfig.fetchAndActivate()
				.addOnCompleteListener(::onConfigFetched)
	}

	override fun getLong(key: String): Long {
		return Firebase.remoteConfig.getLong(key)
	}

	override fun getBoolean(key: String): Boolean {
		return Firebase.remoteConfig.getBoolean(key)
	}

	companion object {
		private fun onConfigFetched(task: Task<Boolean?>) {
			if (task.isSuccessful) {
				val updated: Boolean? = task.result

				Firebase.remoteConfig.all

				Timber.d("Config params updated: $updated")
			} else {
				Timber.w("Config params couldn't be updated")
			}
		}
	}
}
