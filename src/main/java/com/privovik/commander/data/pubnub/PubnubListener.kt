/*
 * Ties a PubNub channel subscription to the signed-in barber's shop and exposes incoming PubNub
 * messages as a flow. While the lifecycle owner is at least created, auth updates are reduced to a
 * shop id, and each change of that id leaves the previous channel and joins "shop_<id>".
 * `lastSubscriptionId` is the state shared by subscribe and unsubscribe: it names the channel to
 * leave. `messageFlow` attaches a PubNub listener only while it is collected.
 */
package com.privovik.commander.data.pubnub

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.privovik.commander.data.features.auth.AuthManager
import com.privovik.commander.data.features.auth.AuthState
import com.google.gson.JsonElement
import com.pubnub.api.PubNub
import com.pubnub.api.callbacks.SubscribeCallback
import com.pubnub.api.models.consumer.pubsub.PNMessageResult
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.withContext
import timber.log.Timber

@OptIn(ExperimentalCoroutinesApi::class)
class PubnubListener @Inject constructor(
    lifecycleOwner: LifecycleOwner,
    private val pubNub: PubNub,
    private val authManager: AuthManager,
) {

    private var barberId: String? = null
    /**
     * Channel name of the most recent subscribe, read by `unsubscribeFromLastChannel`.
     */
    private var lastSubscriptionId: String? = null


    val messageFlow: Flow<JsonElement> = callbackFlow<JsonElement> {
        val callback = object : SubscribeCallback.BaseSubscribeCallback() {
            override fun message(pubnub: PubNub, pnMessageResult: PNMessageResult) {
                Timber.i("New PubNub message came: ${pnMessageResult.message}")
                // `trySend` does not suspend, so it can run inside the PubNub callback; if the
                // flow's buffer is full or closed, the message is dropped.
                trySend(pnMessageResult.message)
            }
        }

        pubNub.addListener(callback)
        // Keeps the flow open until the collector cancels, then detaches the listener so no more
        // messages are delivered to it.
        awaitClose {
            pubNub.removeListener(callback)
        }
    }

    init {
        val cancelHandler = lifecycleOwner.lifecycleScope.launchWhenCreated {
            withContext(Dispatchers.IO) {
                // For example, Barber(shop A) then Barber(shop A) again yields "A" twice, and
                // `distinctUntilChanged` drops the second; a later Barber(shop B) leaves shop_A
                // and joins shop_B.
                authManager.authUpdates
                    .onEach {
                        // A sign-out leaves the shop channel and passes on as a null shop id, so
                        // signing back in to the same shop subscribes again.
                        if (it is AuthState.Unauthenticated)
                            unsubscribeFromLastChannel()
                    }
                    .filter { it is AuthState.Barber || it is AuthState.Unauthenticated }
                    .onEach { if (it is AuthState.Barber) barberId = it.selectedBarberId }
                    .map { (it as? AuthState.Barber)?.selectedBarber?.shop?.id }
                    .distinctUntilChanged()
                    .collect {
                        reSubscribeToShopChannel(it)
                    }
            }
        }

        // Runs when the job ends, including when the lifecycle scope is cancelled on destroy, so
        // the last shop channel is left.
        cancelHandler.invokeOnCompletion {
            unsubscribeFromLastChannel()
        }
    }

    internal fun reSubscribeToShopChannel(shopId: String?) {
        unsubscribeFromLastChannel()
        // A null id, from sign-out or a barber without a shop, only leaves the old channel.
        if (shopId != null)
            subscribeToChannel(shopId)
    }

    private fun subscribeToChannel(shopId: String) {
        val id = "shop_$shopId"
        this.lastSubscriptionId = id
        // subscribe to the shop's channel to receive its messages
        pubNub.subscribe()
            .channels(listOf(id))
            .execute()
    }

    internal fun unsubscribeFromLastChannel() {
        val id = lastSubscriptionId
        if (id != null)
            pubNub.unsubscribe()
                .channels(listOf(id))
                .execute()
    }

}
