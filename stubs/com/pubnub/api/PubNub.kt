// Stand-in for the PubNub Java SDK's com.pubnub.api.PubNub, whose servers can't be had here: channels
// live in this process. A message published on a channel from any PubNub object reaches the listeners
// of every PubNub object subscribed to it, on one delivery thread, in publish order.
package com.pubnub.api

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.pubnub.api.callbacks.SubscribeCallback
import com.pubnub.api.models.consumer.pubsub.PNMessageResult
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors

class PubNub(val configuration: PNConfiguration) {
    private val listeners = CopyOnWriteArrayList<SubscribeCallback>()

    fun addListener(listener: SubscribeCallback) {
        listeners += listener
    }

    fun removeListener(listener: SubscribeCallback) {
        listeners -= listener
    }

    fun subscribe() = ChannelsBuilder { channel -> subscribers(channel) += this }

    fun unsubscribe() = ChannelsBuilder { channel -> subscribers(channel) -= this }

    fun unsubscribeAll() {
        channels.values.forEach { it -= this }
    }

    fun publish() = PublishBuilder()

    class ChannelsBuilder internal constructor(private val action: (String) -> Unit) {
        private var channels = emptyList<String>()

        fun channels(channels: List<String>) = apply { this.channels = channels }

        fun execute() = channels.forEach(action)
    }

    class PublishBuilder internal constructor() {
        private var channel: String? = null
        private var message: Any? = null

        fun channel(channel: String) = apply { this.channel = channel }

        fun message(message: Any) = apply { this.message = message }

        /** Hands the message to the current subscribers of the channel; they get it on the delivery thread. */
        fun sync() {
            val channel = checkNotNull(channel) { "Channel missing" }
            val json = message as? JsonElement ?: Gson().toJsonTree(checkNotNull(message) { "Message missing" })
            subscribers(channel).forEach { receiver ->
                delivery.execute {
                    val result = PNMessageResult(json, channel)
                    receiver.listeners.forEach { it.message(receiver, result) }
                }
            }
        }
    }

    private companion object {
        val channels = ConcurrentHashMap<String, MutableSet<PubNub>>()
        val delivery = Executors.newSingleThreadExecutor { Thread(it, "PubNub delivery").apply { isDaemon = true } }

        fun subscribers(channel: String): MutableSet<PubNub> = channels.getOrPut(channel) { ConcurrentHashMap.newKeySet() }
    }
}
