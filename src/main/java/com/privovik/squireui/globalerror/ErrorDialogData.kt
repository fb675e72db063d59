package com.privovik.squireui.globalerror

import com.privovik.resources.Text

/** State representation for [SquireGlobalErrorDelegate] to display modal dialogs. */
sealed class ErrorDialogData {
    /** Instructs to hide existing modal dialog. */
    object Hide : ErrorDialogData()

    /**
     * Instructs to show modal dialog with specified message.
     *
     * @param text - text to show in dialog message view.
     */
    data class Show(val text: Text, val onDismissListener: () -> Unit = {}) : ErrorDialogData()
}
