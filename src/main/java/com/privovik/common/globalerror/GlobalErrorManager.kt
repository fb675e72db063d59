/*
 * Contract for showing an app-wide error message with an optional dismiss callback.
 */
package com.privovik.common.globalerror

import com.privovik.resources.Text

interface GlobalErrorManager {

    fun show(message: Text, onDismiss: () -> Unit = {})
}
