/*
 * Declares the backend REST API as a Retrofit interface: each method binds an HTTP verb, a path
 * with {placeholders}, query parameters and a body to one endpoint. Calls that yield data return
 * an RxJava Single of the decoded type, and calls where only success matters return Completable;
 * with Retrofit's RxJava adapter, the request is sent when the stream is subscribed. Many read and
 * update calls pass an include query naming related records to embed, such as barbers.photos or
 * appointment_service.service, so one response carries the nested objects the screens need.
 * Relative paths resolve under the configured base URL, while paths starting with "/" resolve from
 * the host root.
 */
package com.privovik.squirecommander.network.api

import com.privovik.squirecommander.data.entity.Appointment
import com.privovik.squirecommander.data.entity.AvDate
import com.privovik.squirecommander.data.entity.Balance
import com.privovik.squirecommander.data.entity.BankAccount
import com.privovik.squirecommander.data.entity.Barber
import com.privovik.squirecommander.data.entity.Charge
import com.privovik.squirecommander.data.entity.Customer
import com.privovik.squirecommander.data.entity.Day
import com.privovik.squirecommander.data.entity.DayWithoutId
import com.privovik.squirecommander.data.entity.DebitCard
import com.privovik.squirecommander.data.entity.OnboardingStatus
import com.privovik.squirecommander.data.entity.PaymentCard
import com.privovik.squirecommander.data.entity.Photo
import com.privovik.squirecommander.data.entity.PosMerchantInfo
import com.privovik.squirecommander.data.entity.Sale
import com.privovik.squirecommander.data.entity.Schedule
import com.privovik.squirecommander.data.entity.ScheduleNoId
import com.privovik.squirecommander.data.entity.Service
import com.privovik.squirecommander.data.entity.User
import com.privovik.squirecommander.data.managers.SubscriptionStatus
import com.privovik.squirecommander.domain.entity.SaleOrder
import com.privovik.squirecommander.network.models.CreateCardRequest
import com.privovik.squirecommander.network.models.ListResponse
import com.privovik.squirecommander.network.models.LoginRequestBody
import com.privovik.squirecommander.network.models.LoginResponse
import com.privovik.squirecommander.network.models.NewAppointmentRequest
import com.privovik.squirecommander.network.models.NewCustomerRequest
import com.privovik.squirecommander.network.models.UpdateScheduleRequest

import io.reactivex.Completable
import io.reactivex.Single

import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

interface SquireApi {

    /**
     * The include list here matches verifyPassword and loadCurrentUser, so each of these three
     * calls returns the user with barbers, photos, schedules, days on, days off and shop in the
     * same shape.
     */
    @POST("v1/login?include=barbers.photos,barbers.schedules,barbers.days_on,barbers.days_off,barbers.shop")
    fun login(@Body body: LoginRequestBody): Single<LoginResponse>

    /**
     * This reuses the login body type, and the reply is decoded as a flat string-to-string map.
     */
    @POST("v1/user/password-reset-token")
    fun getPasswordResetToken(@Body params: LoginRequestBody): Single<HashMap<String, String>>

    @POST("v1/user/password-reset")
    fun restorePassword(@Body body: HashMap<String, String>): Completable

    /**
     * The body is an untyped map, so the converter serialises whatever keys the caller puts in it.
     */
    @POST("v1/user/password-verify?include=barbers.photos,barbers.schedules,barbers.days_on,barbers.days_off,barbers.shop")
    fun verifyPassword(@Body body: HashMap<String, Any>): Single<LoginResponse>

    @POST("v1/appointment/validate")
    fun validatePromo(@Body params: HashMap<String, Any>): Single<HashMap<String, Any>>

    @POST("v1/user/change-password")
    fun changePassword(@Body body: HashMap<String, Any>): Single<LoginResponse>

    @GET("v1/logout")
    fun logout(): Completable

    /**
     * The session endpoint identifies the user from request state, since this call takes no
     * parameters.
     */
    @GET("v1/user/session?include=barbers.photos,barbers.schedules,barbers.days_on,barbers.days_off,barbers.shop")
    fun loadCurrentUser(): Single<User>

    @GET("v1/shop/{shopId}/barber/{barberId}/service")
    fun loadServices(@Path("shopId") shopId: String, @Path("barberId") barberId: String): Single<List<Service>>

    @GET("v1/barber/{barberId}?include=schedules,days_off,days_on,shop,photos")
    fun loadBarberFull(@Path("barberId") barberId: String): Single<Barber>

    /**
     * The body is a list of maps, one per service, and the server replies with the resulting
     * service list.
     */
    @PUT("v1/barber/{id}/service/order")
    fun updateOrder(@Path("id") barberId: String, @Body params: ArrayList<HashMap<String, Any>>): Single<List<Service>>

    /**
     * The Any result means the caller gets whatever the converter decodes and does not rely on its
     * shape. deleteShopPhoto works the same way.
     */
    @DELETE("v1/barber/{barberId}/photo/{photoId}")
    fun deletePhoto(@Path("barberId") barberId: String, @Path("photoId") photoId: String): Single<Any>

    @DELETE("v1/shop/{shopId}/photo/{photoId}")
    fun deleteShopPhoto(@Path("shopId") shopId: String, @Path("photoId") photoId: String): Single<Any>

    @Multipart
    @POST("v1/barber/{id}/photo")
    fun uploadPhoto(@Path("id") barberId: String,
                    @Part("enabled") desc: RequestBody,
                    @Part image: MultipartBody.Part): Single<Photo>

    @Multipart
    @POST("v1/shop/{id}/photo")
    fun uploadShopPhoto(@Path("id") shopId: String,
                        @Part("enabled") desc: RequestBody,
                        @Part image: MultipartBody.Part): Single<Photo>

    /**
     * The leading slash makes this path resolve from the host root. If the base URL has a path
     * prefix, that prefix is not applied here. The same holds for the other "/v1/..." methods
     * below.
     */
    @GET("/v1/get-instagram-auth-url/barber/{barberId}")
    fun instagramAuthUrl(@Path("barberId") barberId: String): Single<Map<String, String>>

    /**
     * Unlike the other map bodies, this one allows null values. The include list requests the full
     * barber, so the returned Barber can replace the cached profile.
     */
    @PUT("v1/barber/{id}?include=schedules,shop,days_off,days_on,photos")
    fun updateBarberProfile(@Path("id") barberId: String, @Body params: HashMap<String, Any?>): Single<Barber>


    /**
     * This is the same PUT barber endpoint as updateBarberProfile, but only days_off is embedded
     * in the response.
     */
    @PUT("v1/barber/{barberId}?include=days_off")
    fun updateDaysOff(@Path("barberId") barberId: String, @Body body: HashMap<String, Any>): Single<Barber>


    @GET("v1/barber/{barberId}/available-time-range/{start}/{end}/{serviceDuration}")
    fun getBarberAvailableTimesForRange(@Path("barberId") barberId: String, @Path("start") start: String, @Path("end") end: String, @Path("serviceDuration") serviceDuration: String = ""): Single<List<AvDate>>

    /**
     * This matches getBarberAvailableTimesForRange but adds excludeAppointmentId as a query
     * parameter. Because serviceDuration has a default and comes before the required
     * appointmentId, callers must either pass all arguments or name appointmentId.
     */
    @GET("v1/barber/{barberId}/available-time-range/{start}/{end}/{serviceDuration}")
    fun getBarberAvailableTimesForRangeEx(@Path("barberId") barberId: String, @Path("start") start: String, @Path("end") end: String, @Path("serviceDuration") serviceDuration: String = "", @Query("excludeAppointmentId") appointmentId: String): Single<List<AvDate>>

    /**
     * The results are sorted by dateTime in ascending order and capped at 550 items, starting from
     * the greaterThen timestamp. There is no paging parameter, so later appointments beyond the
     * cap are not returned by this call.
     */
    @GET("v1/appointment?sortBy=dateTime&limit=550")
    fun loadUpcomingAppointments(@Query("barberId") barberId: String,
                                 @Query("dateTime__gte") greaterThen: String,
                                 @Query("include") include: String = "appointment_service,customer,customer.photos,payment,discount,appointment_service.service,shop.photos,shop.address,discount,promos.customer_promo.promo,refunds"): Single<List<Appointment>>

    /**
     * This is the mirror of loadUpcomingAppointments. It walks back from lessThen, newest first,
     * and is capped at 150.
     */
    @GET("v1/appointment?sortBy=dateTime:desc&limit=150")
    fun loadPastAppointments(@Query("barberId") barberId: String,
                             @Query("dateTime__lte") lessThen: String,
                             @Query("include") include: String = "appointment_service,customer,customer.photos,payment,discount,appointment_service.service,shop.photos,shop.address,discount,promos.customer_promo.promo,refunds"): Single<List<Appointment>>

    /**
     * The default include string is repeated in each appointment method below. To change which
     * relations come back with an Appointment, edit every copy.
     */
    @POST("v1/appointment")
    fun createAppointment(@Body body: NewAppointmentRequest,
                          @Query("include") include: String = "appointment_service,customer,customer.photos,payment,discount,appointment_service.service,shop.photos,shop.address,discount,promos.customer_promo.promo,refunds"):Single<Appointment>

    @PUT("v1/appointment/{id}")
    fun updateAppointment(@Path("id") id: String,
                          @Body body: NewAppointmentRequest,
                          @Query("include") include: String = "appointment_service,customer,customer.photos,payment,discount,appointment_service.service,shop.photos,shop.address,discount,promos.customer_promo.promo,refunds"): Single<Appointment>

    /**
     * This hits the same endpoint as updateAppointment but sends a loose map, so a caller can send
     * only the fields it changes.
     */
    @PUT("v1/appointment/{id}")
    fun updateAppointmentParams(@Path("id") id: String,
                                @Body params: HashMap<String, Any>,
                                @Query("include") include: String = "appointment_service,customer,customer.photos,payment,discount,appointment_service.service,shop.photos,shop.address,discount,promos.customer_promo.promo,refunds"): Single<Appointment>

    @GET("v1/appointment/{id}")
    fun getAppointment(@Path("id") appointmentId: String,
                       @Query("include") include: String = "appointment_service,customer,customer.photos,payment,discount,appointment_service.service,shop.photos,shop.address,discount,promos.customer_promo.promo,refunds"): Single<Appointment>

    @POST("v1/appointment/{id}/refund")
    fun refundAppointment(@Path("id") id: String,
                          @Body params: HashMap<String, Any>,
                          @Query("include") include: String = "appointment_service,customer,customer.photos,payment,discount,appointment_service.service,shop.photos,shop.address,discount,promos.customer_promo.promo,refunds"): Single<Appointment>

    @POST("v1/appointment/{id}/cancel")
    fun cancelAppointment(@Path("id") id: String,
                          @Body params: HashMap<String, Any>,
                          @Query("include") include: String = "appointment_service,customer,customer.photos,payment,discount,appointment_service.service,shop.photos,shop.address,discount,promos.customer_promo.promo,refunds"): Single<Appointment>

    /**
     * limit=10000 asks for the whole client list in one response, because this method has no
     * paging.
     */
    @GET("v1/barber/{id}/customer?limit=10000")
    fun getClients(@Path("id") id: String): Single<List<Customer>>

    @GET("v1/barber/{id}/customer/{customerId}")
    fun getClientById(@Path("id") barberId: String, @Path("customerId") customerId: String): Single<Customer>

    @POST("v1/barber/{id}/customer")
    fun createClient(@Path("id") barberId: String, @Body body: NewCustomerRequest): Single<Customer>

    @POST("v1/barber/{id}/service")
    fun createService(@Path("id") barberId: String, @Body params: HashMap<String, Any>): Single<Service>

    @PUT("v1/barber/{barberId}/service/{serviceId}")
    fun updateService(@Path("barberId") barberId: String, @Path("serviceId") serviceId: String, @Body params: HashMap<String, Any>): Single<Service>

    /**
     * The include set here differs from the other appointment calls: it embeds barber and shop and
     * leaves out customer.photos and refunds. Screens that read those fields after a charge need
     * to refetch with getAppointment.
     */
    @POST("v1/appointment/{id}/charge/cash?include=barber,customer,promos.customer_promo.promo,payment,appointment_service.service,shop")
    fun chargeAppointmentWithCash(@Path("id") appointmentId: String): Single<Appointment>

    @POST("v1/appointment/{id}/charge/card?include=barber,customer,promos.customer_promo.promo,payment,appointment_service.service,shop")
    fun chargeAppointmentWithCard(@Path("id") appointmentId: String, @Body params: HashMap<String, Any>): Single<Appointment>

    /**
     * Custom charges are posted against the barber, not an appointment, and return no body. Both
     * custom charge methods report only success or failure.
     */
    @POST("v1/barber/{barberId}/charge/cash")
    fun customChargeWithCash(@Path("barberId") barberId: String, @Body params: HashMap<String, Any>): Completable

    @POST("v1/barber/{barberId}/charge/card")
    fun customChargeWithCard(@Path("barberId") barberId: String, @Body params: HashMap<String, Any>): Completable

    /**
     * Charges and sales are decoded through the ListResponse wrapper, not a bare list. Their
     * upcoming and past pairs use the same 550 and 150 caps and sort directions as the appointment
     * pair, but filter on createdAt.
     */
    @GET("v1/barber/{barberId}/charge?sortBy=createdAt&limit=550")
    fun loadUpcomingCharges(@Path("barberId") barberId: String,
                            @Query("createdAt__gte") greaterThen: String): Single<ListResponse<Charge>>

    @GET("v1/barber/{barberId}/charge?sortBy=createdAt:desc&limit=150")
    fun loadPastCharges(@Path("barberId") barberId: String,
                        @Query("createdAt__lte") lessThen: String): Single<ListResponse<Charge>>

    @GET("v1/barber/{barberId}/sale?include=services,products,refunds,discounts,promo&sortBy=createdAt&limit=550")
    fun loadUpcomingSales(@Path("barberId") barberId: String,
                          @Query("createdAt__gte") greaterThen: String): Single<ListResponse<Sale>>

    @GET("v1/barber/{barberId}/sale?include=services,products,refunds,discounts,promo&sortBy=createdAt:desc&limit=150")
    fun loadPastSales(@Path("barberId") barberId: String,
                      @Query("createdAt__lte") lessThen: String): Single<ListResponse<Sale>>

    /**
     * This updates schedules and days in one PUT. The response embeds only schedules and days, so
     * other embedded barber fields are not included in it.
     */
    @PUT("v1/barber/{barberId}?include=schedules,days_off,days_on")
    fun updateScheduleAndDays(@Path("barberId") barberId: String, @Body body: UpdateScheduleRequest): Single<Barber>

    /**
     * The request body is DayWithoutId, and the reply is a Day. The same holds for createDayOn.
     */
    @POST("v1/barber/{barberId}/days-off")
    fun createDayOff(@Path("barberId") barberId: String, @Body day: DayWithoutId): Single<Day>

    @POST("v1/barber/{barberId}/days-on")
    fun createDayOn(@Path("barberId") barberId: String, @Body day: DayWithoutId): Single<Day>

    @GET("v1/barber/{barberId}/days-on")
    fun getDaysOn(@Path("barberId") barberId: String): Single<List<Day>>

    @GET("v1/barber/{barberId}/days-off")
    fun getDaysOff(@Path("barberId") barberId: String): Single<List<Day>>

    @DELETE("v1/barber/{barberId}/days-off/{id}")
    fun deleteDaysOff(@Path("barberId") barberId: String, @Path("id") dayId: String): Completable

    @DELETE("v1/barber/{barberId}/days-on/{id}")
    fun deleteDaysOn(@Path("barberId") barberId: String, @Path("id") dayId: String): Completable


    @GET("v1/barber/{id}/schedule")
    fun getSchedule(@Path("id") barberId: String): Single<List<Schedule>>

    /**
     * Create sends ScheduleNoId, while update sends a full Schedule and also places its id in the
     * path.
     */
    @POST("v1/barber/{id}/schedule")
    fun createSchedule(@Path("id") barberId: String, @Body schedule: ScheduleNoId): Single<Schedule>

    @PUT("v1/barber/{barberId}/schedule/{id}")
    fun updateSchedule(@Path("barberId") barberId: String, @Path("id") id: String, @Body schedule: Schedule): Single<Schedule>

    @POST("v1/barber/{barberId}/charge/{id}/refund")
    fun refundCharge(@Path("barberId") barberId: String, @Path("id") id: String): Single<Charge>

    @POST("v1/barber/{barberId}/sale/{id}/refund")
    fun refundSale(@Path("barberId") barberId: String, @Path("id") id: String): Single<Sale>

    /**
     * The payout reply is decoded as a map of string keys to integer values.
     */
    @POST("v1/barber/{id}/instant-payout")
    fun payout(@Path("id") barberId: String, @Body body: HashMap<String, Any>): Single<HashMap<String, Int>>

    @GET("v1/barber/{id}/debit-card")
    fun getBarberCard(@Path("id") barberId: String): Single<DebitCard>

    @POST("v1/barber/{id}/debit-card")
    fun createBarberCard(@Path("id") barberId: String, @Body params: HashMap<String, Any>): Single<DebitCard>

    @PUT("v1/barber/{id}/debit-card")
    fun updateBarberCard(@Path("id") barberId: String, @Body params: HashMap<String, Any>): Single<DebitCard>

    @DELETE("v1/barber/{id}/debit-card")
    fun deleteBarberCard(@Path("id") barberId: String): Completable

    /**
     * This is a v2 endpoint. It sends a SaleOrder and decodes the reply as a SaleOrder.
     */
    @POST("v2/barber/{barberId}/sale")
    fun chargeSaleOrder(@Path("barberId") barberId: String, @Body saleOrder: SaleOrder): Single<SaleOrder>

    /**
     * When the caller omits the body, the default one-entry map is sent as the request body.
     */
    @POST("v2/pos/capture/{paymentIntentId}")
    fun capture(@Path("paymentIntentId") paymentIntentId: String,
                @Body body: Map<String, String> = mapOf("1" to "")): Single<SaleOrder>

    @GET("/v1/barber/{barberId}/onboarding-status")
    fun getBarberOnboardingStatus(@Path("barberId") barberId: String): Single<OnboardingStatus>

    @GET("/v1/brand/{brandId}/subscription/status")
    fun getSubscriptionStatus(@Path("brandId") brandId: String): Single<SubscriptionStatus>

    /**
     * Unlike the barber's debit card and bank account calls, this path starts with "/", so it
     * resolves from the host root.
     */
    @PUT("/v1/barber/{barberId}/payment-card")
    fun updateSubscriptionCard(@Path("barberId") barberId: String, @Body params: HashMap<String, Any>): Completable

    @PUT("/v1/subscription/{subscriptionId}/invoice/{invoiceId}/pay")
    fun chargeInvoice(@Path("invoiceId") invoiceId: String, @Path("subscriptionId") subscriptionId: String): Completable

    @GET("v1/barber/{id}/bank-account")
    fun getBarberBankAccount(@Path("id") barberId: String): Single<List<BankAccount>>

    @POST("v1/barber/{id}/bank-account")
    fun createBarberBankAccount(@Path("id") barberId: String, @Body body: HashMap<String, Any>): Single<BankAccount>

    /**
     * The trailing slash is kept in the request URL, so this path differs from the GET
     * bank-account path by that character. deleteBarberBankAccount has the same slash.
     */
    @PUT("v1/barber/{id}/bank-account/")
    fun updateBarberBankAccount(@Path("id") barberId: String, @Body body: HashMap<String, Any>): Single<BankAccount>

    @DELETE("v1/barber/{id}/bank-account/")
    fun deleteBarberBankAccount(@Path("id") barberId: String): Completable

    @GET("v1/barber/{id}/bank-account/balance")
    fun getBankAccountBalance(@Path("id") barberId: String): Single<Balance>

    @POST("/v1/barber/{barberId}/onboarding-activate-shop")
    fun activateShop(@Path("barberId") barberId: String): Completable

    @POST("v1/user/device-token")
    fun sendDeviceToken(@Body params: HashMap<String, Any>): Completable

    /**
     * The reply is an untyped map, so the caller reads its keys and casts the values itself.
     */
    @GET("/v1/capital/{barberId}/status")
    fun isQualifiedForSquireCard(@Path("barberId") barberId: String): Single<Map<String, Any>>

    @GET("v1/barber/{id}/pos-merchant")
    fun getPosMerchantInfo(@Path("id") barberId: String): Single<PosMerchantInfo>

    /**
     * This takes no parameters and returns a string map from the v2 pos route.
     */
    @GET("v2/pos/setup-intent")
    fun getSetupIntent(): Single<Map<String, String>>

    /**
     * This is keyed by customer id, not barber id, and the server replies with the created
     * PaymentCard.
     */
    @POST("v1/customer/{id}/payment-card")
    fun createPaymentCard(@Path("id") customerId: String, @Body body: CreateCardRequest): Single<PaymentCard>

}
