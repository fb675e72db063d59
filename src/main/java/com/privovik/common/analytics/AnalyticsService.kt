package com.privovik.common.analytics

interface AnalyticsService : IdentifiableService {

    /**
     * params defaults to an empty map, so an event can be sent bare.
     */
    fun track(eventName: String, params: Map<String, *> = mapOf())

    @Deprecated("Use one with a direct string")
    fun track(event: AnalyticsEvent, params: Map<String, *> = mapOf())

    fun screenView(screen: String, params: Map<String, *> = mapOf())

    /**
     * Values are strings only, unlike track params.
     */
    fun superProperties(properties: Map<String, String>)
}
