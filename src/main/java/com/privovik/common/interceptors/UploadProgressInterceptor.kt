package com.privovik.common.interceptors

import com.privovik.common.network.UploadManager
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Reports how much of a tagged request's body has been sent to the [UploadManager], under the
 * request's [UploadTag]. Requests without the tag pass unchanged.
 */
class UploadProgressInterceptor(private val uploadManager: UploadManager) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val uploadTag = request.tag(UploadTag::class.java)
        val body = request.body
        if (uploadTag == null || body == null) {
            return chain.proceed(request)
        }
        val countingBody = CountingRequestBody(body, object : CountingRequestBody.UploadListener {
            override fun onRequestProgress(bytesWritten: Long, contentLength: Long) {
                if (contentLength > 0) {
                    uploadManager.updateProgress(
                        uploadTag.tag,
                        UploadManager.Progress(bytesWritten.toFloat() / contentLength)
                    )
                }
            }
        })
        return chain.proceed(request.newBuilder().method(request.method, countingBody).build())
    }
}
