/*
 * Assembles the networking stack from three parts that callers chain together. moshi() gives the
 * JSON rules, okHttp() or unauthorizedOkHttp() gives the HTTP client with its interceptors, and
 * retrofit() joins both under a base URL. A system property can replace the environment's server
 * URL without changing the environment.
 */
package com.privovik.commander.di.providers

import com.privovik.commander.data.features.appointments.Appointment
import com.privovik.commander.data.network.adapters.AppointmentPaymentStatusJsonAdapter
import com.privovik.commander.data.network.adapters.AppointmentStatusJsonAdapter
import com.privovik.common.data.environment.Environment
import com.privovik.common.interceptors.ErrorToastInterceptor
import com.privovik.common.network.adapters.CurrencyJsonAdapter
import com.privovik.common.network.adapters.DayOfWeekJsonAdapter
import com.privovik.common.network.adapters.DurationJsonAdapter
import com.privovik.common.network.adapters.LocalDateJsonAdapter
import com.privovik.common.network.adapters.LocalDateTimeJsonAdapter
import com.privovik.common.network.adapters.UtcDateTimeJsonAdapter
import com.privovik.common.network.adapters.ZoneIdJsonAdapter
import com.privovik.common.network.adapters.ZonedDateTimeJsonAdapter
import com.privovik.common.time.UtcDateTime
import com.privovik.common.trymonad.adapter.TryAdapterFactory
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.Rfc3339DateJsonAdapter
import java.time.DayOfWeek
import java.time.Duration
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.util.Currency
import java.util.Date
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * Builds the JSON, HTTP and Retrofit clients of the new app.
 */
object NetworkProvider {

    /**
     * A server's root URL (ending with "/") that replaces the environment's host when set, e.g. a
     * local stand-in of the backend. The old app's client reads the same property.
     */
    private const val API_URL_PROPERTY = "commander.apiUrl"

    /**
     * Each adapter is registered for one exact type, so their order does not matter, and Moshi
     * consults them before its built-in handling. nullSafe() reads a JSON null as Kotlin null and
     * writes null as JSON null. The ZoneId and the two Appointment enum adapters are added without
     * it, so they get nulls themselves.
     */
    fun moshi(): Moshi = Moshi.Builder()
        .add(UtcDateTime::class.java, UtcDateTimeJsonAdapter().nullSafe())
        .add(ZonedDateTime::class.java, ZonedDateTimeJsonAdapter().nullSafe())
        .add(LocalDateTime::class.java, LocalDateTimeJsonAdapter().nullSafe())
        .add(LocalDate::class.java, LocalDateJsonAdapter().nullSafe())
        .add(Duration::class.java, DurationJsonAdapter().nullSafe())
        .add(DayOfWeek::class.java, DayOfWeekJsonAdapter().nullSafe())
        .add(Currency::class.java, CurrencyJsonAdapter().nullSafe())
        // Reads a JSON null as UTC itself.
        .add(ZoneId::class.java, ZoneIdJsonAdapter())
        .add(Date::class.java, Rfc3339DateJsonAdapter().nullSafe())
        .add(Appointment.Status::class.java, AppointmentStatusJsonAdapter())
        .add(Appointment.PaymentStatus::class.java, AppointmentPaymentStatusJsonAdapter())
        .build()

    /**
     * Gets only the error toast interceptor. Requests from this client carry nothing that another
     * interceptor would add.
     */
    fun unauthorizedOkHttp(errorToastInterceptor: ErrorToastInterceptor): OkHttpClient =
        okHttp(errorToastInterceptor)

    /**
     * The interceptors run in the given order.
     */
    fun okHttp(vararg interceptors: Interceptor): OkHttpClient = OkHttpClient.Builder()
        .apply { interceptors.forEach { addInterceptor(it) } }
        .readTimeout(30, TimeUnit.SECONDS)
        .build()

    /**
     * If the property is set to X/, the base URL becomes X/v1/; if not, environment.serverUrl is
     * used as is. Because "v1/" is appended directly, the property must itself end with "/".
     * TryAdapterFactory is consulted for return types before Retrofit's defaults, and bodies are
     * converted with the given Moshi.
     */
    fun retrofit(client: OkHttpClient, moshi: Moshi, environment: Environment): Retrofit =
        Retrofit.Builder()
            .baseUrl(System.getProperty(API_URL_PROPERTY)?.let { it + "v1/" } ?: environment.serverUrl)
            .client(client)
            .addCallAdapterFactory(TryAdapterFactory())
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .build()
}
