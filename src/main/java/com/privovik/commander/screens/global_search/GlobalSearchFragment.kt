/*
 * Shows the global search screen and slides its content down into view or back up out of it when
 * the search state carries one-shot animation events. The view model comes from a factory built on
 * the fragment's injection scope, which adds SearchModule. Back presses and the end of the exit
 * slide are sent back through dispatch, and each new state is drawn by render.
 */
package com.privovik.commander.screens.global_search

import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.privovik.commander.R
import com.privovik.commander.base.FragmentSearchDelegate
import com.privovik.commander.base.searchDelegate
import com.privovik.commander.databinding.FragmentSearchBinding
import com.privovik.commander.screens.search.Search
import com.privovik.commander.screens.search.SearchModule
import com.privovik.commander.screens.search.SearchViewModel
import com.privovik.common.presentation.fragments.EffektFragment
import com.privovik.common.presentation.viewmodel.ViewModelFactory
import com.privovik.common.utils.viewBinding
import com.privovik.squireui.utils.awaitOnPreDraw
import kotlinx.coroutines.launch
import toothpick.config.Module

class GlobalSearchFragment :
    EffektFragment<Search.State, Search.Msg, Search.Deps>(R.layout.fragment_search) {

    private val binding by viewBinding { FragmentSearchBinding.bind(requireView()) }

    /**
     * Built on first access without any locking, so every read must come from the same thread.
     */
    override val viewModel: SearchViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(
            this,
            ViewModelFactory(scope, this),
        ).get(SearchViewModel::class.java)
    }

    /**
     * Held only so the delegate is created along with the fragment, since nothing here reads it.
     */
    @Suppress("unused")
    private val fragmentSearchDelegate: FragmentSearchDelegate = searchDelegate { binding.squireSearchView }

    override val backButtonCallback: () -> Unit = {
        dispatch(Search.Msg.OnBackClicked)
    }

    override fun getModules(): Array<Module> = super.getModules() + SearchModule()

    /**
     * The top inset goes to the input field alone, while the bottom inset pads the whole search
     * view.
     */
    override fun getViewsToApplyTopInset(): List<View> = listOf(binding.squireSearchView.squireSearchInput)

    override fun getViewsToApplyBottomInset(): List<View> = listOf(binding.squireSearchView)

    override fun render(state: Search.State) {
        // Each event yields its content only once, so drawing the same state again does not replay
        // a slide.
        state.animateGlobalSearchScreenIn?.getContentIfNotHandled()?.let {
            animateScreenIn()
        }

        state.animateGlobalSearchScreenOut?.getContentIfNotHandled()?.let {
            animateScreenOut()
        }
    }

    private fun animateScreenIn() {
        val contentLayout = binding.squireSearchView.contentLayout

        viewLifecycleOwner.lifecycleScope.launch {
            // Height is needed for the start offset, so wait for the layout pass if it isn't measured yet
            if (contentLayout.measuredHeight == 0) {
                contentLayout.awaitOnPreDraw()
            }

            // Moves the content up by its own height, for example a height of 800 gives -800, so
            // it then slides down to 0 over 300 ms.
            contentLayout.translationY = -contentLayout.measuredHeight.toFloat()

            contentLayout.animate()
                .translationY(0f)
                .setInterpolator(AccelerateDecelerateInterpolator())
                .setDuration(300)
                .start()
        }
    }

    private fun animateScreenOut() {
        val contentLayout = binding.squireSearchView.contentLayout

        contentLayout.animate()
            .translationY(-contentLayout.measuredHeight.toFloat())
            .setInterpolator(AccelerateDecelerateInterpolator())
            .setDuration(300)
            .withEndAction {
                // Sent only after the slide has finished, so the next state arrives once the
                // content is out of view.
                dispatch(Search.Msg.OnGlobalSearchScreenAnimatedOut)
            }
            .start()
    }

    companion object {
        fun newInstance(): GlobalSearchFragment {
            return GlobalSearchFragment()
        }
    }
}
