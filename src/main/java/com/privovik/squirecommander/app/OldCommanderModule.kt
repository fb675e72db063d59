package com.privovik.squirecommander.app

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import com.privovik.squirecommander.network.api.SquireApi
import com.privovik.squirecommander.network.providers.ApiProvider
import com.privovik.squirecommander.network.providers.OkHttpClientProvider
import com.pubnub.api.PNConfiguration
import com.pubnub.api.PubNub
import com.stripe.android.Stripe
import okhttp3.OkHttpClient
import ru.terrakok.cicerone.Cicerone
import ru.terrakok.cicerone.NavigatorHolder
import ru.terrakok.cicerone.Router
import toothpick.config.Module

/**
 * The old app's application-wide bindings: the navigation its activities share, its backend
 * client, its realtime and payment clients, and its own preferences.
 */
class OldCommanderModule(application: Application) : Module() {
    init {
        // One Cicerone for all the old activities: each sets its navigator on the holder while
        // it is in front.
        val cicerone = Cicerone.create()
        bind(Router::class.java).toInstance(cicerone.router)
        bind(NavigatorHolder::class.java).toInstance(cicerone.navigatorHolder)

        bind(SharedPreferences::class.java).withName(OldCommander::class.java)
            .toInstance(application.getSharedPreferences("com.privovik.squirecommander_prefs", Context.MODE_PRIVATE))

        bind(OkHttpClient::class.java).toProvider(OkHttpClientProvider::class.java).providesSingleton()
        bind(SquireApi::class.java).toProvider(ApiProvider::class.java).providesSingleton()

        bind(PubNub::class.java).toProviderInstance {
            PubNub(PNConfiguration().apply {
                subscribeKey = "<pubnub-subscribe-key>"
                isSecure = true
            })
        }.providesSingleton()
        bind(Stripe::class.java).toInstance(Stripe(application, "STRIPE_PUBLISHABLE_KEY_PLACEHOLDER"))
    }
}
