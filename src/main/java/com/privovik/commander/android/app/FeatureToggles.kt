package com.privovik.commander.android.app

import com.privovik.common.remoteconfig.ConfigProvider

/**
 * Features switched on or off by remote config, each under its key with the value used until the
 * remote values arrive.
 */
enum class FeatureToggles(val key: String, val defaultValue: Boolean) {
    ThreeDayCalendar("three_day_calendar", false);

    companion object {
        fun provideRemoteConfigDefaults(): Map<String, Any> =
            values().associate { it.key to it.defaultValue }
    }
}

fun FeatureToggles.isOn(configProvider: ConfigProvider): Boolean =
    configProvider.getBoolean(key)
