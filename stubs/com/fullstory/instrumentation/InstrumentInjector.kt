// Stand-in for FullStory's com.fullstory.instrumentation.InstrumentInjector, which takes the place of
// android.util.Log calls: these write to the log as Log does (no FullStory session records them).
package com.fullstory.instrumentation

import android.util.Log

object InstrumentInjector {
    @JvmStatic
    fun log_d(tag: String?, message: String): Int = Log.d(tag, message)

    @JvmStatic
    fun log_i(tag: String?, message: String): Int = Log.i(tag, message)

    @JvmStatic
    fun log_w(tag: String?, message: String): Int = Log.w(tag, message)
}
