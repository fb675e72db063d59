/*
 * Creates a FragmentConfirmationDialogDelegate for this fragment; the root defaults to
 * requireView, onCancelAction and onDialogCollapsedAction default to no-ops, and onConfirmAction
 * is passed as confirmAction.
 */
package com.privovik.common.presentation.fragments.delegates

import android.view.View
import androidx.fragment.app.Fragment
import com.privovik.resources.Text

fun Fragment.confirmationDialogDelegate(
    rootProvider: () -> View = this::requireView,
    dialogTitle: Text,
    confirmTitle: Text,
    cancelTitle: Text,
    onConfirmAction: () -> Unit,
    onCancelAction: () -> Unit = {},
    onDialogCollapsedAction: () -> Unit = {}
) : FragmentConfirmationDialogDelegate = FragmentConfirmationDialogDelegate(rootProvider, this, dialogTitle, confirmTitle, cancelTitle, onConfirmAction, onCancelAction, onDialogCollapsedAction)
