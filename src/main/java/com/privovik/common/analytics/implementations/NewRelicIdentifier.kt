/*
 * Passes the user id to the New Relic agent for its session data.
 */
package com.privovik.common.analytics.implementations

import com.privovik.common.analytics.IdentifiableService
import com.newrelic.agent.android.NewRelic

import javax.inject.Inject

class NewRelicIdentifier @Inject constructor() : IdentifiableService {
    override fun identify(userId: String) {
        NewRelic.setUserId(userId)
    }

    /**
     * Reset writes an empty id through the same setter.
     */
    override fun resetUserId() {
        NewRelic.setUserId("")
    }
}
