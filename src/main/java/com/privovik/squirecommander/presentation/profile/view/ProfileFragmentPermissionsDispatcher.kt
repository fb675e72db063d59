/*
 * Gates three ProfileFragment actions behind Android runtime permissions. Each extension checks
 * its permission with PermissionUtils and runs the action at once if it is held; otherwise it asks
 * the fragment to request the permission with its own request code. onRequestPermissionsResult
 * routes the result by that code and runs the action only when the grants verify. Saving a photo
 * needs its Bitmap later, so it is parked in a top-level pending request that all fragment
 * instances share. The fragment's permission result must be forwarded here for any deferred action
 * to run.
 */
package com.privovik.squirecommander.presentation.profile.view

import android.graphics.Bitmap
import permissions.dispatcher.GrantableRequest
import permissions.dispatcher.PermissionUtils

private val PERMISSION_TAKEAPHOTO = arrayOf("android.permission.CAMERA")

private const val REQUEST_TAKEAPHOTO = 3

fun ProfileFragment.takeAPhotoWithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(activity, *PERMISSION_TAKEAPHOTO)) {
        takeAPhoto()
    } else {
        requestPermissions(PERMISSION_TAKEAPHOTO, REQUEST_TAKEAPHOTO)
    }
}

private val PERMISSION_LOADFROMGALLERY = arrayOf("android.permission.READ_EXTERNAL_STORAGE")

private const val REQUEST_LOADFROMGALLERY = 1

fun ProfileFragment.loadFromGalleryWithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(activity, *PERMISSION_LOADFROMGALLERY)) {
        loadFromGallery()
    } else {
        requestPermissions(PERMISSION_LOADFROMGALLERY, REQUEST_LOADFROMGALLERY)
    }
}

internal val PERMISSION_ONSAVECAMPHOTO = arrayOf("android.permission.WRITE_EXTERNAL_STORAGE")

internal const val REQUEST_ONSAVECAMPHOTO = 2

fun ProfileFragment.onSaveCamPhotoWithPermissionCheck(bitmap : Bitmap) {
    if (PermissionUtils.hasSelfPermissions(activity, *PERMISSION_ONSAVECAMPHOTO)) {
        onSaveCamPhoto(bitmap)
    } else {
        // The bitmap waits here until the asynchronous result arrives; a second call before then
        // replaces the earlier pending save.
        PENDING_ONSAVECAMPHOTO = ProfileFragmentOnSaveCamPhotoPermissionRequest(this, bitmap)
        requestPermissions(PERMISSION_ONSAVECAMPHOTO, REQUEST_ONSAVECAMPHOTO)
    }
}

// Save request held until the storage permission result arrives
private var PENDING_ONSAVECAMPHOTO: GrantableRequest? = null

/**
 * Codes not listed here are ignored; a denied camera or gallery request simply drops that action.
 */
fun ProfileFragment.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    when (requestCode) {
        REQUEST_TAKEAPHOTO -> {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                takeAPhoto()
            }
        }
        REQUEST_LOADFROMGALLERY -> {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                loadFromGallery()
            }
        }
        REQUEST_ONSAVECAMPHOTO -> {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                PENDING_ONSAVECAMPHOTO?.grant()
            }
            // The pending request is cleared even on denial, so the bitmap is released and no
            // later result can replay a stale save.
            PENDING_ONSAVECAMPHOTO = null
        }
        else -> {
        }
    }
}
