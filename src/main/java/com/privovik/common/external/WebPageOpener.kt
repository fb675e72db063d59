package com.privovik.common.external

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import javax.inject.Inject
import timber.log.Timber

class WebPageOpener @Inject constructor(
    private val activity: Activity
) {

    /**
     * Opens [url] in the browser. A device without one only gets a logged error.
     */
    fun openWebPage(url: String) {
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (ex: ActivityNotFoundException) {
            Timber.e("No browser to open $url")
        }
    }
}
