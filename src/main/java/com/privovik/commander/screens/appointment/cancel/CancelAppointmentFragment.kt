/*
 * Shows the cancel-appointment bottom sheet as a list whose items come from
 * CancelAppointmentMapper, rebuilt from the whole state on each render. Checkbox rows, the notify
 * toggle and the primary button turn user taps into CancelAppointment messages for the view model.
 * The close button dismisses the sheet directly. Collapsing the sheet instead sends OnBackClicked,
 * so the update logic decides what happens.
 */
package com.privovik.commander.screens.appointment.cancel

import android.os.Bundle
import android.view.View

import androidx.lifecycle.ViewModelProvider

import com.privovik.commander.R
import com.privovik.commander.databinding.FragmentBottomSheetListBinding
import com.privovik.commander.screens.appointment.cancel.data.CancelAppointmentMapper
import com.privovik.common.presentation.fragments.bottom_sheet.BottomSheetDialogFragment
import com.privovik.common.presentation.viewmodel.ViewModelFactory
import com.privovik.common.utils.viewBinding
import com.privovik.squireui.list.delegates.checkboxItemDelegate
import com.privovik.squireui.list.delegates.iconTitlePreferenceItemDelegate
import com.privovik.squireui.list.delegates.primaryButtonIndicatorItemDelegate

import kotlin.LazyThreadSafetyMode

class CancelAppointmentFragment : BottomSheetDialogFragment<CancelAppointment.State, CancelAppointment.Msg, CancelAppointment.Deps>(
    layoutRes = R.layout.fragment_bottom_sheet_list
) {

    companion object {
        fun newInstance(): CancelAppointmentFragment {
            return CancelAppointmentFragment()
        }
    }

    /**
     * LazyThreadSafetyMode.NONE skips synchronization, so the first access must come from a single
     * thread. The ViewModelProvider keyed to this fragment returns the same
     * CancelAppointmentViewModel across recreations.
     */
    override val viewModel: CancelAppointmentViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(
            owner = this,
            factory = ViewModelFactory(scope, this)
        ).get(CancelAppointmentViewModel::class.java)
    }

    /**
     * The binding wraps the inflated content view, so it can only be read once that content
     * exists.
     */
    private val binding by viewBinding { FragmentBottomSheetListBinding.bind(content!!) }

    override fun getViewsToApplyBottomInset(): List<View> = listOf(binding.root)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.listView.apply {
            addDelegates(
                checkboxItemDelegate { dispatch(CancelAppointment.Msg.OnSectionClicked(it)) },
                iconTitlePreferenceItemDelegate { _, toggled -> dispatch(CancelAppointment.Msg.OnNotifyClicked(toggled)) },
                primaryButtonIndicatorItemDelegate { dispatch(CancelAppointment.Msg.OnSectionClicked(it)) }
            )

            // With no item animator, the list replaced on every render shows no change animations.
            itemAnimator = null
        }

        binding.closeView.setOnClickListener { dismiss() }
    }

    override fun render(state: CancelAppointment.State) {
        binding.title.setText(
            if (state.appointment.isRecurring) {
                R.string.cancel_recurring_appointment
            } else {
                R.string.cancel_non_recurring_appointment
            }
        )

        binding.listView.setItems(items = CancelAppointmentMapper.mapToListItems(state = state))
    }

    /**
     * Collapsing sends a message instead of calling dismiss, unlike the close button.
     */
    override fun onDialogCollapsed() {
        dispatch(CancelAppointment.Msg.OnBackClicked)
    }

}
