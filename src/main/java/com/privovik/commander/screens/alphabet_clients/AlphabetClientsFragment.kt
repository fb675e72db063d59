/*
 * Shows clients in a list grouped under letter headers, with an alphabet fast scroller at the
 * side, and leaves subclasses to turn state into list items and to add adapter delegates. The view
 * model is built from the fragment's scope. render replaces the items, switches between the list
 * and the empty placeholder, and shows a retry control that dispatches OnRetryClicked. The enter
 * transition is postponed until the list lays out. setupAlphabet turns letter headers into
 * indicators; selecting one springs a circle thumb to that letter and jumps the list there, while
 * touches switch the thumb's activated state.
 */
package com.privovik.commander.screens.alphabet_clients

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup

import androidx.core.view.children
import androidx.core.view.isInvisible
import androidx.dynamicanimation.animation.DynamicAnimation
import androidx.dynamicanimation.animation.SpringAnimation
import androidx.dynamicanimation.animation.SpringForce
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.privovik.commander.R
import com.privovik.commander.databinding.FragmentAlphabetClientsBinding
import com.privovik.commander.screens.alphabet_clients.AlphabetClients.Deps
import com.privovik.commander.screens.alphabet_clients.AlphabetClients.LetterListItem
import com.privovik.commander.screens.alphabet_clients.AlphabetClients.Loading
import com.privovik.commander.screens.alphabet_clients.AlphabetClients.Msg
import com.privovik.commander.screens.alphabet_clients.AlphabetClients.State
import com.privovik.common.presentation.fragments.EffektFragment
import com.privovik.common.presentation.fragments.delegates.retryOnErrorDelegate
import com.privovik.common.presentation.viewmodel.ViewModelFactory
import com.privovik.common.utils.viewBinding
import com.privovik.squireui.list.SquireListAdapter
import com.privovik.squireui.list.SquireListItem
import com.privovik.squireui.list.startPostponedTransitionOnLayout
import com.reddit.indicatorfastscroll.FastScrollItemIndicator
import com.reddit.indicatorfastscroll.FastScrollerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate

abstract class AlphabetClientsFragment :
    EffektFragment<State, Msg, Deps>(R.layout.fragment_alphabet_clients) {

    /**
     * LazyThreadSafetyMode.NONE skips locking, so the first access is expected on a single thread.
     */
    override val viewModel: AlphabetClientsViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this, ViewModelFactory(scope, this)).get(AlphabetClientsViewModel::class.java)
    }

    /**
     * The binding is built from requireView(), so it needs the fragment's view to exist.
     */
    protected val binding by viewBinding(FragmentAlphabetClientsBinding::bind) { it.requireView() }

    private val retryOnErrorDelegate by retryOnErrorDelegate(action = { dispatch(Msg.OnRetryClicked) })

    open fun getDelegates(): List<AdapterDelegate<List<SquireListItem>>> {
        return listOf(
            letterListItemDelegate()
        )
    }

    abstract fun stateToItems(state: State): List<SquireListItem>

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The transition is held until the list lays out (startPostponedTransitionOnLayout in
        // onViewCreated), so it does not run against an empty list.
        postponeEnterTransition()
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val list = binding.list

        startPostponedTransitionOnLayout(binding.list)
        // Delegates are registered before setupAlphabet reads list.adapter.
        list.addDelegates(*getDelegates().toTypedArray())

        setupAlphabet(list.adapter)
    }

    override fun render(state: State) {
        val list = binding.list
        list.setItems(stateToItems(state))

        // While loading is not NONE, the list stays visible and the noClients placeholder stays
        // hidden, even with no clients; the placeholder shows only for an empty map when nothing
        // is loading.
        val listVisible = state.clientsByLetters.isNotEmpty() || state.loading != Loading.NONE
        list.isInvisible = !listVisible
        binding.noClients.isInvisible = listVisible

        retryOnErrorDelegate.isVisible = state.isError
    }

    private fun setupAlphabet(adapter: SquireListAdapter) {
        val alphabetLetters = binding.alphabet
        val list = binding.list

        // The mapping runs for each list position. Non-letter items get no indicator, and when
        // there is at most one letter header every position returns null, so the alphabet shows
        // nothing. useDefaultScroller = false leaves scrolling to the callback below.
        alphabetLetters.setupWithRecyclerView(list, { listPosition ->
            val item = adapter.items[listPosition]
            val numberOfLetters =
                adapter.items.filterIsInstance<LetterListItem>().size

            if (item !is LetterListItem || numberOfLetters <= 1) {
                // Skip rendering if there's just one letter.
                return@setupWithRecyclerView null
            }

            FastScrollItemIndicator.Text(item.letter.toString())

        }, useDefaultScroller = false)

        with(binding.alphabetLetterThumb) {
            setupWithFastScroller(alphabetLetters)
        }

        // Snaps the thumb's state animator to its current state, so it does not animate when first
        // shown.
        binding.alphabetCircleThumb.stateListAnimator.jumpToCurrentState()

        // A single SpringAnimation instance is reused for every indicator selection.
        val animation =
            SpringAnimation(binding.alphabetCircleThumb, DynamicAnimation.TRANSLATION_Y).apply {
                spring = SpringForce().apply {
                    dampingRatio = SpringForce.DAMPING_RATIO_NO_BOUNCY
                }
            }

        val callback = object : FastScrollerView.ItemIndicatorSelectedCallback {
            override fun onItemIndicatorSelected(
                indicator: FastScrollItemIndicator,
                indicatorCenterY: Int,
                itemPosition: Int
            ) {
                // Centers the circle on the indicator. For example, indicatorCenterY 300 and a
                // thumb measured 48 tall give 300 - 24 = 276.
                val circleTranslationY =
                    indicatorCenterY.toFloat() - (binding.alphabetCircleThumb.measuredHeight / 2)

                // animateToFinalPosition retargets a running spring, so dragging quickly across
                // letters moves the circle smoothly instead of restarting the animation.
                animation.animateToFinalPosition(circleTranslationY)

                // Stopping any fling first keeps it from overriding the jump. An offset of 0 puts
                // the letter header at the top. The cast requires a LinearLayoutManager.
                binding.list.stopScroll()
                (binding.list.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(
                    itemPosition,
                    0
                )
            }
        }

        binding.alphabet.itemIndicatorSelectedCallbacks += callback

        alphabetLetters.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_UP,
                MotionEvent.ACTION_CANCEL -> {
                    // Finger up, mark circle thumb inactive.
                    binding.alphabetCircleThumb.isActivated = false
                }

                else -> {
                    // Check if we hit one of the fast scroll items.
                    val hitFastScrolledItem =
                        alphabetLetters.children.any { it.containsY(event.y.toInt()) }

                    // Mark/unmark circle thumb active state.
                    binding.alphabetCircleThumb.isActivated = hitFastScrolledItem
                }
            }
            // Returning false leaves the event unconsumed, so the fast scroller still handles the
            // touch itself.
            return@setOnTouchListener false
        }
    }

    /**
     * The range is half-open: a y equal to bottom belongs to the next child, so two adjacent
     * letters never both match. The event's y is relative to alphabetLetters, the same frame as
     * its children's top and bottom.
     */
    private fun View.containsY(y: Int): Boolean {
        return y >= top && y < bottom
    }
}
