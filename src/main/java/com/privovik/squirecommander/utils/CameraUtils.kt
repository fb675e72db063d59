package com.privovik.squirecommander.utils

import android.content.ContentResolver
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.net.Uri
import android.provider.MediaStore
import androidx.exifinterface.media.ExifInterface
import java.io.File

/**
 * File helpers for photos taken with the camera or picked from the gallery before their upload.
 */
object CameraUtils {

    /**
     * The file path behind a picked or stored image, or null when it has none.
     */
    fun getRealPathFromURI(context: Context, uri: Uri): String? {
        if (uri.scheme == ContentResolver.SCHEME_FILE) return uri.path
        context.contentResolver.query(uri, arrayOf(MediaStore.Images.Media.DATA), null, null, null)?.use { cursor ->
            if (cursor.moveToFirst()) return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA))
        }
        return null
    }

    /**
     * Writes the bitmap upright, as the orientation stored with the photo at [path] asks, to a JPEG
     * in the cache and returns its path; null if it can't be written.
     */
    fun rotateImageIfNeededAndSave(context: Context, bitmap: Bitmap, path: String): String? {
        val degrees = when (runCatching { ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, 0) }.getOrDefault(0)) {
            ExifInterface.ORIENTATION_ROTATE_90 -> 90f
            ExifInterface.ORIENTATION_ROTATE_180 -> 180f
            ExifInterface.ORIENTATION_ROTATE_270 -> 270f
            else -> 0f
        }
        val upright = if (degrees == 0f) bitmap
        else Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, Matrix().apply { postRotate(degrees) }, true)
        val file = File(context.cacheDir, "photo_${System.currentTimeMillis()}.jpg")
        return runCatching {
            file.outputStream().use { upright.compress(Bitmap.CompressFormat.JPEG, 90, it) }
            file.path
        }.getOrNull()
    }
}
