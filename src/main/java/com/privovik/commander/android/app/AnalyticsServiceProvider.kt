/*
 * Builds the app's single AnalyticsService by wrapping a list of product analytics services and a
 * fixed list of identifier services in one AnalyticsAggregator. The three injected services are
 * included only when BuildConfig.ENABLE_CRASH_ANALYTIC_TOOLS is true. The two identifiers are
 * always included.
 */
package com.privovik.commander.android.app

import com.privovik.commander.BuildConfig
import com.privovik.common.analytics.AnalyticsAggregator
import com.privovik.common.analytics.AnalyticsService
import com.privovik.common.analytics.IdentifiableService
import com.privovik.common.analytics.implementations.CrashlyticsIdentifier
import com.privovik.common.analytics.implementations.FirebaseAnalytics
import com.privovik.common.analytics.implementations.FullstoryAnalytics
import com.privovik.common.analytics.implementations.MixpanelAnalytics
import com.privovik.common.analytics.implementations.NewRelicIdentifier

import javax.inject.Inject
import javax.inject.Provider

import timber.log.Timber

class AnalyticsServiceProvider @Inject constructor(
    private val firebaseAnalytics: FirebaseAnalytics,
    private val fullstoryAnalytics: FullstoryAnalytics,
    private val mixpanelAnalytics: MixpanelAnalytics
) : Provider<AnalyticsService> {
    /**
     * Every call builds a new list and a new aggregator. AppModule binds this provider with
     * providesSingleton, so injection sees one result.
     */
    override fun get(): AnalyticsService {
        val service: MutableList<AnalyticsService> = mutableListOf()
        // When the flag is false, the aggregator gets an empty service list but still gets both
        // identifiers.
        if (BuildConfig.ENABLE_CRASH_ANALYTIC_TOOLS) {
            Timber.d("Product Analytics services are: on")
            service.add(mixpanelAnalytics)
            service.add(fullstoryAnalytics)
            service.add(firebaseAnalytics)
        } else {
            Timber.d("Product Analytics services are: off")
        }
        val identifiers: List<IdentifiableService> = listOf(
            CrashlyticsIdentifier(),
            NewRelicIdentifier()
        )
        return AnalyticsAggregator(service, identifiers)
    }
}
