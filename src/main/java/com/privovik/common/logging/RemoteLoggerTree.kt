package com.privovik.common.logging

import android.util.Log
import timber.log.Timber

/**
 * Base of the trees that send logs to a remote tool: each message becomes a trace record, and
 * errors are also recorded as exceptions, an error without a throwable as a [TimberException].
 */
abstract class RemoteLoggerTree : Timber.Tree() {

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        if (priority == Log.VERBOSE) {
            return
        }
        val taggedMessage = "${tag ?: "Tag"}: $message"

        logTraceRecord(taggedMessage)
        when {
            t != null -> logException(t)
            priority == Log.ERROR -> logException(TimberException(taggedMessage))
        }
    }

    protected abstract fun logTraceRecord(taggedMessage: String)

    protected abstract fun logException(t: Throwable)
}
