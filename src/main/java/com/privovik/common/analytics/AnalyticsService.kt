/*
 * Defines the event, screen-view and user-property calls that each analytics backend implements,
 * on top of user identification.
 */
package com.privovik.common.analytics

interface AnalyticsService : IdentifiableService {

    fun track(eventName: String, params: Map<String, *> = mapOf<String, Any>())

    @Deprecated("Use one with a direct string")
    fun track(event: AnalyticsEvent, params: Map<String, *> = mapOf<String, Any>())

    fun screenView(screen: String, params: Map<String, *> = mapOf<String, Any>())

    fun superProperties(properties: Map<String, String>)
}
