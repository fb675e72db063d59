/*
 * Shows a confirmation bottom sheet tied to a fragment's view lifecycle. When the host view is
 * created, onCreateView builds the dialog, fills its title and button texts, wires the buttons and
 * returns an empty FrameLayout sized to the parent; onDestroyView tears the dialog down. Callers
 * drive it through isVisible and isLoading. Hiding goes through collapse, which asks the sheet
 * behavior to dismiss; once the sheet reports the hidden state, the callback dismisses the dialog
 * and runs onDialogCollapsedAction, and the dismiss listener runs cancelAction.
 */
package com.privovik.common.presentation.fragments.delegates

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updatePadding
import androidx.fragment.app.Fragment
import com.privovik.common.doOnApplyWindowInsets
import com.privovik.common.presentation.databinding.LayoutConfirmationDialogBinding
import com.privovik.common.presentation.fragments.bottom_sheet.SquireBottomSheetDialog
import com.privovik.common.presentation.fragments.bottom_sheet.material.MaterialBottomSheetBehavior
import com.privovik.common.presentation.fragments.bottom_sheet.scrim.ScrimInfo
import com.privovik.common.utils.context
import com.privovik.resources.Text

class FragmentConfirmationDialogDelegate(
    rootProvider: () -> View,
    fragment: Fragment,
    private val dialogTitle: Text,
    private val confirmTitle: Text,
    private val cancelTitle: Text,
    private val confirmAction: () -> Unit,
    private val cancelAction: () -> Unit,
    private val onDialogCollapsedAction: () -> Unit
) : FragmentUiDelegate<FragmentConfirmationDialogDelegate>(fragment, rootProvider) {

    /**
     * Null before onCreateView and after onDestroyView; every accessor uses safe calls, so outside
     * that window they do nothing or report false.
     */
    private var dialog: ConfirmationBottomSheetDialog? = null

    var isLoading: Boolean
        get() = dialog?.binding?.loader?.isLoading ?: false
        set(value) {
            dialog?.binding?.apply {
                loader.isLoading = value
                confirmButton.isEnabled = !value
                cancelButton.isEnabled = !value
            }
            dialog?.setCancelable(!value)
        }

    var isVisible: Boolean
        get() = dialog?.isShowing ?: false
        set(visible) {
            if (visible) dialog?.show()
            else collapse()
        }

    override fun onCreateView(parent: ViewGroup): View {
        dialog = ConfirmationBottomSheetDialog(parent.context).apply {
            // Fires on any dismissal while the listener is set, including the dialog.dismiss()
            // made by the hidden-state callback after a collapse.
            setOnDismissListener {
                cancelAction()
            }
        }

        dialog?.binding?.apply {
            title.setText(dialogTitle.resolveAsString(parent.context))
            confirmButton.setText(confirmTitle.resolveAsString(parent.context))
            cancelButton.setText(cancelTitle.resolveAsString(parent.context))

            // Confirm only invokes the action; the dialog stays open until the caller hides it,
            // for example with isVisible = false.
            confirmButton.setOnClickListener { confirmAction() }
            cancelButton.setOnClickListener {
                collapse()
            }

            // Bottom padding is the initial padding plus the system window bottom inset, e.g. 16 +
            // 48 = 64 px; the insets are passed on unchanged.
            root.doOnApplyWindowInsets { v, insets, initialPadding ->
                v.updatePadding(
                    bottom = initialPadding.bottom +
                            insets.systemWindowInsetBottom
                )
                insets
            }
        }

        // The returned view is an empty placeholder filling the parent: a FrameLayout parent gives
        // MATCH_PARENT, a ConstraintLayout parent gives MATCH_CONSTRAINT pinned to all four edges,
        // and any other parent type throws IllegalArgumentException.
        return FrameLayout(parent.context).apply {
            layoutParams = when (parent) {
                is FrameLayout -> FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                is ConstraintLayout ->
                    ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_CONSTRAINT, ConstraintLayout.LayoutParams.MATCH_CONSTRAINT)
                        .apply {
                            topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                            bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                            leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
                            rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
                        }

                else -> throw IllegalArgumentException("Can't attach $this to $parent")
            }
        }
    }

    override fun onDestroyView() {
        // The listener is cleared before dismissing so that tearing the dialog down with the view
        // does not fire cancelAction.
        dialog?.setOnDismissListener(null)
        dialog?.dismiss()
        dialog = null
    }

    private fun collapse() {
        dialog?.behavior?.dismiss()
    }

    /**
     * Inner so it can reach the delegate's dialog field, collapse and onDialogCollapsedAction; the
     * lambda given to the base dialog also routes to collapse.
     */
    private inner class ConfirmationBottomSheetDialog(
        context: Context
    ) : SquireBottomSheetDialog(context, {
        collapse()
    }) {

        val binding: LayoutConfirmationDialogBinding

        private val bottomSheetCallback = object : MaterialBottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // 5 is the hidden state
                if (newState == 5) {
                    // Removing itself matters because show() adds the callback on every successful
                    // call; without this, repeated shows would stack callbacks.
                    behavior.removeBottomSheetCallback(this)
                    dialog?.dismiss()
                    onDialogCollapsedAction()
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {}
        }

        init {
            binding = LayoutConfirmationDialogBinding.inflate(LayoutInflater.from(context), null, false)
            setContentView(binding.root)
            behavior.scrimInfo = ScrimInfo.default(binding.context())
        }

        override fun show() {
            // Only shown from the hidden state (5)
            if (behavior.state != 5) { return }

            // The enter transition stays postponed while the window is shown and the sheet is held
            // in state 5, and the flag is lifted on the root's next animation frame.
            behavior.postponeEnterTransition = true
            super.show()
            behavior.state = 5
            behavior.addBottomSheetCallback(bottomSheetCallback)
            binding.root.postOnAnimation {
                behavior.postponeEnterTransition = false
            }
        }

    }

}
