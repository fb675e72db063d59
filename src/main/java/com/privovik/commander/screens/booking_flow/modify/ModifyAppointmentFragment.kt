/*
 * Runs the modify-appointment screen by turning ModifyAppointment state into list items and
 * turning user actions into ModifyAppointment messages. The AppointmentModifiedData passed to
 * newInstance is kept as a fragment argument and bound into the fragment's Toothpick module, whose
 * scope the view model factory uses. Each render replaces the list through ModifyAppointmentMapper
 * and shows or hides the confirmation dialog from a state flag. The enter transition is held back
 * in onCreateView and resumed once the list has laid out.
 */
package com.privovik.commander.screens.booking_flow.modify

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.privovik.commander.R
import com.privovik.commander.databinding.FragmentAppointmentModifyBinding
import com.privovik.commander.screens.booking_flow.modify.ModifyAppointment.Msg.OnCloseClicked
import com.privovik.commander.screens.booking_flow.modify.ModifyAppointment.Msg.OnConfirmBookingClicked
import com.privovik.commander.screens.booking_flow.modify.ModifyAppointment.Msg.OnConfirmationDialogClosed
import com.privovik.commander.screens.booking_flow.modify.ModifyAppointment.Msg.OnNotifyClicked
import com.privovik.commander.screens.booking_flow.modify.ModifyAppointment.Msg.OnSectionClicked
import com.privovik.commander.screens.booking_flow.modify.ModifyAppointment.State
import com.privovik.commander.screens.booking_flow.modify.data.AppointmentModifiedData
import com.privovik.commander.screens.booking_flow.modify.data.ModifyAppointmentMapper
import com.privovik.common.presentation.fragments.CrossButtonCollapsingFragment
import com.privovik.common.presentation.fragments.delegates.confirmationDialogDelegate
import com.privovik.common.presentation.viewmodel.ViewModelFactory
import com.privovik.common.utils.fragmentArgument
import com.privovik.common.utils.viewBinding
import com.privovik.resources.Text
import com.privovik.squireui.databinding.HeaderCollapsingTitleTitle1Binding
import com.privovik.squireui.list.startPostponedTransitionOnLayout
import com.privovik.squireui.list.delegates.checkboxItemDelegate
import com.privovik.squireui.list.delegates.iconTitlePreferenceItemDelegate
import com.privovik.squireui.list.delegates.leftRightTextsItemDelegate
import com.privovik.squireui.list.delegates.primaryButtonIndicatorItemDelegate
import com.privovik.squireui.list.delegates.recyclerViewItemDelegate
import com.privovik.squireui.list.delegates.secondaryButtonItemDelegate
import com.privovik.squireui.list.delegates.textBlockDelegate
import com.privovik.squireui.list.delegates.twoWrappedTextsItemDelegate
import toothpick.config.Module
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

class ModifyAppointmentFragment :
    CrossButtonCollapsingFragment<ModifyAppointment.State, ModifyAppointment.Msg, ModifyAppointment.Deps>(
        R.layout.fragment_appointment_modify,
        R.layout.header_collapsing_title_title1
    ) {

    companion object {
        /**
         * The data is written through the fragmentArgument-delegated property, which getModules
         * later reads to bind it for injection.
         */
        fun newInstance(appointmentModifiedData: AppointmentModifiedData): ModifyAppointmentFragment =
            ModifyAppointmentFragment().also {
                it.appointmentModifiedData = appointmentModifiedData
            }
    }

    private var appointmentModifiedData: AppointmentModifiedData by fragmentArgument()

    // Factory backed by the fragment's DI scope
    override val viewModel: ModifyAppointmentViewModel by lazy(LazyThreadSafetyMode.NONE) {
        // ViewModelProvider hands back the same ModifyAppointmentViewModel for this fragment while
        // its store lives, so the factory builds it only on the first request.
        ViewModelProvider(this, ViewModelFactory(scope, this)).get(ModifyAppointmentViewModel::class.java)
    }

    /**
     * content is dereferenced with !!, so this binding must not be read before the base class has
     * set up the content view.
     */
    private val binding by viewBinding { FragmentAppointmentModifyBinding.bind(content!!) }
    private val headerBinding by viewBinding { HeaderCollapsingTitleTitle1Binding.bind(header!!) }

    /**
     * The dialog's yes button dispatches OnConfirmBookingClicked and its no button dispatches
     * OnConfirmationDialogClosed, while render alone sets whether the dialog is shown.
     */
    private val confirmationDialog by confirmationDialogDelegate(
        rootProvider = { contentContainer!! },
        dialogTitle = Text.ResText(R.string.ask_confirmation_booking_message),
        confirmTitle = Text.ResText(R.string.yes),
        cancelTitle = Text.ResText(R.string.no),
        onConfirmAction = { dispatch(OnConfirmBookingClicked) },
        onCancelAction = { dispatch(OnConfirmationDialogClosed) }
    )

    /**
     * The bottom inset goes on the whole root view, not on a single child.
     */
    override fun getViewsToApplyBottomInset(): List<View> {
        return listOf(requireView())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // This is paired with startPostponedTransitionOnLayout in onViewCreated; without that call
        // the postponed transition would not be started here.
        postponeEnterTransition()
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        headerBinding.title.text = requireContext().getString(R.string.modify_appointment)
        // Clearing the background hides the header's divider line.
        headerBinding.divider.background = null

        startPostponedTransitionOnLayout(binding.root)

        // The delegates choose how each item type from the mapper is drawn. The checkbox and
        // primary-button items both send OnSectionClicked with the value they report, and the
        // secondary button acts like the cross button.
        binding.root.addDelegates(
            textBlockDelegate(),
            recyclerViewItemDelegate(arrayOf(textBlockDelegate(), twoWrappedTextsItemDelegate(), leftRightTextsItemDelegate())),
            checkboxItemDelegate { dispatch(OnSectionClicked(it)) },
            iconTitlePreferenceItemDelegate { _, checked -> dispatch(OnNotifyClicked(checked)) },
            primaryButtonIndicatorItemDelegate { dispatch(OnSectionClicked(it)) },
            secondaryButtonItemDelegate { onCrossClicked() }
        )
    }

    /**
     * The whole item list is rebuilt on every state, and the dialog follows
     * isShowingConfirmationDialog, so closing it has to go through a message that changes state.
     */
    override fun render(state: State) {
        binding.root.setItems(ModifyAppointmentMapper.mapToItems(state))
        confirmationDialog.isVisible = state.isShowingConfirmationDialog
    }

    /**
     * Adds the screen's argument to the base modules so that AppointmentModifiedData can be
     * injected in this scope.
     */
    override fun getModules(): Array<Module> =
        super.getModules() + module {
            bind<AppointmentModifiedData>().toInstance(appointmentModifiedData)
        }

    /**
     * Closing is sent as OnCloseClicked to the update logic rather than handled directly here.
     */
    override fun onCrossClicked() {
        dispatch(OnCloseClicked)
    }
}
