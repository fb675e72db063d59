package com.privovik.common.interceptors

/**
 * Marks a request as an upload whose progress is reported under [tag].
 */
data class UploadTag(val tag: String)
