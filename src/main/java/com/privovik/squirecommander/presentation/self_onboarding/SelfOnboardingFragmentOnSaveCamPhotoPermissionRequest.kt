/*
 * Pending permission request for saving a camera photo. It keeps the bitmap and a weak reference
 * to the fragment. On proceed it asks the fragment to request permissions, and on grant it saves
 * the photo.
 */
package com.privovik.squirecommander.presentation.self_onboarding

import android.graphics.Bitmap
import java.lang.ref.WeakReference
import permissions.dispatcher.GrantableRequest

internal class SelfOnboardingFragmentOnSaveCamPhotoPermissionRequest(
    target: SelfOnboardingFragment,
    private val bitmap: Bitmap
) : GrantableRequest {

    /**
     * The weak reference lets the fragment be garbage collected; proceed and grant return without
     * doing anything once it is gone.
     */
    private val weakTarget: WeakReference<SelfOnboardingFragment> = WeakReference(target)

    override fun proceed() {
        val target = weakTarget.get() ?: return
        target.requestPermissions(PERMISSION_ONSAVECAMPHOTO, REQUEST_ONSAVECAMPHOTO)
    }

    override fun cancel() {
    }

    override fun grant() {
        val target = weakTarget.get() ?: return
        target.onSaveCamPhoto(bitmap)
    }
}
