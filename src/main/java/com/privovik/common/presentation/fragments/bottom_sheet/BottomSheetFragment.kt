/*
 * Hosts the bottom sheet in an inflated FragmentBottomSheetBinding layout that becomes the
 * fragment's own view, and uses a fading transaction animation. wrapContent inflates that layout
 * and places the content in its sheet container. initBehavior then attaches a new
 * SquireBottomSheetBehavior to that container's CoordinatorLayout params, so it needs wrapContent
 * to have run first. Collapsing the sheet exits through the router.
 */
package com.privovik.common.presentation.fragments.bottom_sheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.annotation.LayoutRes
import androidx.coordinatorlayout.widget.CoordinatorLayout

import com.privovik.common.presentation.databinding.FragmentBottomSheetBinding
import com.privovik.common.presentation.fragments.FragmentAnimation

abstract class BottomSheetFragment<State : Any, Msg : Any, Deps : Any>(
    @LayoutRes
    private val headerRes: Int,
    @LayoutRes
    private val contentRes: Int
) : BottomSheetWrapperFragment<State, Msg, Deps>(headerRes, contentRes) {

    /**
     * Holds the inflated layout from wrapContent until onDestroyView; every !! below assumes
     * wrapContent has already run.
     */
    private var binding: FragmentBottomSheetBinding? = null
    override val transactionAnimation: FragmentAnimation
        get() = FragmentAnimation.Fading

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // As in the dialog variant, the enter transition is held until the next animation frame
        // unless it is already postponed.
        if (!isTransitionPostponed) {
            postponeEnterTransition()
            container?.postOnAnimation {
                startPostponedEnterTransition()
            }
        }
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun wrapContent(content: View, container: ViewGroup?): View {
        // The layout is inflated with the container's params but not attached to it, because the
        // root is returned as the fragment's view.
        binding = FragmentBottomSheetBinding.inflate(layoutInflater, container, false)
        binding!!.bottomSheetContainer.addView(content)
        return binding!!.root
    }

    override fun createBehavior() = SquireBottomSheetBehavior<FrameLayout>(requireContext())

    override fun initBehavior(behavior: SquireBottomSheetBehavior<FrameLayout>, container: ViewGroup) {
        super.initBehavior(behavior, container)
        val lp: CoordinatorLayout.LayoutParams =
            binding!!.bottomSheetContainer.layoutParams as CoordinatorLayout.LayoutParams
        lp.behavior = behavior
    }

    override fun onDestroyView() {
        // Dropping the binding releases its views once the fragment's view is destroyed.
        binding = null
        super.onDestroyView()
    }

    override fun onDialogCollapsed() {
        // Only exit while the fragment is still attached
        if (isAdded) {
            router.exit()
        }
    }
}
