/*
 * Sealed Throwable root, so when branches over its subclasses can be exhaustive.
 */
package com.privovik.squirecommander.utils

sealed class SquireError: Throwable()
