/*
 * Sends analytics events, screen views and user identity to Segment through the AnalyticsService
 * interface, with Mixpanel registered as a destination. The Segment client is built lazily on
 * first use, so no call has to come before the others. Each track and screen call copies its
 * parameter map into a new Properties object.
 */
package com.privovik.common.analytics.implementations

import android.app.Application
import com.privovik.common.analytics.AnalyticsEvent
import com.privovik.common.analytics.AnalyticsService
import com.segment.analytics.Analytics
import com.segment.analytics.Properties
import com.segment.analytics.Traits
import com.segment.analytics.android.integrations.mixpanel.MixpanelIntegration
import javax.inject.Inject
import javax.inject.Named

class SegmentAnalytics @Inject constructor(
    application: Application,
    @Named("SegmentKey") segmentKey: String
) : AnalyticsService {

    /**
     * Built on the first call to any method rather than at injection, so creating this class does
     * not build the Segment client.
     */
    private val segment: Analytics by lazy {
        Analytics.Builder(application, segmentKey)
            .use(MixpanelIntegration.FACTORY)
            .trackApplicationLifecycleEvents()
            .logLevel(getLogLevel())
            .trackDeepLinks()
            .build()
    }

    override fun track(eventName: String, params: Map<String, *>) {
        segment.track(eventName, Properties().apply { putAll(params) })
    }

    /**
     * The event is sent under its toString() text.
     */
    override fun track(event: AnalyticsEvent, params: Map<String, *>) {
        segment.track(event.toString(), Properties().apply { putAll(params) })
    }

    override fun screenView(screen: String, params: Map<String, *>) {
        segment.screen(screen, Properties().apply { putAll(params) })
    }

    /**
     * Super properties go out as traits of an identify call with no user id.
     */
    override fun superProperties(properties: Map<String, String>) {
        segment.identify(Traits().apply { putAll(properties) })
    }

    override fun identify(userId: String) {
        segment.identify(userId, null, null)
    }

    override fun resetUserId() {
        segment.reset()
    }

    internal fun getLogLevel(): Analytics.LogLevel {
        return Analytics.LogLevel.NONE
    }
}
