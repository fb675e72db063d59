// Stand-in for Segment's Mixpanel integration (com.segment.analytics.android.integrations:mixpanel, not
// served). A plain stand-in: Segment creates it only when its settings server lists Mixpanel, and the
// integration forwards nothing.
package com.segment.analytics.android.integrations.mixpanel

import com.segment.analytics.Analytics
import com.segment.analytics.ValueMap
import com.segment.analytics.integrations.Integration

class MixpanelIntegration private constructor() : Integration<Void>() {
    companion object {
        @JvmField
        val FACTORY: Integration.Factory = object : Integration.Factory {
            override fun create(settings: ValueMap, analytics: Analytics): Integration<*> = MixpanelIntegration()

            override fun key(): String = "Mixpanel"
        }
    }
}
