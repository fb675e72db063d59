// Stand-in for the PubNub Java SDK's com.pubnub.api.models.consumer.PNStatus, a parameter of
// SubscribeCallback.status. The in-process channels have no connection, so they report no status.
package com.pubnub.api.models.consumer

class PNStatus private constructor()
