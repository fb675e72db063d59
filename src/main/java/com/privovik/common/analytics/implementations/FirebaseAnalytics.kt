/*
 * Sends events, screen views, user properties and user ids to Firebase Analytics. Event names go
 * through toSnake and parameter maps through toBundle before logging, so a parameter of an
 * unsupported type makes the call throw.
 */
package com.privovik.common.analytics.implementations

import com.privovik.common.analytics.AnalyticsEvent
import com.privovik.common.analytics.AnalyticsService
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase

import javax.inject.Inject

class FirebaseAnalytics @Inject constructor() : AnalyticsService {
    /**
     * Lazy, so the Firebase instance is only fetched on first use, not at injection.
     */
    private val analyticsInstance: com.google.firebase.analytics.FirebaseAnalytics by lazy {
        Firebase.analytics
    }

    override fun track(eventName: String, params: Map<String, *>) {
        analyticsInstance.logEvent(eventName.toSnake(), params.toBundle())
    }

    override fun track(event: AnalyticsEvent, params: Map<String, *>) =
        analyticsInstance.logEvent(event.toString().toSnake(), params.toBundle())

    /**
     * Logged as "screen_view" with the screen under "screen_name", which replaces any same key
     * already in params.
     */
    override fun screenView(screen: String, params: Map<String, *>) =
        analyticsInstance.logEvent(
            "screen_view",
            (params + ("screen_name" to screen)).toBundle()
        )

    override fun superProperties(properties: Map<String, String>) {
        properties.forEach { (key, value) -> analyticsInstance.setUserProperty(key, value) }
    }

    override fun identify(userId: String) = analyticsInstance.setUserId(userId)

    /**
     * Clears all analytics data collected on the device, not only the user id.
     */
    override fun resetUserId() = analyticsInstance.resetAnalyticsData()
}
