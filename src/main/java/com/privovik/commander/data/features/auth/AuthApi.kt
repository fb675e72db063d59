/*
 * Retrofit endpoints for login, password reset and verification, session lookup and password
 * change, each suspending and returning a Try instead of throwing.
 */
package com.privovik.commander.data.features.auth

import com.privovik.commander.data.UserDto
import com.privovik.common.trymonad.Try
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST

interface AuthApi {

    /**
     * The include query names related records to embed with the user, such as the barbers, their
     * shops and photos.
     */
    @POST("login?include=barbers.photos,barbers.shop,barbers.shop.address,barbers.shop.photos")
    suspend fun login(@Body body: LoginRequestBody): Try<LoginResponse>

    @POST("user/password-reset")
    suspend fun restorePassword(@Body body: ForgotPasswordBody): Try<RestorePasswordResponse>

    @POST("user/password-reset-token")
    suspend fun getPasswordResetToken(@Body params: LoginRequestBody): Try<ResetPasswordResponse>

    @POST("user/password-verify?include=barbers.photos,barbers.shop,barbers.shop.address")
    suspend fun verifyPassword(@Body body: VerifyPasswordRequest): Try<LoginResponse>

    /**
     * Takes the Authorization header from the caller and sends Accept as application/json by
     * default; the overload below sets neither header itself.
     */
    @GET("user/session?include=barbers.shop,barbers.shop.address,barbers.shop.photos")
    suspend fun getLoggedInUser(
        @Header("Authorization") authorization: String,
        @Header("Accept") accept: String = "application/json",
    ): Try<UserDto>

    @GET("user/session?include=barbers.shop,barbers.shop.address,barbers.shop.photos")
    suspend fun getLoggedInUser(): Try<UserDto>

    @POST("user/change-password")
    suspend fun changePassword(@Body body: ChangePasswordRequest): Try<ChangePasswordResponse>
}
