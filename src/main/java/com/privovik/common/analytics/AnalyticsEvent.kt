/*
 * Builds the tracked name for the deprecated event type from its parts.
 */
package com.privovik.common.analytics

@Deprecated("Use a method with String-based parameters instead")
class AnalyticsEvent(
    private val eventName: String,
    private val screenName: String? = null,
    private val flowName: String? = null
) {
    /**
     * Only a non-null flowName adds a prefix: flow "a", screen "b", event "c" gives "a.b.c".
     */
    override fun toString() = if (flowName == null) {
        eventName
    } else {
        "$flowName.$screenName.$eventName"
    }
}
