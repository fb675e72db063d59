/*
 * Sets up the Toothpick application-scope bindings and builds the network stack eagerly in init.
 * Two Moshi-backed Retrofit clients are built, one unauthenticated and one authenticated. The
 * authenticated one depends on an AuthManager that itself talks through the unauthenticated auth
 * API. That fixes the order: unauthRetrofit, then unauthorizedAuthApi, then authManager, then
 * authOkHttp, then authRetrofit. Most APIs are bound as lazy singleton provider lambdas over
 * authRetrofit. A few objects are built once here, such as authManager, authState, uploadManager,
 * timeZoneManager and intercomManager. The same objects are also passed to other collaborators, so
 * injected code shares their state.
 */
package com.privovik.commander.android.app

import android.app.Application
import android.content.ClipboardManager
import android.content.Context

import androidx.core.app.NotificationManagerCompat

import com.privovik.commander.data.features.appointments.AppointmentsApi
import com.privovik.commander.data.features.auth.AppsRedirectionManager
import com.privovik.commander.data.features.auth.AuthApi
import com.privovik.commander.data.features.auth.AuthManager
import com.privovik.commander.data.features.auth.AuthStateStorage
import com.privovik.commander.data.features.auth.SyncAppsManager
import com.privovik.commander.data.features.barbers.BarbersApi
import com.privovik.commander.data.features.charges.ChargesApi
import com.privovik.commander.data.features.gift_card.GiftCardApi
import com.privovik.commander.data.features.photo.ProfilePhotoApi
import com.privovik.commander.data.features.register.RegisterApi
import com.privovik.commander.data.features.search.RecentSearchesRepository
import com.privovik.commander.data.features.search.SharedPreferencesRecentSearches
import com.privovik.commander.data.features.shops.ShopsApi
import com.privovik.commander.data.features.timesheet.TimesheetApi
import com.privovik.commander.data.features.transactions.TransactionsApi
import com.privovik.commander.data.features.working_hours.ScheduleApi
import com.privovik.commander.data.intercom.IntercomManager
import com.privovik.commander.data.metrics.ShopMetricsApi
import com.privovik.commander.data.network.interceptors.AuthorizationInterceptor
import com.privovik.commander.data.notifications.CommanderMessagingServiceConfig
import com.privovik.commander.data.payments.PaymentsApi
import com.privovik.commander.data.timezone.TimeZoneManager
import com.privovik.commander.di.providers.ApiProvider
import com.privovik.commander.di.providers.AuthProvider
import com.privovik.commander.di.providers.NetworkProvider
import com.privovik.commander.di.qualifiers.Unauthorized
import com.privovik.commander.screens.clients.api.ClientsApi
import com.privovik.commander.screens.home.calendar.buttons.data.api.TimeKeeperApi
import com.privovik.commander.screens.home.profile.data.api.ProfileReportApi
import com.privovik.commander.screens.home.profile.sales_flow.reports.data.api.ExportSalesReportApi
import com.privovik.commander.screens.subscription_flow.data.api.SubscriptionApi
import com.privovik.commander.utils.DebugPanelPagesProviderImpl
import com.privovik.common.analytics.AnalyticsService
import com.privovik.common.data.environment.Environment
import com.privovik.common.data.environment.EnvironmentKey
import com.privovik.common.data.environment.EnvironmentProvider
import com.privovik.common.data.service.ServicesApi
import com.privovik.common.interceptors.ErrorToastInterceptor
import com.privovik.common.interceptors.UploadProgressInterceptor
import com.privovik.common.network.UploadManager
import com.privovik.common.remoteconfig.ConfigProvider
import com.privovik.common.remoteconfig.FirebaseRemoteConfigProvider
import com.privovik.common.remoteconfig.OverridableConfigProvider
import com.privovik.common.time.CurrentTimeProvider
import com.privovik.common.time.CurrentTimeProviderImpl
import com.privovik.debugpanel.DebugPanelPagesProvider
import com.privovik.notifications.MessagingServiceConfig
import com.privovik.notifications.data.api.DeviceTokenApi
import com.privovik.squirecommander.app.NewCommanderOpener
import com.squareup.moshi.Moshi

import kotlinx.coroutines.GlobalScope

import retrofit2.Retrofit

import toothpick.smoothie.module.SmoothieApplicationModule

/**
 * The name is passed to SmoothieApplicationModule as its preferences name and is also opened
 * directly in init, so both refer to the same preferences file.
 */
private val prefsName = "com.privovik.squire_prefs"

/**
 * Every binding is registered in init, during construction, before anything is injected from this
 * module.
 */
class AppModule(application: Application) : SmoothieApplicationModule(application, prefsName) {
    init {
        // This one Moshi instance is shared by both Retrofit clients, the auth state storage and
        // the Moshi binding.
        val moshi = NetworkProvider.moshi()

        // State
        val uploadManager = UploadManager()
        // EnvironmentProvider reads from these preferences and is given "production" as its
        // default key.
        val sharedPreferences = application.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
        val environmentProvider = EnvironmentProvider(
            defaultEnvironmentKey = "production",
            sharedPreferences = sharedPreferences
        )

        // Clients
        val unauthOkHttp = NetworkProvider.unauthorizedOkHttp(
            ErrorToastInterceptor(application)
        )
        // environmentProvider.get() is evaluated once here. The Retrofit instance keeps that
        // result and does not ask the provider again.
        val unauthRetrofit = NetworkProvider.retrofit(
            unauthOkHttp,
            moshi,
            environmentProvider.get()
        )
        // The auth API must run over the unauthenticated client. authManager is needed to build
        // the authenticated client's AuthorizationInterceptor, so it cannot depend on
        // authRetrofit.
        val unauthorizedAuthApi = ApiProvider.auth(unauthRetrofit)
        // The same authState instance goes into authManager here and is bound below, so injected
        // storage is the one the manager uses.
        val authState = AuthProvider.stateStorage(application, moshi)
        val authManager = AuthProvider.manager(unauthorizedAuthApi, authState)
        // This client adds an AuthorizationInterceptor backed by authManager and an
        // UploadProgressInterceptor that shares uploadManager with the UploadManager binding.
        val authOkHttp = NetworkProvider.okHttp(
            ErrorToastInterceptor(application),
            AuthorizationInterceptor(authManager),
            UploadProgressInterceptor(uploadManager)
        )
        val authRetrofit = NetworkProvider.retrofit(
            authOkHttp,
            moshi,
            environmentProvider.get()
        )

        // Configuration
        bind(Retrofit::class.java)
            .withName(Unauthorized::class.java)
            .toProviderInstance { unauthRetrofit }
            .providesSingleton()
        bind(Context::class.java).toInstance(application)
        // There is no providesSingleton here, so the lambda runs on each injection and calls
        // getSystemService every time.
        bind(ClipboardManager::class.java)
            .toProviderInstance {
                application.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            }
        bind(Moshi::class.java)
            .toProviderInstance { moshi }
            .providesSingleton()
        bind(UploadManager::class.java)
            .toProviderInstance { uploadManager }
            .providesSingleton()
        // FeatureToggles supplies the defaults that FirebaseRemoteConfigProvider starts from.
        val remoteConfigDefaults = FeatureToggles.provideRemoteConfigDefaults()
        val remoteConfigProvider = FirebaseRemoteConfigProvider(remoteConfigDefaults)
        // The one OverridableConfigProvider is bound under both its own type and ConfigProvider.
        // Overrides made through either binding are seen through the other.
        val overridableConfigProvider = OverridableConfigProvider(remoteConfigProvider)
        bind(OverridableConfigProvider::class.java).toInstance(overridableConfigProvider)
        bind(ConfigProvider::class.java).toInstance(overridableConfigProvider)
        // This named string is registered for consumers that inject the EnvironmentKey-qualified
        // String.
        bind(String::class.java)
            .withName(EnvironmentKey::class.java)
            .toInstance("production")
        // Toothpick creates its own EnvironmentProvider here. That is a separate instance from the
        // local environmentProvider that chose the Retrofit base environment.
        bind(Environment::class.java).toProvider(EnvironmentProvider::class.java).providesSingleton()

        // APIs
        bind(AppointmentsApi::class.java).toProviderInstance { ApiProvider.appointments(authRetrofit) }.providesSingleton()
        // The Unauthorized qualifier separates this AuthApi, the same instance authManager uses,
        // from the unqualified one on the next line, which goes over authRetrofit.
        bind(AuthApi::class.java).withName(Unauthorized::class.java).toProviderInstance { unauthorizedAuthApi }.providesSingleton()
        bind(AuthApi::class.java).toProviderInstance { ApiProvider.auth(authRetrofit) }.providesSingleton()
        bind(BarbersApi::class.java).toProviderInstance { ApiProvider.barbers(authRetrofit) }.providesSingleton()
        bind(ClientsApi::class.java).toProviderInstance { ApiProvider.clients(authRetrofit) }.providesSingleton()
        bind(ProfilePhotoApi::class.java).toProviderInstance { ApiProvider.profilePhotos(authRetrofit) }.providesSingleton()
        bind(ScheduleApi::class.java).toProviderInstance { ApiProvider.schedules(authRetrofit) }.providesSingleton()
        bind(ServicesApi::class.java).toProviderInstance { ApiProvider.services(authRetrofit) }.providesSingleton()
        bind(ShopsApi::class.java).toProviderInstance { ApiProvider.shops(authRetrofit) }.providesSingleton()
        bind(TimesheetApi::class.java).toProviderInstance { ApiProvider.timesheet(authRetrofit) }.providesSingleton()
        bind(ChargesApi::class.java).toProviderInstance { ApiProvider.charges(authRetrofit) }.providesSingleton()
        bind(GiftCardApi::class.java).toProviderInstance { ApiProvider.giftCard(authRetrofit) }.providesSingleton()
        bind(TransactionsApi::class.java).toProviderInstance { ApiProvider.transactions(authRetrofit) }.providesSingleton()
        bind(RegisterApi::class.java).toProviderInstance { ApiProvider.register(authRetrofit) }.providesSingleton()
        bind(PaymentsApi::class.java).toProviderInstance { ApiProvider.payments(authRetrofit) }.providesSingleton()
        bind(ShopMetricsApi::class.java).toProviderInstance { ApiProvider.shopMetrics(authRetrofit) }.providesSingleton()
        bind(ExportSalesReportApi::class.java).toProviderInstance { ApiProvider.exportSalesReport(authRetrofit) }.providesSingleton()
        bind(ProfileReportApi::class.java).toProviderInstance { ApiProvider.profileReport(authRetrofit) }.providesSingleton()
        bind(TimeKeeperApi::class.java).toProviderInstance { ApiProvider.timeKeeper(authRetrofit) }.providesSingleton()
        bind(SubscriptionApi::class.java).toProviderInstance { ApiProvider.subscription(authRetrofit) }.providesSingleton()
        bind(DeviceTokenApi::class.java).toProviderInstance { ApiProvider.deviceToken(authRetrofit) }.providesSingleton()

        // Repositories
        bind(AuthManager::class.java).toProviderInstance { authManager }.providesSingleton()
        bind(AuthStateStorage::class.java).toProviderInstance { authState }.providesSingleton()
        // A plain to() binding with no singleton gives each injection a new
        // SharedPreferencesRecentSearches.
        bind(RecentSearchesRepository::class.java).to(SharedPreferencesRecentSearches::class.java)
        // toInstance gives every consumer the same CurrentTimeProviderImpl.
        bind(CurrentTimeProvider::class.java).toInstance(CurrentTimeProviderImpl())
        // TimeZoneManager is created eagerly with authManager and GlobalScope, and the provider
        // lambda always returns this one instance.
        val timeZoneManager = TimeZoneManager(authManager, GlobalScope)
        bind(TimeZoneManager::class.java).toProviderInstance { timeZoneManager }.providesSingleton()

        // Debug panel
        bind(DebugPanelPagesProvider::class.java).to(DebugPanelPagesProviderImpl::class.java)

        // Push notifications
        bind(NotificationManagerCompat::class.java).toInstance(NotificationManagerCompat.from(application))
        // singleton() on a class binding makes Toothpick create one
        // CommanderMessagingServiceConfig and reuse it.
        bind(MessagingServiceConfig::class.java).to(CommanderMessagingServiceConfig::class.java).singleton()

        // Intercom
        val intercomManager = IntercomManager(application, authManager, GlobalScope)
        // Like timeZoneManager, the Intercom manager is built eagerly with GlobalScope and shares
        // authManager.
        bind(IntercomManager::class.java).toProviderInstance { intercomManager }.providesSingleton()

        // Analytics
        bind(AnalyticsService::class.java)
            .toProvider(AnalyticsServiceProvider::class.java)
            .providesSingleton()
        // The "MixpanelKey" string is resolved through MixpanelKeyProvider once and then cached.
        bind(String::class.java).withName("MixpanelKey").toProvider(MixpanelKeyProvider::class.java).providesSingleton()


        // Cross-app navigation
        bind(SyncAppsManager::class.java).to(SyncAppsManager::class.java).singleton()
        // Requests for NewCommanderOpener are served by one AppsRedirectionManager instance.
        bind(NewCommanderOpener::class.java).to(AppsRedirectionManager::class.java).singleton()
    }
}
