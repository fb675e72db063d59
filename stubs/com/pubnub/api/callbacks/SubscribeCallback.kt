// Stand-in for the PubNub Java SDK's com.pubnub.api.callbacks.SubscribeCallback: the listener the app
// adds to a PubNub object, in both forms the code uses (all three methods, or BaseSubscribeCallback).
package com.pubnub.api.callbacks

import com.pubnub.api.PubNub
import com.pubnub.api.models.consumer.PNStatus
import com.pubnub.api.models.consumer.pubsub.PNMessageResult
import com.pubnub.api.models.consumer.pubsub.PNPresenceEventResult

abstract class SubscribeCallback {
    abstract fun status(pubnub: PubNub, pnStatus: PNStatus)

    abstract fun message(pubnub: PubNub, pnMessageResult: PNMessageResult)

    abstract fun presence(pubnub: PubNub, pnPresenceEventResult: PNPresenceEventResult)

    /** Ignores everything it does not override. */
    abstract class BaseSubscribeCallback : SubscribeCallback() {
        override fun status(pubnub: PubNub, pnStatus: PNStatus) {}

        override fun message(pubnub: PubNub, pnMessageResult: PNMessageResult) {}

        override fun presence(pubnub: PubNub, pnPresenceEventResult: PNPresenceEventResult) {}
    }
}
