/*
 * Sends remote logger output to FullStory: trace records at INFO level, and exceptions as their
 * toString() at ERROR level.
 */
package com.privovik.commander.utils

import com.fullstory.FS
import com.privovik.common.logging.RemoteLoggerTree

class FullstoryTree : RemoteLoggerTree() {
    override fun logTraceRecord(taggedMessage: String) {
        FS.log(FS.LogLevel.INFO, taggedMessage)
    }

    override fun logException(t: Throwable) {
        FS.log(FS.LogLevel.ERROR, t.toString())
    }
}
