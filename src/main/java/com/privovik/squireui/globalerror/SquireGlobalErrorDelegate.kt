/*
 * Turns incoming ErrorDialogData states into at most one visible error dialog at a time. A Show
 * state resolves its text, ignores a repeat of the message already on screen, replaces any other
 * dialog, logs the text, and schedules an automatic hide on the shared Timer. A Hide state cancels
 * the pending hide and dismisses the dialog, and clears both fields together.
 */
package com.privovik.squireui.globalerror

import android.content.Context
import timber.log.Timber
import java.util.Timer
import java.util.TimerTask
import kotlin.math.roundToLong
import kotlin.ranges.coerceIn

/**
 * Handles global errors that may appear during current flow execution.
 *
 * @param context - context for use during internal operations (usually Activity context).
 */
class SquireGlobalErrorDelegate(private val context: Context) {

    private var dialog: SquireGlobalErrorDialog? = null
    private val timer: Timer = Timer()
    private var hideTask: TimerTask? = null

    /** Handles [errorDialogData]. Incoming parameter represents current global error state. */
    fun handle(errorDialogData: ErrorDialogData) {
        when (errorDialogData) {
            ErrorDialogData.Hide -> hideDialog()
            is ErrorDialogData.Show -> showDialog(errorDialogData)
        }
    }

    private fun showDialog(errorDialogData: ErrorDialogData.Show) {
        val text = errorDialogData.text.resolveAsString(context)

        // If the same message is already showing, the dialog and its pending hide are kept as they
        // are, so the timer is not restarted.
        if (dialog?.message == text) return

        // Clears the previous dialog and cancels its scheduled hide, so the old task cannot
        // dismiss the new dialog.
        hideDialog()

        Timber.w(text)

        dialog = SquireGlobalErrorDialog(context, text) {
            errorDialogData.onDismissListener.invoke()
        }
            .apply { show() }

        hideTask = object : TimerTask() {
            override fun run() {
                hideDialog()
            }
        }.also { timer.schedule(it, calculateDelay(text)) }
    }

    private fun hideDialog() {
        hideTask?.cancel()
        hideTask = null
        dialog?.dismiss()
        dialog = null
    }

    /**
     * The delay grows 2000 ms per 20 characters, clamped to 2000–5000 ms: 10 chars gives 1000,
     * raised to 2000; 30 chars gives 3000; 80 chars gives 8000, capped at 5000.
     */
    private fun calculateDelay(message: String): Long {
        return (message.length.toDouble() / DEFAULT_MESSAGE_LENGTH * DEFAULT_DELAY_TO_DISMISS)
            .coerceIn(
                DEFAULT_DELAY_TO_DISMISS.toDouble(),
                MAX_DELAY_TO_DISMISS.toDouble()
            )
            .roundToLong()
    }
}

private const val DEFAULT_MESSAGE_LENGTH = 20
private const val DEFAULT_DELAY_TO_DISMISS = 2000L
private const val MAX_DELAY_TO_DISMISS = 5000L
