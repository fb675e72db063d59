package com.privovik.squireui.globalerror

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.privovik.squireui.R

/**
 * Represents modal dialog for displaying global error messages.
 *
 * @param message - message that needs to be shown.
 * @param dismissListener - listener that will be notified when [SquireGlobalErrorDialog] is
 * dismissed.
 */
class SquireGlobalErrorDialog(
    context: Context,
    val message: String,
    private val dismissListener: DialogInterface.OnDismissListener
) : AlertDialog(context, R.style.SquireGlobalErrorDialog) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Transparent window background so only the layout's own background is drawn.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setContentView(R.layout.dialog_error_global)
        // Back press and outside touches do not close it; only dismiss() does.
        setCancelable(false)
        // Fires on every dismissal, including the delegate's timed hide.
        setOnDismissListener(dismissListener)
        // If the layout has no message view, the text is silently not shown.
        findViewById<TextView?>(R.id.message)?.text = message
    }
}
