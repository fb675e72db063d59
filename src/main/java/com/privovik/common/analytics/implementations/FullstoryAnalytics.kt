/*
 * Forwards events, screen views, user variables and identity to FullStory through its static FS
 * API, passing parameter maps unchanged and event names without snake-casing.
 */
package com.privovik.common.analytics.implementations

import com.fullstory.FS
import com.privovik.common.analytics.AnalyticsEvent
import com.privovik.common.analytics.AnalyticsService

import javax.inject.Inject

class FullstoryAnalytics @Inject constructor() : AnalyticsService {
    override fun track(eventName: String, params: Map<String, *>) = FS.event(eventName, params)
    override fun track(event: AnalyticsEvent, params: Map<String, *>) =
        FS.event(event.toString(), params)

    /**
     * A screen view becomes a "screen_view" event with the screen under "screen_name".
     */
    override fun screenView(screen: String, params: Map<String, *>) =
        FS.event("screen_view", params + ("screen_name" to screen))

    override fun superProperties(properties: Map<String, String>) {
        FS.setUserVars(properties)
    }

    override fun identify(userId: String) = FS.identify(userId)
    /**
     * Reset anonymizes the current FullStory user.
     */
    override fun resetUserId() = FS.anonymize()
}
