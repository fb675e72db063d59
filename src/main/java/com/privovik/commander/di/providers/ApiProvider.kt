/*
 * Turns each backend interface into a working client on whatever Retrofit the caller passes, one
 * function per interface. Nothing is cached here. Each call asks Retrofit for a new proxy, so two
 * calls give two objects that share the HTTP client, converters and base URL of that Retrofit. The
 * functions keep no state and may be called in any order.
 */
package com.privovik.commander.di.providers

import com.privovik.commander.data.features.appointments.AppointmentsApi
import com.privovik.commander.data.features.auth.AuthApi
import com.privovik.commander.data.features.barbers.BarbersApi
import com.privovik.commander.data.features.charges.ChargesApi
import com.privovik.commander.data.features.gift_card.GiftCardApi
import com.privovik.commander.data.features.photo.ProfilePhotoApi
import com.privovik.commander.data.features.register.RegisterApi
import com.privovik.commander.data.features.shops.ShopsApi
import com.privovik.commander.data.features.timesheet.TimesheetApi
import com.privovik.commander.data.features.transactions.TransactionsApi
import com.privovik.commander.data.features.working_hours.ScheduleApi
import com.privovik.commander.data.metrics.ShopMetricsApi
import com.privovik.commander.data.payments.PaymentsApi
import com.privovik.commander.screens.clients.api.ClientsApi
import com.privovik.commander.screens.home.calendar.buttons.data.api.TimeKeeperApi
import com.privovik.commander.screens.home.profile.data.api.ProfileReportApi
import com.privovik.commander.screens.home.profile.sales_flow.reports.data.api.ExportSalesReportApi
import com.privovik.commander.screens.subscription_flow.data.api.SubscriptionApi
import com.privovik.common.data.service.ServicesApi
import com.privovik.notifications.data.api.DeviceTokenApi
import retrofit2.Retrofit

/**
 * Creates each backend API of the new app on the given Retrofit client.
 */
object ApiProvider {
    /**
     * Retrofit.create throws IllegalArgumentException for a type that is not an interface. A bad
     * request annotation on an interface method shows up only when that method is first called,
     * unless the Retrofit was built to validate eagerly.
     */
    fun auth(retrofit: Retrofit): AuthApi = retrofit.create(AuthApi::class.java)
    fun appointments(retrofit: Retrofit): AppointmentsApi = retrofit.create(AppointmentsApi::class.java)
    fun barbers(retrofit: Retrofit): BarbersApi = retrofit.create(BarbersApi::class.java)
    /**
     * Interfaces from the screens, common and notifications packages are built the same way as the
     * data ones. They run on the same Retrofit, so they share its base URL, call adapters and
     * converters.
     */
    fun clients(retrofit: Retrofit): ClientsApi = retrofit.create(ClientsApi::class.java)
    fun profilePhotos(retrofit: Retrofit): ProfilePhotoApi = retrofit.create(ProfilePhotoApi::class.java)
    fun schedules(retrofit: Retrofit): ScheduleApi = retrofit.create(ScheduleApi::class.java)
    fun services(retrofit: Retrofit): ServicesApi = retrofit.create(ServicesApi::class.java)
    fun shops(retrofit: Retrofit): ShopsApi = retrofit.create(ShopsApi::class.java)
    fun timesheet(retrofit: Retrofit): TimesheetApi = retrofit.create(TimesheetApi::class.java)
    fun charges(retrofit: Retrofit): ChargesApi = retrofit.create(ChargesApi::class.java)
    fun giftCard(retrofit: Retrofit): GiftCardApi = retrofit.create(GiftCardApi::class.java)
    fun transactions(retrofit: Retrofit): TransactionsApi = retrofit.create(TransactionsApi::class.java)
    fun register(retrofit: Retrofit): RegisterApi = retrofit.create(RegisterApi::class.java)
    fun payments(retrofit: Retrofit): PaymentsApi = retrofit.create(PaymentsApi::class.java)
    fun shopMetrics(retrofit: Retrofit): ShopMetricsApi = retrofit.create(ShopMetricsApi::class.java)
    fun exportSalesReport(retrofit: Retrofit): ExportSalesReportApi = retrofit.create(ExportSalesReportApi::class.java)
    fun profileReport(retrofit: Retrofit): ProfileReportApi = retrofit.create(ProfileReportApi::class.java)
    fun timeKeeper(retrofit: Retrofit): TimeKeeperApi = retrofit.create(TimeKeeperApi::class.java)
    fun subscription(retrofit: Retrofit): SubscriptionApi = retrofit.create(SubscriptionApi::class.java)
    /**
     * The Retrofit passed in decides the HTTP client and its interceptors. The same function
     * therefore gives APIs that behave differently when called with differently built Retrofits.
     */
    fun deviceToken(retrofit: Retrofit): DeviceTokenApi = retrofit.create(DeviceTokenApi::class.java)
}
