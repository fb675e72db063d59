/*
 * Builds and launches a view intent for an Instagram profile link. It prefers the Instagram app by
 * package name and otherwise lets any handler open the link. Launching is skipped, with a log
 * entry, when nothing resolves.
 */
package com.privovik.common.external

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import javax.inject.Inject
import timber.log.Timber

class InstagramNavigator @Inject constructor(
    private val activity: Activity
) {

    fun openInstagramProfile(userProfile: String) {
        val intent = getInstagramIntent(userProfile)
        // The returned intent can still fail to resolve when no app at all handles the link.
        if (intent.resolveActivity(activity.packageManager) != null) {
            activity.startActivity(intent)
        } else {
            Timber.e("Couldn't resolve an activity")
        }
    }

    fun getInstagramIntent(userProfile: String): Intent {
        // The profile name is placed into the path as given, with no encoding.
        val uri = Uri.parse("https://instagram.com/_u/$userProfile")
        var likeIng = Intent(Intent.ACTION_VIEW, uri).setPackage("com.instagram.android")

        // Fall back to any app that can open the link when Instagram isn't installed
        if (activity.packageManager.queryIntentActivities(likeIng, PackageManager.MATCH_DEFAULT_ONLY).size <= 0) {
            likeIng = likeIng.setPackage(null)
        }
        // Assigning flags replaces any flags set earlier, leaving only FLAG_ACTIVITY_NEW_TASK.
        likeIng.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        return likeIng
    }
}
