/*
 * Shows a card reader's charge level, software version and serial in a bottom sheet driven by a
 * ReaderStatus state and message loop. Button clicks and collapsing the sheet are sent to the view
 * model as messages. render turns each State into a single list row plus a loading indicator.
 */
package com.privovik.commander.screens.reader.connected.status

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.privovik.commander.R
import com.privovik.commander.databinding.FragmentReaderStatusBinding
import com.privovik.common.presentation.fragments.bottom_sheet.BottomSheetDialogFragment
import com.privovik.common.presentation.viewmodel.ViewModelFactory
import com.privovik.common.utils.viewBinding

class ReaderStatusFragment :
    BottomSheetDialogFragment<ReaderStatus.State, ReaderStatus.Msg, ReaderStatus.Deps>(R.layout.fragment_reader_status) {

    /**
     * content is asserted non-null, so binding may only be read once the sheet's content view
     * exists, which means from onViewCreated onward.
     */
    private val binding by viewBinding { FragmentReaderStatusBinding.bind(content!!) }

    /**
     * Unsynchronized lazy assumes main-thread access; the factory receives this fragment's scope
     * along with the fragment itself.
     */
    override val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(
            this,
            ViewModelFactory(scope, this)
        )[ReaderStatusViewModel::class.java]
    }

    override fun getViewsToApplyBottomInset(): List<View> {
        return listOf(binding.root)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            list.addDelegates(readerStatusItemDelegate())
            forgetBtn.setOnClickListener { dispatch(ReaderStatus.Msg.OnForgetClicked) }
            close.setOnClickListener { dismiss() }
        }
    }

    /**
     * Collapsing reports a back press rather than dismissing directly, so update decides what
     * follows.
     */
    override fun onDialogCollapsed() {
        dispatch(ReaderStatus.Msg.OnBackClicked)
    }

    /**
     * The list always holds exactly one item, and a new state rebuilds it from the current values.
     */
    override fun render(state: ReaderStatus.State) = binding.run {
        list.setItems(
            listOf(
                ReaderStatusItem(
                    chargeLevel = state.chargeLevel,
                    softwareVersion = state.softwareVersion,
                    serial = state.serial,
                )
            )
        )
        loader.isLoading = state.isLoading
    }
}
