/*
 * Declares a Retrofit multipart POST that uploads one barber photo and returns the created photo
 * wrapped in Try. It attaches an UploadTag to the OkHttp request as a tag that interceptors can
 * read.
 */
package com.privovik.commander.data.features.photo

import com.privovik.commander.data.UserBarber
import com.privovik.common.interceptors.UploadTag
import com.privovik.common.trymonad.Try
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Tag

interface ProfilePhotoApi {
    /**
     * barberId fills the path, enabled and order are named parts, and image supplies its own part
     * name and filename.
     */
    @Multipart
    @POST("barber/{barberId}/photo")
    suspend fun uploadPhoto(
        @Path("barberId") barberId: String,
        @Part("enabled") enabled: RequestBody,
        @Part("order") order: RequestBody,
        @Part image: MultipartBody.Part,
        @Tag uploadTag: UploadTag,
    ): Try<UserBarber.Photo>
}
