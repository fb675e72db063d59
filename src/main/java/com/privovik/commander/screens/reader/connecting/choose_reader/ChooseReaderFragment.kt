/*
 * Shows the discovered readers as a two-column grid and turns user actions into ChooseReader
 * messages for its view model. Each render rebuilds the list items from state, updates the reader
 * count in the title, and dims the screen once a reader is chosen. Taps on items and on the cross
 * button go back through dispatch.
 */
package com.privovik.commander.screens.reader.connecting.choose_reader

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.privovik.commander.R
import com.privovik.commander.databinding.FragmentChooseReaderBinding
import com.privovik.common.presentation.fragments.CrossButtonCollapsingFragment
import com.privovik.common.presentation.fragments.delegates.FragmentDimDelegate
import com.privovik.common.presentation.fragments.delegates.dimDelegate
import com.privovik.common.presentation.viewmodel.ViewModelFactory
import com.privovik.common.utils.viewBinding
import com.privovik.squireui.list.decoration.gap.applyHorizontalGridGap
import com.privovik.squireui.list.decoration.gap.applyVerticalGridGap

private const val SPAN_COUNT = 2

class ChooseReaderFragment :
    CrossButtonCollapsingFragment<ChooseReader.State, ChooseReader.Msg, ChooseReader.Deps>(
        R.layout.fragment_choose_reader,
        R.layout.header_simple_toolbar
    ) {

    override val viewModel: ChooseReaderViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this, ViewModelFactory(scope, this))
            .get(ChooseReaderViewModel::class.java)
    }

    private val dim: FragmentDimDelegate by dimDelegate()
    /**
     * Content is asserted non-null with !!, so reading binding before the content view exists
     * throws.
     */
    private val binding by viewBinding { FragmentChooseReaderBinding.bind(content!!) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Item clicks dispatch OnReaderChosen with the reader's serial, which is also the item id.
        binding.list.addDelegates(
            chooseReaderItemDelegate(onClick = { dispatch(ChooseReader.Msg.OnReaderChosen(it)) })
        )
        binding.list.layoutManager = GridLayoutManager(requireContext(), SPAN_COUNT)
    }

    override fun onCrossClicked() {
        dispatch(ChooseReader.Msg.OnCrossClicked)
    }

    override fun render(state: ChooseReader.State) {
        // Serial numbers are asserted non-null and used as item ids, so a reader without one
        // throws here. The gap helpers get the same span count as the layout manager.
        val readersItems = state.readers.map { reader ->
            ChooseReaderItem(
                id = reader.serialNumber!!,
                isSelected = reader.serialNumber!! == state.chosenReaderSerial,
                decorations = emptyList()
            )
        }.applyVerticalGridGap(SPAN_COUNT).applyHorizontalGridGap(SPAN_COUNT)

        binding.list.setItems(readersItems)
        binding.title.text = requireContext().getString(
            R.string.discovered_readers_template,
            state.readers.size
        )
        // The dim shows while chosenReaderSerial is set, for example after a tap, and hides when
        // it is null.
        dim.setVisible(state.chosenReaderSerial != null)
    }

    override fun getViewsToApplyBottomInset(): List<View> = listOf(binding.list)

    companion object {
        fun newInstance(): ChooseReaderFragment {
            return ChooseReaderFragment()
        }
    }
}
