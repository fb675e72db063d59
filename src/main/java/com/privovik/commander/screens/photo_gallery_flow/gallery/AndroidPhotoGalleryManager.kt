/*
 * Reads images from the device's external MediaStore, newest modified first, and returns their
 * content URIs wrapped in a Try. The public loadPhotos catches any exception thrown while querying
 * or reading rows and returns it as Try.Failure instead of letting it escape.
 */
package com.privovik.commander.screens.photo_gallery_flow.gallery

import android.app.Application
import android.content.ContentResolver
import android.content.ContentUris
import android.provider.MediaStore
import com.privovik.common.trymonad.Try
import javax.inject.Inject

class AndroidPhotoGalleryManager @Inject constructor(private val application: Application) : PhotoGalleryManager {

    override fun loadPhotos(): Try<List<PhotoInfo>> {
        return try {
            val resolver = application.contentResolver
            val photos = loadPhotos(resolver)
            Try.Success(photos)
        } catch (exception: Exception) {
            Try.Failure(exception)
        }
    }

    private fun loadPhotos(resolver: ContentResolver): List<PhotoInfo> {
        val photos = mutableListOf<PhotoInfo>()

        val projection = arrayOf(
            MediaStore.Images.Media._ID,
            MediaStore.Images.Media.SIZE,
            MediaStore.Images.Media.MIME_TYPE
        )

        val sortOrder = MediaStore.Images.Media.DATE_MODIFIED + " DESC"

        // When query returns null, the ?. skips the loop and an empty list is returned. use closes
        // the cursor even if a row throws.
        resolver.query(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            projection,
            null,
            null,
            sortOrder
        )?.use { cursor ->
            while (cursor.moveToNext()) {
                // getColumnIndexOrThrow throws if the column is missing, and the outer catch turns
                // that into a Failure.
                val idColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID)
                val id = cursor.getLong(idColumn)
                val size = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.SIZE))
                // Rows whose SIZE is null are left out of the result.
                if (size == null) continue

                // Builds the item URI from the row id: id 42 gives EXTERNAL_CONTENT_URI with /42
                // appended.
                val uri = ContentUris.withAppendedId(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id
                )

                photos += PhotoInfo(uri.toString())
            }
        }

        return photos
    }

}
