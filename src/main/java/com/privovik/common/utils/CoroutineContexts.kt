/*
 * Mutable holders for the main, io and default coroutine contexts, initially the standard
 * Dispatchers; a reassignment affects every later reader.
 */
package com.privovik.common.utils

import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.CoroutineContext

object CoroutineContexts {
    var main: CoroutineContext = Dispatchers.Main
    var io: CoroutineContext = Dispatchers.IO
    var default: CoroutineContext = Dispatchers.Default
}
