package com.privovik.common.kotlin

/**
 * Will force you to explicitly handle every case when used on a `when` (ex:
 *   sealed class objects)
 */
inline val <T> T.exhaustive: T
  get() = this
