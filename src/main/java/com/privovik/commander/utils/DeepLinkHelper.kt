/*
 * parseIntent reads the Intent's data URI and passes it to parseUri. By default it then clears the
 * data so the link is handled once.
 */
package com.privovik.commander.utils

import android.content.Intent

class DeepLinkHelper {

    fun parseIntent(intent: Intent, consumeExtras: Boolean = true): DeepLinkResult? {
        val intentUri = intent.dataString ?: return null
        val result: DeepLinkResult? = parseUri(intentUri)
        if (consumeExtras) intent.data = null
        return result
    }

    fun parseUri(uriAsString: String): DeepLinkResult? {
        return when {
            // Any URI containing reset-password matches, and the token is the text after the last
            // slash, e.g. …/reset-password/abc123 gives abc123.
            uriAsString.contains("reset-password") -> DeepLinkResult.SetPassword(uriAsString.substringAfterLast("/"))
            else -> null
        }
    }
}
