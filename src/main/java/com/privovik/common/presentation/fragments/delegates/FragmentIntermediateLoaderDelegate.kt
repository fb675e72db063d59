/*
 * Builds a square loader view, sized from the fab_size dimension, and pins it to the bottom-end
 * corner of the container it is attached to. The layout params are chosen to match the parent's
 * type. With a constraint view, the loader sits just above that view instead of the parent's
 * corner. Optionally the bottom margin follows the system window inset. The binding lives from
 * onCreateView to onDestroyView, and isVisible does nothing while it is null.
 */
package com.privovik.common.presentation.fragments.delegates

import android.graphics.Rect
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import com.privovik.common.doOnApplyWindowInsets
import com.privovik.common.presentation.R
import com.privovik.common.presentation.databinding.LayoutIntermediateLoaderBinding

/**
 * rootProvider is a lambda, so requireView runs only when the provider is called, not when the
 * delegate is created.
 */
fun Fragment.intermediateLoaderDelegate(
    rootProvider: () -> View = { requireView() },
    applyInsets: Boolean = true,
    bottomRightConstraintProvider: () -> View? = { null }
): FragmentIntermediateLoaderDelegate =
    FragmentIntermediateLoaderDelegate(this, rootProvider, applyInsets, bottomRightConstraintProvider)

class FragmentIntermediateLoaderDelegate(
    fragment: Fragment,
    rootProvider: () -> View,
    private val applyInsets: Boolean,
    private val bottomRightConstraintProvider: () -> View?
) : FragmentUiDelegate<FragmentIntermediateLoaderDelegate>(fragment, rootProvider) {

    // Null before onCreateView and after onDestroyView; in those windows isVisible reads false and
    // ignores writes.
    private var binding: LayoutIntermediateLoaderBinding? = null

    // These lazy pixel sizes are first read in onCreateView, when the fragment is attached and its
    // resources are available.
    private val size by lazy { fragment.resources.getDimensionPixelSize(R.dimen.fab_size) }
    private val grid2 by lazy { fragment.resources.getDimensionPixelSize(R.dimen.grid_2) }
    private val grid1 by lazy { fragment.resources.getDimensionPixelSize(R.dimen.grid_1) }

    override fun onCreateView(parent: ViewGroup): View {
        val b = LayoutIntermediateLoaderBinding.inflate(LayoutInflater.from(parent.context))
        // FragmentContainerView extends FrameLayout, so its branch must come before the
        // FrameLayout branch. Any other parent type, such as LinearLayout, throws.
        b.root.layoutParams = when (parent) {
            is FragmentContainerView -> {
                // FragmentContainerView rejects child views that are not tied to a Fragment, so
                // the root is tagged with the owning fragment.
                b.root.setTag(R.id.fragment_container_view_tag, fragment)
                FrameLayout.LayoutParams(size, size, Gravity.BOTTOM or Gravity.END).also {
                    it.setMargins(0, 0, grid2, grid2)
                }
            }
            is CoordinatorLayout -> {
                CoordinatorLayout.LayoutParams(size, size).also {
                    it.gravity = Gravity.BOTTOM or Gravity.END
                    it.setMargins(0, 0, grid2, grid2)
                }
            }
            is FrameLayout -> {
                FrameLayout.LayoutParams(size, size, Gravity.BOTTOM or Gravity.END).also {
                    it.setMargins(0, 0, grid2, grid2)
                }
            }
            is ConstraintLayout -> {
                ConstraintLayout.LayoutParams(size, size).also {
                    // With an anchor view, the loader sits on top of it with matching end edges
                    // and a grid1 gap. Without one, it uses a grid2 margin from the parent's
                    // bottom and end.
                    val constraintView = bottomRightConstraintProvider()
                    if (constraintView == null) {
                        it.bottomToBottom = ConstraintSet.PARENT_ID
                        it.endToEnd = ConstraintSet.PARENT_ID
                        it.setMargins(0, 0, grid2, grid2)
                    } else {
                        it.bottomToTop = constraintView.id
                        it.endToEnd = constraintView.id
                        it.setMargins(0, 0, 0, grid1)
                    }
                }
            }
            else -> throw IllegalArgumentException("Can't attach $b to $parent")
        }
        if (applyInsets) {
            b.root.doOnApplyWindowInsets { view: View, insets: WindowInsetsCompat, _: Rect ->
                if (bottomRightConstraintProvider() == null) {
                    // The cast holds because every branch above creates a MarginLayoutParams
                    // subclass. The provider is re-queried on each inset pass. For example, a 48px
                    // bottom inset and a 16px grid2 give a 64px bottom margin.
                    val params: ViewGroup.MarginLayoutParams =
                        view.layoutParams as ViewGroup.MarginLayoutParams
                    params.setMargins(
                        params.leftMargin,
                        params.topMargin,
                        params.rightMargin,
                        insets.systemWindowInsetBottom + grid2
                    )
                    // Reassigning layoutParams requests a new layout, so the changed margin takes
                    // effect.
                    view.layoutParams = params
                }
                // The insets are handed back unchanged rather than consumed.
                insets
            }
        }
        binding = b
        return b.root
    }

    override fun onDestroyView() {
        binding = null
    }

    var isVisible: Boolean
        get() = binding?.root?.visibility == View.VISIBLE
        set(value) {
            // GONE removes the loader from layout entirely, unlike the INVISIBLE used by the error
            // delegate.
            binding?.root?.visibility = if (value) View.VISIBLE else View.GONE
        }
}
