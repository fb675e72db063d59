/*
 * Wraps the view built by CollapsingToolbarFragment in a SwipeRefreshLayout and styles its spinner
 * from theme attributes and grid dimensions. Subclasses reach that layout through swipeToRefresh,
 * which is null whenever no binding is held.
 */
package com.privovik.common.presentation.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.privovik.common.viewBoundVar
import com.privovik.common.presentation.R
import com.privovik.common.presentation.databinding.FragmentSwipeRefreshBinding
import com.privovik.common.presentation.fragments.appearance.FragmentAppearance
import com.privovik.resources.Color
import com.privovik.squireui.layouts.CollapsingToolbarLayout
import com.privovik.squireui.utils.dimen

abstract class SwipeRefreshFragment<State, Msg, Deps>(
    @LayoutRes contentRes: Int,
    @LayoutRes headerRes: Int,
    appearance: FragmentAppearance,
) : CollapsingToolbarFragment<State, Msg, Deps>(
    contentRes,
    headerRes,
    appearance,
) {

    private var binding: FragmentSwipeRefreshBinding? by viewBoundVar()

    protected val swipeToRefresh: SwipeRefreshLayout?
        get() = binding?.root

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = super.onCreateView(inflater, container, savedInstanceState)

        val binding = FragmentSwipeRefreshBinding.inflate(inflater, container, false)
        // The parent's view becomes the refresh layout's child, so pulls on that content drive the
        // spinner.
        binding.root.addView(view)

        if (header is CollapsingToolbarLayout) {
            // Reporting that the child can still scroll up blocks the pull gesture. Refresh can
            // therefore start only while the header's progress is exactly 0.
            binding.root.setOnChildScrollUpCallback { _, _ ->
                (header as CollapsingToolbarLayout).progress != 0f
            }
        }

        binding.root.setColorSchemeColors(
            Color.ThemeColor(R.attr.squireColorPrimary).resolve(requireContext())
        )
        binding.root.setProgressBackgroundColorSchemeColor(
            Color.ThemeColor(R.attr.squireColorSystemGray3).resolve(requireContext())
        )
        // Passing true lets the spinner scale as it moves. It starts at grid_2 and ends at grid_4
        // from the top.
        binding.root.setProgressViewOffset(
            true,
            binding.root.dimen(R.dimen.grid_2),
            binding.root.dimen(R.dimen.grid_4)
        )

        this.binding = binding
        return binding.root
    }

}
