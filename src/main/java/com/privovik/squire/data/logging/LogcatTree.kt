/*
 * Timber tree that writes to Logcat and splits long messages by line, then into chunks under 4000
 * characters, so that no part is lost to the length limit of Log.
 */
package com.privovik.squire.data.logging

import android.app.Application
import android.util.Log
import timber.log.Timber

class LogcatTree(val context: Application) : Timber.DebugTree() {
    private val MAX_LOG_LENGTH = 4000

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        if (message.length < MAX_LOG_LENGTH) {
            Log.println(priority, tag, message);
            return
        }

        // Split by line, then ensure each line can fit into Log's maximum length.
        var i = 0
        val length = message.length
        while (i < length) {
            var newline = message.indexOf('\n', i)
            newline = if (newline != -1) newline else length
            // A 9000-character line prints as chunks of 4000, 4000 and 1000; the i++ after the
            // loop steps past the newline itself.
            do {
                val end = Math.min(newline, i + MAX_LOG_LENGTH)
                val part = message.substring(i, end)
                if (priority != Log.ASSERT) {
                    Log.println(priority, tag, part)
                }
                i = end
            } while (i < newline)
            i++
        }
    }
}
