/*
 * Wraps an OkHttp request body so upload progress is reported while it is written. writeTo first
 * reports zero bytes. It then routes the delegate's output through a buffered CountingSink, and
 * each write there adds to a running total and reports it with the current length.
 */
package com.privovik.common.interceptors

import java.io.IOException
import okhttp3.MediaType
import okhttp3.RequestBody
import okio.Buffer
import okio.BufferedSink
import okio.ForwardingSink
import okio.Sink
import okio.buffer

class CountingRequestBody(
        private val delegate: RequestBody,
        private val uploadListener: UploadListener
) : RequestBody() {

    override fun contentType(): MediaType? {
        return delegate.contentType()
    }

    override fun contentLength(): Long {
        // A length that cannot be read is reported as -1, OkHttp's value for an unknown length,
        // instead of failing.
        return try {
            delegate.contentLength()
        } catch (e: IOException) {
            -1
        }
    }

    override fun writeTo(sink: BufferedSink) {
        uploadListener.onRequestProgress(0, contentLength())
        val countingSink = CountingSink(sink)
        val bufferedSink = countingSink.buffer()
        delegate.writeTo(bufferedSink)
        // Flushing pushes the bytes still held in the buffer through the counting sink, so the
        // final total is reported.
        bufferedSink.flush()
    }

    // Reports the running total of written bytes to the upload listener
    private inner class CountingSink(delegate: Sink) : ForwardingSink(delegate) {
        private var bytesWritten = 0L

        @Throws(IOException::class)
        override fun write(source: Buffer, byteCount: Long) {
            super.write(source, byteCount)
            this.bytesWritten += byteCount
            // The length is requested again on every write. For writes of 8192 and 1808 bytes, the
            // listener sees 8192 and then 10000.
            uploadListener.onRequestProgress(bytesWritten, contentLength())
        }
    }

    interface UploadListener {
        fun onRequestProgress(bytesWritten: Long, contentLength: Long)
    }
}
