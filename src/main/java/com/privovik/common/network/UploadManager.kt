/*
 * Routes upload progress by tag to shared flows, which are created on first listen and dropped on
 * finish.
 */
package com.privovik.common.network

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

class UploadManager {
    data class Progress(val uploadFraction: Float)

    private val uploads = mutableMapOf<String, MutableSharedFlow<Progress>>()

    @Synchronized
    fun updateProgress(tag: String, progress: Progress) {
        /**
         * Updates for a tag with no flow are discarded.
         */
        uploads[tag]?.tryEmit(progress)
    }

    @Synchronized
    fun listenToUpload(tag: String): SharedFlow<Progress> {
        // Replay of 1 hands late collectors the last value, and DROP_OLDEST means tryEmit always
        // succeeds.
        val sharedFlow = uploads[tag] ?: MutableSharedFlow<Progress>(
            replay = 1,
            extraBufferCapacity = 1,
            onBufferOverflow = BufferOverflow.DROP_OLDEST
        ).also {
            uploads[tag] = it
        }
        return sharedFlow
    }

    @Synchronized
    fun finishUpload(tag: String) {
        // A later listen for this tag starts a fresh flow.
        uploads.remove(tag)
    }
}
