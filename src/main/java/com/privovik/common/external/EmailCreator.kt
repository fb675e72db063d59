/*
 * Launches an email compose screen addressed to one recipient, with an optional subject and body.
 */
package com.privovik.common.external

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import com.privovik.resources.Text
import javax.inject.Inject
import timber.log.Timber

class EmailCreator @Inject constructor(
    val activity: Activity
) {

    @Suppress("unused")
    fun createEmail(emailAddress: Text, subject: Text? = null, text: Text? = null) {
        val emailIntent = Intent(Intent.ACTION_SENDTO)
        emailIntent.data = Uri.parse("mailto:")

        // The SENDTO selector restricts the chooser to email clients
        val i = Intent(Intent.ACTION_SEND).apply {
            // EXTRA_EMAIL takes an array of addresses, and only the single resolved recipient is
            // put in it.
            putExtra(Intent.EXTRA_EMAIL, arrayOf(emailAddress.resolve(activity).toString()))
            putExtra(Intent.EXTRA_SUBJECT, subject?.resolve(activity))
            putExtra(Intent.EXTRA_TEXT, text?.resolve(activity))
            selector = emailIntent
        }
        // If no app handles the intent, startActivity throws and the failure is only logged, so
        // the caller is not told.
        try {
            activity.startActivity(i)
        } catch (ex: ActivityNotFoundException) {
            Timber.e("No email client")
        }
    }

}
