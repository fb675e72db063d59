/*
 * Shows a bottom sheet where the user picks a booking frequency from a snapping list, sending
 * every snap, confirm tap and collapse to the view model as a message and redrawing the list from
 * each new state. The frequency list and the starting frequency come in as fragment arguments set
 * in newInstance. getModules binds them into the scope that is passed to the view model factory.
 * Each render rebuilds the list items from the whole state, but the list scrolls to the selected
 * item only on the first render.
 */
package com.privovik.commander.screens.booking_flow.frequency

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearSnapHelper
import com.privovik.commander.R
import com.privovik.commander.databinding.FragmentFrequencyBinding
import com.privovik.commander.screens.booking_flow.frequency.SelectFrequency.Deps
import com.privovik.commander.screens.booking_flow.frequency.SelectFrequency.Item
import com.privovik.commander.screens.booking_flow.frequency.SelectFrequency.Msg
import com.privovik.commander.screens.booking_flow.frequency.SelectFrequency.State
import com.privovik.commander.screens.booking_flow.frequency.adapter.frequencyDelegate
import com.privovik.commander.screens.booking_flow.frequency.data.FrequencyMapper
import com.privovik.commander.screens.booking_flow.services.ViewDataWrapper
import com.privovik.commander.utils.smoothScrollToCenteredPosition
import com.privovik.common.presentation.fragments.bottom_sheet.BottomSheetDialogFragment
import com.privovik.common.presentation.viewmodel.ViewModelFactory
import com.privovik.common.utils.fragmentArgument
import com.privovik.common.utils.viewBinding
import com.privovik.squireui.utils.OnSnapPositionChangeListener
import com.privovik.squireui.utils.attachSnapHelperWithListener
import com.privovik.squireui.widgets.LinearSpaceWithSideItemDecoration
import kotlin.LazyThreadSafetyMode
import toothpick.config.Module
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

class SelectFrequencyFragment : BottomSheetDialogFragment<State, Msg, Deps>(R.layout.fragment_frequency) {

    /**
     * Assigned only in newInstance and read in getModules to bind the options into the scope.
     */
    private var frequencies: List<Item> by fragmentArgument()
    private var initialFrequency: Item by fragmentArgument()

    // The binding is created from the dialog content, not from the fragment's root view
    private val binding by viewBinding(FragmentFrequencyBinding::bind) { _: SelectFrequencyFragment -> content!! }

    /**
     * Created on first access from the main thread, so no synchronisation is needed; the factory
     * gets the same scope that getModules fills.
     */
    override val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this, ViewModelFactory(scope, this))[FrequencyViewModel::class.java]
    }

    /**
     * Starts false; render flips it to true so the initial scroll happens once.
     */
    private val adapterInitialPositionInitialized = ViewDataWrapper(false)

    override fun getViewsToApplyBottomInset(): List<View> {
        return listOf(binding.root)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.run {
            closeFrequency.setOnClickListener {
                dismiss()
            }

            frequencyList.run {
                addDelegates(frequencyDelegate())
                addItemDecoration(
                    LinearSpaceWithSideItemDecoration(
                        space = resources.getDimensionPixelSize(R.dimen.create_booking_time_frequency_vertical_margin),
                    )
                )
                // Each snap sends the adapter position of the item now centred, so scrolling alone
                // changes the selection, while the select button confirms it.
                attachSnapHelperWithListener(
                    snapHelper = LinearSnapHelper(),
                    onSnapPositionChangeListener = object : OnSnapPositionChangeListener {
                        override fun onSnapPositionChange(position: Int) {
                            dispatch(Msg.OnFrequencySelected(position))
                        }
                    }
                )
            }

            selectButton.setOnClickListener {
                dispatch(Msg.OnConfirmClicked)
            }
        }
    }

    /**
     * A collapse is reported as a back action and is not handled with a plain dismiss.
     */
    override fun onDialogCollapsed() {
        dispatch(Msg.OnBackClicked)
    }

    override fun render(state: State) {
        binding.run {
            frequencyList.setItems(FrequencyMapper.mapToItems(state))

            // Needs to be done once, so we don't attempt redundant scrolls when the state changes
            if (adapterInitialPositionInitialized.update(true)) {
                // The index is found by equality against state.items; with items A, B and C and B
                // selected, the list scrolls to position 1.
                frequencyList.smoothScrollToCenteredPosition(state.items.indexOfFirst { it == state.selectedFrequency })
            }
        }
    }

    override fun getModules(): Array<Module> {
        return super.getModules() + module {
            // Bound as fixed instances, so anything injected from this scope receives exactly the
            // values passed to newInstance.
            bind<Item>().toInstance(initialFrequency)
            bind<List<Item>>().toInstance(frequencies)
        }
    }

    companion object {
        /**
         * Use this instead of the constructor, because the arguments must be set before getModules
         * runs.
         */
        fun newInstance(
            frequencies: List<Item>,
            frequency: Item
        ) = SelectFrequencyFragment().apply {
            this.frequencies = frequencies
            this.initialFrequency = frequency
        }
    }
}
