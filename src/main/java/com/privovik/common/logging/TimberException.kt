package com.privovik.common.logging

/**
 * Stands for an error that was logged without a throwable, so that it can be recorded as one.
 */
open class TimberException(message: String) : Exception(message)
