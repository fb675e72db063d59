/*
 * Shows the block-time dialog: a list of calendar, time, note and checkbox rows and an action
 * button, over a dim layer, with a confirmation dialog. Every user action becomes a BlockTime.Msg
 * handed to dispatch. State comes back through render, which redraws the list, button, loader, dim
 * and dialog from that state alone. BlockTimeUiMapper turns the state into list items and button
 * data, so the fragment keeps no screen state of its own.
 */
package com.privovik.commander.screens.booking_flow.block.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.privovik.commander.R
import com.privovik.commander.databinding.FragmentBlockTimeBinding
import com.privovik.commander.screens.booking_flow.block.main.adapter.blockTimeCalendarDelegate
import com.privovik.commander.screens.booking_flow.block.main.adapter.blockTimeTimeDelegate
import com.privovik.commander.screens.booking_flow.block.main.data.BlockTimeUiMapper
import com.privovik.commander.screens.booking_flow.creating.adapter.bookingNotesItemDelegate
import com.privovik.common.presentation.fragments.DialogFragment
import com.privovik.common.presentation.fragments.delegates.confirmationDialogDelegate
import com.privovik.common.presentation.fragments.delegates.dimDelegate
import com.privovik.common.presentation.viewmodel.ViewModelFactory
import com.privovik.common.utils.viewBinding
import com.privovik.resources.Text
import com.privovik.squireui.list.delegates.checkboxItemDelegate
import com.privovik.squireui.list.delegates.iconTitleItemDelegate
import com.privovik.squireui.list.startPostponedTransitionOnLayout
import kotlin.LazyThreadSafetyMode

class BlockTimeFragment : DialogFragment<BlockTime.State, BlockTime.Msg, BlockTime.Deps>(
    layoutRes = R.layout.fragment_block_time
) {

    companion object {
        fun newInstance() = BlockTimeFragment()
    }

    /**
     * Binds to content, so it must not be read before content is set; the !! throws otherwise.
     */
    private val binding by viewBinding { FragmentBlockTimeBinding.bind(content!!) }

    private val dim by dimDelegate { rootContainer!! }

    /**
     * The dialog never closes itself here: both buttons only dispatch messages, and render shows
     * or hides it from isShowingConfirmationDialog.
     */
    private val confirmationDialog by confirmationDialogDelegate(
        rootProvider = { rootContainer!! },
        dialogTitle = Text.ResText(R.string.ask_confirmation_blocking_message),
        confirmTitle = Text.ResText(R.string.yes),
        cancelTitle = Text.ResText(R.string.no),
        onConfirmAction = { dispatch(BlockTime.Msg.OnBlockTimeConfirmed) },
        onCancelAction = { dispatch(BlockTime.Msg.OnConfirmationDialogClosed) }
    )

    /**
     * LazyThreadSafetyMode.NONE does no locking, so first access is expected on one thread only.
     */
    override val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this, ViewModelFactory(scope, this))
            .get(BlockTimeViewModel::class.java)
    }

    /**
     * The close button also calls this, so both closing paths send the same OnBackClicked message.
     */
    override fun onDialogDismissed() {
        dispatch(BlockTime.Msg.OnBackClicked)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The postponed enter transition is released by startPostponedTransitionOnLayout in
        // onViewCreated; removing that call would leave it postponed.
        postponeEnterTransition()
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            startPostponedTransitionOnLayout(blockTimeList)

            root.clipToOutline = true

            with(blockTimeList) {
                // Icon, note and checkbox rows all report clicks as OnItemClicked with the item,
                // so update must tell rows apart by the item itself.
                addDelegates(
                    blockTimeCalendarDelegate(
                        onCalendarModeChanged = { dispatch(BlockTime.Msg.OnCalendarModeChanged) },
                        onDayClicked = { dispatch(BlockTime.Msg.OnCalendarDateClicked(it)) }
                    ),
                    iconTitleItemDelegate { dispatch(BlockTime.Msg.OnItemClicked(it)) },
                    bookingNotesItemDelegate(
                        onItemClickListener = { dispatch(BlockTime.Msg.OnItemClicked(it)) },
                        onDeleteClickListener = { dispatch(BlockTime.Msg.OnRemoveDescriptionClicked) }
                    ),
                    checkboxItemDelegate { dispatch(BlockTime.Msg.OnItemClicked(it)) },
                    blockTimeTimeDelegate(
                        onStartTimeChanged = { dispatch(BlockTime.Msg.OnStartTimeChanged(it)) },
                        onEndTimeChanged = { dispatch(BlockTime.Msg.OnEndTimeChanged(it)) },
                        childFragmentManager
                    ),
                    checkboxItemDelegate { dispatch(BlockTime.Msg.OnItemClicked(it)) }
                )
            }

            blockTimeAction.setOnClickListener { dispatch(BlockTime.Msg.OnBlockTimeClicked) }
            blockTimeClose.setOnClickListener { onDialogDismissed() }
        }
    }

    override fun render(state: BlockTime.State) {
        confirmationDialog.isVisible = state.isShowingConfirmationDialog
        // The dim layer and the loading indicator both follow isProcessing.
        dim.setVisible(state.isProcessing)

        with(binding) {
            // The full item list is rebuilt from state on each render.
            blockTimeList.setItems(BlockTimeUiMapper.mapToItems(state))
            blockTimeIndicator.isLoading = state.isProcessing

            // Button label and enabled flag both come from the mapper, so their rules live there.
            val (actionText, isActionEnabled) = BlockTimeUiMapper.getButtonData(state)

            blockTimeAction.setText(actionText.resolveAsString(requireContext()))
            blockTimeAction.isEnabled = isActionEnabled
        }
    }
}
