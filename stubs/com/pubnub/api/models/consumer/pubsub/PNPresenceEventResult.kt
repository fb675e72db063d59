// Stand-in for the PubNub Java SDK's com.pubnub.api.models.consumer.pubsub.PNPresenceEventResult, a
// parameter of SubscribeCallback.presence. The in-process channels track no presence, so none is sent.
package com.pubnub.api.models.consumer.pubsub

class PNPresenceEventResult private constructor()
