// Stand-in for the PubNub Java SDK's com.pubnub.api.models.consumer.pubsub.PNMessageResult: a message
// delivered to a subscriber, as JSON.
package com.pubnub.api.models.consumer.pubsub

import com.google.gson.JsonElement

class PNMessageResult(val message: JsonElement, val channel: String)
