/*
 * Fans each analytics call out to the AnalyticsService list in order; identify and resetUserId
 * also reach the IdentifiableService list, which gets no other calls from here.
 */
package com.privovik.common.analytics

/**
 * Sends every event to each of [services], and identifies the user with those and with
 * [identifiers].
 */
class AnalyticsAggregator(
    private val services: List<AnalyticsService>,
    private val identifiers: List<IdentifiableService>
) : AnalyticsService {

    /**
     * An exception from one service stops the forEach, so the services after it miss that event.
     */
    override fun track(eventName: String, params: Map<String, *>) =
        services.forEach { it.track(eventName, params) }

    @Deprecated("Use one with a direct string")
    override fun track(event: AnalyticsEvent, params: Map<String, *>) =
        services.forEach { it.track(event, params) }

    override fun screenView(screen: String, params: Map<String, *>) =
        services.forEach { it.screenView(screen, params) }

    override fun superProperties(properties: Map<String, String>) =
        services.forEach { it.superProperties(properties) }

    /**
     * The two lists are joined into a new list on each call, services first, so an object in both
     * lists is called twice.
     */
    override fun identify(userId: String) =
        (services + identifiers).forEach { it.identify(userId) }

    override fun resetUserId() =
        (services + identifiers).forEach { it.resetUserId() }
}
