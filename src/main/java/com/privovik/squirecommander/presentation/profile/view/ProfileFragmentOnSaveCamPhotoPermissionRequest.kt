/*
 * Keeps a camera bitmap while the permission that onSaveCamPhoto needs is requested: proceed asks
 * the fragment for it, and grant runs the save.
 */
package com.privovik.squirecommander.presentation.profile.view

import android.graphics.Bitmap

import java.lang.ref.WeakReference

import permissions.dispatcher.GrantableRequest

internal class ProfileFragmentOnSaveCamPhotoPermissionRequest(target: ProfileFragment, private val bitmap: Bitmap) : GrantableRequest {
  /**
   * The weak reference lets the fragment be freed while the request waits; after that, every call
   * does nothing.
   */
  private val weakTarget: WeakReference<ProfileFragment> = WeakReference(target)

  override fun proceed() {
    weakTarget.get()?.requestPermissions(PERMISSION_ONSAVECAMPHOTO, REQUEST_ONSAVECAMPHOTO)
  }

  override fun grant() {
    weakTarget.get()?.onSaveCamPhoto(bitmap)
  }

  override fun cancel() {
    // do nothing
  }
}
