/*
 * Names a screen for tracking by its class, by an explicit string, or marks it as untracked.
 */
package com.privovik.common.analytics

sealed class AnalyticsScreenName {
    data class ClassName(
        val screenClass: Class<*>
    ) : AnalyticsScreenName()

    data class ExplicitName(
        val name: String
    ) : AnalyticsScreenName()

    object DoNotTrack : AnalyticsScreenName()
}
