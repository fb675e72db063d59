/*
 * Generates timestamped JPEG paths in a "photos" folder under the app cache and writes cropped
 * copies of photos as JPEG. cropPhoto loads a local file through Glide on the IO dispatcher and
 * overwrites that same file with the crop. cropPhotoFromUri loads from a URI, writes the crop to a
 * newly generated path and returns that path or the caught exception as a Try. Both share
 * cropPhotoToFile, which scales the crop edges from the CropInfo's reference size to the bitmap's
 * real pixel size.
 */
package com.privovik.commander.screens.take_photo_flow.capture_photo

import android.app.Application
import android.graphics.Bitmap
import android.net.Uri
import com.bumptech.glide.Glide
import com.privovik.commander.screens.take_photo_flow.photo_preview.CropInfo
import com.privovik.common.trymonad.Try
import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Locale
import javax.inject.Inject
import kotlin.io.use
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PhotoFilesManager @Inject constructor(
    private val application: Application
) {

    companion object {
        /**
         * Zero-padded fields run from largest to smallest unit, so file names sort in time order
         * as plain strings.
         */
        private const val FILENAME_FORMAT = "yyyy-MM-dd-HH-mm-ss-SSS"
    }

    /**
     * Created on first access; the mkdirs result is ignored, so an existing folder is fine.
     */
    private val outputDirectory by lazy {
        File(application.cacheDir, "photos").apply { mkdirs() }
    }

    fun generatePhotoFilePath(): String {
        val photoFileName = "${getCurrentDateTimeFormatted()}.jpg"

        return File(outputDirectory, photoFileName).absolutePath
    }

    private fun getCurrentDateTimeFormatted(): String {
        // Locale.ROOT keeps the digits ASCII whatever the device locale is.
        return SimpleDateFormat(FILENAME_FORMAT, Locale.ROOT).format(System.currentTimeMillis())
    }

    suspend fun cropPhoto(photoPath: String, cropInfo: CropInfo) {
        withContext(Dispatchers.IO) {
            // submit().get() blocks until Glide has decoded the bitmap, which is why this runs
            // inside Dispatchers.IO.
            val photoBitmap = Glide.with(application)
                .asBitmap()
                .load(photoPath)
                .submit()
                .get()

            cropPhotoToFile(photoBitmap, cropInfo, photoPath)
        }
    }

    private fun cropPhotoToFile(photoBitmap: Bitmap, cropInfo: CropInfo, photoPath: String) {
            // Example: a 3000x4000 bitmap with a 300x400 CropInfo gives ratios of 10, so cropLeft
            // 30 and cropRight 270 become x 300 and width 2400, truncated by toInt.
            val widthRatio = photoBitmap.width.toFloat() / cropInfo.width
            val heightRatio = photoBitmap.height.toFloat() / cropInfo.height
            val newBitmap = Bitmap.createBitmap(
                photoBitmap,
                (cropInfo.cropLeft * widthRatio).toInt(),
                (cropInfo.cropTop * heightRatio).toInt(),
                ((cropInfo.cropRight - cropInfo.cropLeft) * widthRatio).toInt(),
                ((cropInfo.cropBottom - cropInfo.cropTop) * heightRatio).toInt(),
            )
            // Writes at JPEG quality 100 and truncates any existing file at photoPath first.
            FileOutputStream(photoPath).use { out ->
                newBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)
            }
    }

    /**
     * Blocks the calling thread while Glide loads, so callers should run it off the main thread;
     * decode, bounds and write errors all become Try.Failure.
     */
    fun cropPhotoFromUri(photoUri: String, cropInfo: CropInfo): Try<String> =
        try {
            val photoBitmap = Glide.with(application)
                .asBitmap()
                .load(Uri.parse(photoUri))
                .submit()
                .get()

            val photoPath = generatePhotoFilePath()
            cropPhotoToFile(photoBitmap, cropInfo, photoPath)
            Try.Success(photoPath)
        } catch (e: Exception) {
            Try.Failure(e)
        }
}
