/*
 * Builds the SquireApi client on top of the injected OkHttpClient. Its Gson instance parses dates
 * in a fixed millisecond pattern and sends Promocode, Charge and BankAccount JSON through custom
 * deserializers. Each call to get assembles a new Gson, Retrofit and API proxy, and nothing is
 * cached. The companion holds a constant list of relation paths for appointment queries.
 */
package com.privovik.squirecommander.network.providers

import com.privovik.squirecommander.data.entity.BankAccount
import com.privovik.squirecommander.data.entity.Charge
import com.privovik.squirecommander.data.entity.Promocode
import com.privovik.squirecommander.data.serializers.BankAccountDeserializer
import com.privovik.squirecommander.data.serializers.ChargeDeserializer
import com.privovik.squirecommander.data.serializers.PromoCodeDeserializer
import com.privovik.squirecommander.network.api.SquireApi
import com.privovik.squirecommander.network.error.RxErrorHandlingCallAdapterFactory
import com.google.gson.GsonBuilder
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import javax.inject.Inject
import javax.inject.Provider
import okhttp3.OkHttpClient

class ApiProvider @Inject constructor(private val okHttpClient: OkHttpClient) : Provider<SquireApi> {

    /**
     * Callers that want one shared API instance must keep the returned object, because every call
     * creates a fresh Retrofit proxy.
     */
    override fun get(): SquireApi {
        // The quoted 'Z' is matched as literal text and not as a zone offset, so parsed timestamps
        // are read in the JVM default time zone.
        val gson = GsonBuilder()
            .setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
            .registerTypeAdapter(Promocode::class.java, PromoCodeDeserializer())
            .registerTypeAdapter(Charge::class.java, ChargeDeserializer())
            .registerTypeAdapter(BankAccount::class.java, BankAccountDeserializer())
            .create()
        // Retrofit rejects a base URL that does not end with "/", so keep the trailing slash. The
        // "commander.apiUrl" system property, when set, points the client at another server.
        return Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxErrorHandlingCallAdapterFactory.create())
                .client(okHttpClient)
                .baseUrl(System.getProperty("commander.apiUrl") ?: "https://api.booking-service.example/")
                .build()
                .create(SquireApi::class.java)
    }

    companion object ApiConstants {
        /**
         * Joined at compile time into one comma-separated string of dotted paths with no trailing
         * comma. For example, "customer.photos" names the photos nested under customer.
         */
        const val barberApptIncludeString = "appointment_service," +
                "customer," +
                "customer.photos," +
                "payment," +
                "discount," +
                "appointment_service.service," +
                "shop.photos," +
                "shop.address," +
                "discount," +
                "promos.customer_promo.promo," +
                "refunds"
    }
}
