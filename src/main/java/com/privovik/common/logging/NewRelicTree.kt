/*
 * Timber tree that sends info-level and higher logs to New Relic, branching the same way as the
 * Crashlytics tree. Each message becomes a breadcrumb, and errors or attached throwables become
 * handled exceptions.
 */
package com.privovik.common.logging

import android.util.Log
import com.fullstory.instrumentation.InstrumentInjector
import com.newrelic.agent.android.NewRelic
import timber.log.Timber

class NewRelicTree : Timber.Tree() {
  override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
    // Unlike the Crashlytics tree, this one also drops debug logs and skips no tag.
    if (priority == Log.VERBOSE || priority == Log.DEBUG) {
      return
    }
    val taggedMessage = "${tag ?: "Tag"}: $message"

    when {
      t == null && priority != Log.ERROR -> {
        logTraceRecord(taggedMessage)
      }
      t == null && priority == Log.ERROR -> {
        logTraceRecord(taggedMessage)
        val err = TimberException(taggedMessage)
        logException(err)
      }
      else -> {
        logTraceRecord(taggedMessage)
        logException(t!!)
      }
    }
  }

  private fun logException(throwable: Throwable) {
    // Only Exceptions are passed on directly; any other throwable, such as an Error, is wrapped in
    // a new Exception after a warning is logged.
    if (throwable is Exception) {
      NewRelic.recordHandledException(throwable)
    } else {
      InstrumentInjector.log_w(
        "NewRelicTree",
        "Couldn't log a throwable as it's not an Exception: $throwable"
      )
      NewRelic.recordHandledException(Exception(throwable))
    }
  }

  private fun logTraceRecord(taggedMessage: String) {
    NewRelic.recordBreadcrumb(taggedMessage)
  }
}
