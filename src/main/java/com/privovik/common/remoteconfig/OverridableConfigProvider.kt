/*
 * Layers per-key overrides over another ConfigProvider, and they apply only while isEnabled is
 * true. Turning it off discards every override, and overrideValue refuses writes while it is off.
 */
package com.privovik.common.remoteconfig

class OverridableConfigProvider(
		private val defaultConfigProvider: ConfigProvider
) : ConfigProvider {
	var isEnabled: Boolean = false
		set(value) {
			field = value
			if (!value) {
				overriddenValues.clear()
			}
		}

	private val overriddenValues = mutableMapOf<String, Any?>()

	fun overrideValue(key: String, value: Any?): Boolean {
		if (isEnabled) {
			overriddenValues[key] = value
			return true
		}
		return false
	}

	override fun getLong(key: String): Long {
		// Falls back to the delegate when the override is missing, null or not a Long; an Int 5,
		// for example, is skipped.
		return (if (isEnabled) (overriddenValues[key] as? Long) else null)
				?: defaultConfigProvider.getLong(key)
	}

	override fun getBoolean(key: String): Boolean {
		return (if (isEnabled) (overriddenValues[key] as? Boolean) else null)
				?: defaultConfigProvider.getBoolean(key)
	}
}
