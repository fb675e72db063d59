package com.privovik.common.logging

import android.app.Application
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.Toast
import com.privovik.common.utils.AssertionException
import timber.log.Timber

/**
 * Posts a [Toast] for [Log.ASSERT] priority logs so that QA notices the defect,
 * and anyone else who hits it sees a friendly error note.
 */
class WtfNotifyQaTree(private val context: Application) : Timber.Tree() {

  override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
    // Only Timber.wtf logs, which use ASSERT priority, raise a toast. Everything else is ignored.
    if (priority != Log.ASSERT) {
      return
    }

    // An AssertionException's own message takes precedence over the logged message.
    val msg = if (t is AssertionException) {
      t.message
    } else {
      message
    }

    // Toasts are shown on the main thread
    Handler(Looper.getMainLooper()).post {
      Toast.makeText(context, "Internal Error! $msg", Toast.LENGTH_SHORT).show()
      Toast.makeText(context, "Internal Error! $msg", Toast.LENGTH_LONG).show()
    }
  }
}
