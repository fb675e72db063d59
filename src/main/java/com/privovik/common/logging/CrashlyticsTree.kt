/*
 * Timber tree that forwards every log except verbose and skip-tagged ones to Firebase Crashlytics.
 * Each message becomes a breadcrumb, and errors or logs that carry a throwable are also recorded
 * as non-fatal exceptions.
 */
package com.privovik.common.logging

import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import timber.log.Timber

class CrashlyticsTree : Timber.Tree() {

  /**
   * This is null when getInstance throws, and every later call then does nothing through the safe
   * calls.
   */
  private val crashlytics: FirebaseCrashlytics? = try {
    FirebaseCrashlytics.getInstance()
  } catch (error: Throwable) {
    Timber.e(error)
    null
  }

  override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
    if (priority == Log.VERBOSE || tag == CRASHLYTICS_SKIP_TAG) {
      return
    }

    val taggedMessage = "${tag ?: "Tag"}: $message"

    // For example, an error "boom" tagged "Net" with no throwable adds the breadcrumb "Net: boom"
    // and records a TimberException with that text, while a warning with no throwable only adds
    // the breadcrumb.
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
    crashlytics?.recordException(throwable)
  }

  private fun logTraceRecord(taggedMessage: String) {
    crashlytics?.log(taggedMessage)
  }

  companion object {

    // Messages with this tag are not forwarded to Crashlytics
    const val CRASHLYTICS_SKIP_TAG = "UncaughtExceptionHandle"
  }
}
