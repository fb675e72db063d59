/*
 * Retrofit interface that reads a shop's or barber's services, categories and taxes and creates,
 * updates, reorders and deletes a barber's services; each call suspends and returns its result
 * wrapped in Try.
 */
package com.privovik.common.data.service

import com.privovik.common.trymonad.Try
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface ServicesApi {
  @GET("shop/{shopId}/service")
  suspend fun getShopServices(@Path("shopId") shopId: String): Try<List<ServiceDto>>

  @GET("shop/{shopId}/barber/{barberId}/service")
  suspend fun getServices(
    @Path("shopId") shopId: String,
    @Path("barberId") barberId: String
  ): Try<List<ServiceDto>>

  @GET("barber/{barberId}/service-category")
  suspend fun getBarberCategories(@Path("barberId") barberId: String): Try<CategoriesResponse>

  @GET("barber/{barberId}/tax")
  suspend fun getBarberTaxes(@Path("barberId") barberId: String): Try<TaxesResponse>

  /**
   * Create and update share the ServiceUpdateDto body, and both return the resulting ServiceDto.
   */
  @POST("barber/{barberId}/service")
  suspend fun createBarberService(
    @Path("barberId") barberId: String,
    @Body request: ServiceUpdateDto,
  ): Try<ServiceDto>

  @PUT("barber/{barberId}/service/{serviceId}")
  suspend fun updateBarberService(
    @Path("barberId") barberId: String,
    @Path("serviceId") serviceId: String,
    @Body request: ServiceUpdateDto,
  ): Try<ServiceDto>

  /**
   * Sends the whole list of UpdateServiceOrderDto entries in one request and returns Try<Unit>,
   * which carries no data.
   */
  @PUT("barber/{barberId}/service/order")
  suspend fun changeBarberServicesOrder(
    @Path("barberId") barberId: String,
    @Body servicesOrder: List<UpdateServiceOrderDto>,
  ): Try<Unit>

  /**
   * Removes one service, chosen by its id, from the given barber.
   */
  @DELETE("barber/{barberId}/service/{serviceId}")
  suspend fun deleteService(
    @Path("barberId") barberId: String,
    @Path("serviceId") serviceId: String,
  ): Try<Unit>
}
