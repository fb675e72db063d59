/*
 * Pairs a data value with an optional Throwable describing a failure.
 */
package com.privovik.squirecommander.utils

data class Result<T>(
    val data: T,
    val error: Throwable?
    )
