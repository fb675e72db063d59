package com.privovik.squirecommander.data.delegate

import android.app.Application
import android.view.View
import com.google.android.material.snackbar.Snackbar
import com.privovik.squirecommander.R
import com.privovik.squirecommander.network.error.RetrofitException
import javax.inject.Inject

/**
 * Turns failures into the text the user reads, and shows messages at the bottom of a screen.
 */
class ErrorDelegate @Inject constructor(private val application: Application) {

    /**
     * The server's own message when its answer carries one; otherwise a network or general error.
     */
    fun getMessageForError(throwable: Throwable): String {
        if (throwable is RetrofitException) {
            if (throwable.kind == RetrofitException.Kind.NETWORK) {
                return application.getString(R.string.network_error)
            }
            if (throwable.kind == RetrofitException.Kind.HTTP && throwable.message != null) {
                return throwable.message!!
            }
        }
        return application.getString(R.string.general_error)
    }

    fun showErrorMessage(message: String, view: View) {
        Snackbar.make(view, message, Snackbar.LENGTH_LONG).show()
    }

    fun showNotification(message: String, view: View) {
        Snackbar.make(view, message, Snackbar.LENGTH_SHORT).show()
    }
}
