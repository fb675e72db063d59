/*
 * Builds the multipart body for a profile photo from a local file path and passes it to
 * ProfilePhotoApi, returning the Try unchanged.
 */
package com.privovik.commander.data.features.photo

import com.privovik.commander.data.UserBarber
import com.privovik.common.interceptors.UploadTag
import com.privovik.common.trymonad.Try
import java.io.File
import javax.inject.Inject
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class ProfilePhotoManager @Inject constructor(
    private val api: ProfilePhotoApi,
) {

    suspend fun uploadPhoto(id: String, photoPath: String, uploadTag: String): Try<UserBarber.Photo> {
        // Enabled and order are always sent as the fixed text values "true" and "0", so callers
        // cannot choose them.
        val enabledBody = "true".toRequestBody("text/plain".toMediaType())
        val orderBody = "0".toRequestBody("text/plain".toMediaType())
        val profileImage = File(photoPath)
        // The file is not read here; asRequestBody opens it only when OkHttp writes the body, so a
        // missing file fails at send time.
        val profilePhotoRequestBody = profileImage
            .asRequestBody("image/jpg".toMediaType())
        // The part is always typed image/jpg and named photo.jpg, whatever the real file is.
        val photoPart = MultipartBody.Part.createFormData("image", "photo.jpg", profilePhotoRequestBody)
        return api.uploadPhoto(id, enabledBody, orderBody, photoPart, UploadTag(uploadTag))
    }

}
