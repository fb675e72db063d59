/*
 * Sends events, screen views, super properties and identity to Mixpanel through one MixpanelAPI
 * instance obtained with the injected application and the key named "MixpanelKey". Event names and
 * parameters pass through unchanged.
 */
package com.privovik.common.analytics.implementations

import android.app.Application

import com.privovik.common.analytics.AnalyticsEvent
import com.privovik.common.analytics.AnalyticsService
import com.mixpanel.android.mpmetrics.MixpanelAPI

import javax.inject.Inject
import javax.inject.Named

class MixpanelAnalytics @Inject constructor(
    application: Application,
    @Named("MixpanelKey") mixpanelKey: String
) : AnalyticsService {
    /**
     * Fetched once when this object is constructed and reused by every method.
     */
    private val mixpanel: MixpanelAPI = MixpanelAPI.getInstance(application, mixpanelKey)

    override fun track(eventName: String, params: Map<String, *>) {
        mixpanel.trackMap(eventName, params)
    }

    override fun track(event: AnalyticsEvent, params: Map<String, *>) {
        mixpanel.trackMap(event.toString(), params)
    }

    /**
     * Screen views are sent as "screen_view", with the screen added under "screen_name".
     */
    override fun screenView(screen: String, params: Map<String, *>) {
        mixpanel.trackMap("screen_view", params + ("screen_name" to screen))
    }

    override fun superProperties(properties: Map<String, String>) {
        // Mixpanel attaches registered super properties to every later event.
        mixpanel.registerSuperPropertiesMap(properties)
    }

    override fun identify(userId: String) {
        mixpanel.identify(userId)
    }

    override fun resetUserId() {
        // Clears the stored distinct id and the super properties.
        mixpanel.reset()
    }
}
