/*
 * Wraps three fragment actions in runtime permission checks: taking a photo, loading from the
 * gallery and saving a camera bitmap. Each action runs at once when its permissions are already
 * held; otherwise it requests them under its own request code. onRequestPermissionsResult routes
 * the answer back by that code and runs the action only when the grant check passes. The bitmap
 * save needs its argument later, so it is parked in a file-level pending request that is granted
 * and then cleared. The fragment must forward its permission results here, or no deferred action
 * ever runs.
 */
package com.privovik.squirecommander.presentation.self_onboarding

import android.Manifest
import android.graphics.Bitmap
import permissions.dispatcher.GrantableRequest
import permissions.dispatcher.PermissionUtils

/**
 * Top-level, so it holds at most one deferred save for every fragment instance; a second save
 * requested before the first result arrives replaces the first.
 */
private var PENDING_ONSAVECAMPHOTO: GrantableRequest? = null

fun SelfOnboardingFragment.takeAPhotoWithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(activity, *PERMISSION_TAKEAPHOTO)) {
        takeAPhoto()
    } else {
        requestPermissions(PERMISSION_TAKEAPHOTO, REQUEST_TAKEAPHOTO)
    }
}

/**
 * Checks if the requesting fragment or activity has access to the needed permissions.
 */
fun SelfOnboardingFragment.loadFromGalleryWithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(activity, *PERMISSION_LOADFROMGALLERY)) {
        loadFromGallery()
    } else {
        requestPermissions(PERMISSION_LOADFROMGALLERY, REQUEST_LOADFROMGALLERY)
    }
}


/**
 * Checks if the requesting fragment or activity has access to the needed permissions.
 */
fun SelfOnboardingFragment.onSaveCamPhotoWithPermissionCheck(bitmap: Bitmap) {
    if (PermissionUtils.hasSelfPermissions(activity, *PERMISSION_ONSAVECAMPHOTO)) {
        onSaveCamPhoto(bitmap)
    } else {
        // The bitmap is captured here because the result callback gets only the request code and
        // grant values.
        PENDING_ONSAVECAMPHOTO = SelfOnboardingFragmentOnSaveCamPhotoPermissionRequest(this, bitmap)
        requestPermissions(PERMISSION_ONSAVECAMPHOTO, REQUEST_ONSAVECAMPHOTO)
    }
}

/**
 * Calls the corresponding annotated method when the request is confirmed.
 */
fun SelfOnboardingFragment.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    when (requestCode) {

        REQUEST_TAKEAPHOTO -> {
            // When the grant check fails, the action is silently dropped and nothing is retried.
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
                // NOTE: Should remove casting
                (PENDING_ONSAVECAMPHOTO as? GrantableRequest)?.grant()
            }
            // Cleared whether or not the permission was granted, so a denied request neither keeps
            // the bitmap alive nor replays it later.
            PENDING_ONSAVECAMPHOTO = null
        }
    }
}

/**
 * The request codes 6, 4 and 5 must stay distinct so the when in onRequestPermissionsResult can
 * tell the three requests apart.
 */
private const val REQUEST_TAKEAPHOTO = 6

private val PERMISSION_TAKEAPHOTO = arrayOf(Manifest.permission.CAMERA)

private const val REQUEST_LOADFROMGALLERY = 4

private val PERMISSION_LOADFROMGALLERY = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)

internal const val REQUEST_ONSAVECAMPHOTO = 5

internal val PERMISSION_ONSAVECAMPHOTO = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
