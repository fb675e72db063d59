/*
 * Shows the bottom sheet in a SquireBottomSheetDialog rather than the fragment's layout.
 * wrapContent moves the content into the dialog, shows it with the sheet hidden, and returns an
 * empty FrameLayout as the fragment's view. createBehavior then reuses the dialog's behavior, so
 * it must run after wrapContent. Collapsing the sheet exits through the router, and destroying the
 * view dismisses the dialog.
 */
package com.privovik.common.presentation.fragments.bottom_sheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.annotation.LayoutRes

import com.privovik.common.presentation.fragments.bottom_sheet.scrim.ScrimInfo
import com.google.android.material.bottomsheet.BottomSheetBehavior

abstract class BottomSheetDialogFragment<State : Any, Msg : Any, Deps : Any>(
    @LayoutRes private val headerRes: Int,
    @LayoutRes private val contentRes: Int
) : BottomSheetWrapperFragment<State, Msg, Deps>(headerRes, contentRes) {
    /**
     * Set in wrapContent and cleared in onDestroyView; the !! in createBehavior relies on that
     * order.
     */
    private var bottomSheetDialog: SquireBottomSheetDialog? = null

    /**
     * Single-layout form: the header resource is 0 and the layout is used as the content.
     */
    constructor(@LayoutRes layoutRes: Int) : this(0, layoutRes)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Postpone the enter transition until the next animation frame
        if (!isTransitionPostponed) {
            postponeEnterTransition()
            container?.postOnAnimation {
                startPostponedEnterTransition()
            }
        }
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun wrapContent(content: View, container: ViewGroup?) =
        SquireBottomSheetDialog(requireActivity(), backButtonCallback)
            .apply {
                setContentView(content)
                show()
                // The dialog is shown first and then set to hidden, so its window exists while the
                // sheet starts off-screen.
                behavior.state = BottomSheetBehavior.STATE_HIDDEN
                bottomSheetDialog = this
            }
            .let {
                // The dialog is dropped from the chain here, and the fragment's view becomes a
                // blank FrameLayout because the real content now lives in the dialog window.
                FrameLayout(content.context)
            }

    override fun createBehavior() = bottomSheetDialog!!.behavior

    override fun initBehavior(behavior: SquireBottomSheetBehavior<FrameLayout>, container: ViewGroup) {
        super.initBehavior(behavior, container)
        // Dialog sheets get the default scrim, which is assigned after the base setup has run.
        behavior.scrimInfo = ScrimInfo.default(container.context)
    }

    override fun onDialogCollapsed() {
        // Only exit while the fragment is still attached
        if (isAdded) {
            router.exit()
        }
    }

    override fun onDestroyView() {
        // Dismissing before the view is gone keeps the dialog window from staying on screen;
        // clearing the field makes a later createBehavior fail on !! rather than reach a stale
        // dialog.
        bottomSheetDialog?.dismiss()
        bottomSheetDialog = null
        super.onDestroyView()
    }
}
