/*
 * Shows one appointment in a bottom sheet built from a header layout (list, avatar, buttons) and a
 * content layout that serves as the primary button. User taps, sheet expansion and dialog choices
 * become AppointmentDetails.Msg values sent through dispatch. Each State passes through
 * AppointmentDetailsMapper into the list items, header views and button. The presentation mode
 * decides which sheet appearances are allowed and is applied again only when it changes. The enter
 * transition is postponed in onCreateView and released once the list lays out in onViewCreated.
 */
package com.privovik.commander.screens.appointment.details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.ViewModelProvider
import com.privovik.commander.R
import com.privovik.commander.databinding.FragmentAppointmentDetailsContentBinding
import com.privovik.commander.databinding.FragmentAppointmentDetailsHeaderBinding
import com.privovik.commander.screens.appointment.details.adapter.appointmentPaymentStatusListItem
import com.privovik.commander.screens.appointment.details.data.AppointmentDetailsMapper
import com.privovik.commander.utils.createServicesWithRecurring
import com.privovik.common.presentation.fragments.bottom_sheet.BottomSheetFragment
import com.privovik.common.presentation.fragments.bottom_sheet.SquireBottomSheetBehavior
import com.privovik.common.presentation.fragments.bottom_sheet.addAppearanceCallback
import com.privovik.common.presentation.fragments.bottom_sheet.appearance.ExpandedBottomSheetAppearance
import com.privovik.common.presentation.fragments.bottom_sheet.appearance.WrapContentHeightBottomSheetAppearance
import com.privovik.common.presentation.fragments.bottom_sheet.scrim.ScrimInfo
import com.privovik.common.presentation.fragments.delegates.confirmationDialogDelegate
import com.privovik.common.presentation.viewmodel.ViewModelFactory
import com.privovik.common.utils.viewBinding
import com.privovik.common.viewBoundVar
import com.privovik.resources.Text
import com.privovik.squireui.images.SquireAvatarView
import com.privovik.squireui.list.startPostponedTransitionOnLayout
import com.privovik.squireui.list.delegates.iconTitleItemDelegate
import com.privovik.squireui.list.delegates.tripleActionListItemDelegate

class AppointmentDetailsFragment : BottomSheetFragment<AppointmentDetails.State, AppointmentDetails.Msg, AppointmentDetails.Deps>(
    R.layout.fragment_appointment_details_header,
    R.layout.fragment_appointment_details_content
) {

    companion object {

        fun newInstance() = AppointmentDetailsFragment()
    }

    /**
     * LazyThreadSafetyMode.NONE does no locking, so the first access must not race between
     * threads.
     */
    override val viewModel: AppointmentDetailsViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this, ViewModelFactory(scope, this)).get(AppointmentDetailsViewModel::class.java)
    }

    /**
     * Only the header menu container receives the top window inset.
     */
    override fun getViewsToApplyTopInset(): List<View> = listOf(bindingHeader.menuContainer)

    /**
     * Collapsing the sheet is reported to the view model as a back action instead of dismissing
     * here.
     */
    override fun onDialogCollapsed() {
        dispatch(AppointmentDetails.Msg.OnBackClicked)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Postponing before the views exist holds the enter transition until
        // startPostponedTransitionOnLayout releases it in onViewCreated.
        postponeEnterTransition()
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun initBehavior(behavior: SquireBottomSheetBehavior<FrameLayout>, container: ViewGroup) {
        super.initBehavior(behavior, container)
        behavior.scrimInfo = ScrimInfo.default(requireContext())
        // When the sheet settles in the expanded appearance, for example after the user drags it
        // up from the short presentation, the view model is asked for full presentation. Other
        // idle appearances send nothing.
        behavior.addAppearanceCallback(onAppearanceIdle = { appearance ->
            if (appearance is ExpandedBottomSheetAppearance) {
                dispatch(AppointmentDetails.Msg.OnFullPresentationClicked)
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        startPostponedTransitionOnLayout(this, bindingHeader.listView)

        // Both section delegates report the clicked id through the same OnSectionClicked message,
        // so the view model tells sections apart by id alone.
        bindingHeader.listView.addDelegates(
            tripleActionListItemDelegate { id ->
                dispatch(AppointmentDetails.Msg.OnSectionClicked(id))
            },
            appointmentPaymentStatusListItem {
                dispatch(AppointmentDetails.Msg.OnRefundClicked)
            },
            iconTitleItemDelegate { id ->
                dispatch(AppointmentDetails.Msg.OnSectionClicked(id))
            }
        )
        // Close dismisses the sheet directly and dispatches no message.
        bindingHeader.closeButton.setOnClickListener { dismiss() }
        bindingHeader.profileButton.setOnClickListener { dispatch(AppointmentDetails.Msg.OnProfileClicked) }
        bindingHeader.phoneButton.setOnClickListener { dispatch(AppointmentDetails.Msg.OnPhoneClicked) }
        bindingHeader.confirmationCodeBlock.setOnClickListener { dispatch(AppointmentDetails.Msg.OnConfirmationCodeClicked) }

        // Picks the motion layout state matching the current sheet appearance
        setupMotionLayoutByAppearanceCallback(
            bindingHeader.root,
            R.id.short_presentation,
            {
                // Compared against the same expandedAppearance used in render, so only that
                // appearance selects the full motion state. The wrap-content appearance and any
                // other fall back to short.
                if (it == expandedAppearance) {
                    R.id.full_presentation
                } else {
                    R.id.short_presentation
                }
            }
        )

        // Taps anywhere on the content root count as the primary button.
        bindingContent.root.setOnClickListener { dispatch(AppointmentDetails.Msg.OnPrimaryButtonClicked) }
    }

    override fun render(state: AppointmentDetails.State) {

        // Set on every render, so the dialog stays visible until a later state clears the flag.
        confirmationDialog.isVisible = state.isShowingRefundConfirmationDialog

        // presentationState starts as null, so the first render always applies the mode. Later
        // renders with the same mode skip this block, so appearances and transitions are not reset
        // on every state.
        if (presentationState != state.presentation) {
            presentationState = state.presentation
            when (state.presentation) {
                AppointmentDetails.Presentation.FULL -> {
                    // FULL locks the sheet: dragging is off, expanded is the only appearance, and
                    // the header motion layout uses the slide_in_full transition.
                    requireBehavior().setDraggable(false)
                    requireBehavior().setSingleAppearance(expandedAppearance)
                    bindingHeader.root.setTransition(R.id.slide_in_full)
                }
                AppointmentDetails.Presentation.SHORT -> {
                    // SHORT allows both appearances, so the user can drag up to expanded, and it
                    // starts at wrap-content height.
                    requireBehavior().appearances = listOf(wrapContentAppearance, expandedAppearance)
                    requireBehavior().appearance = wrapContentAppearance
                }
            }
        }

        // The whole list is rebuilt from the state on every render.
        val sectionsAdapterItems = AppointmentDetailsMapper.mapItems(state)
        bindingHeader.listView.setItems(sectionsAdapterItems)

        // The mapper receives the sensitive-info flag and decides which client details the header
        // may show.
        val headerData = AppointmentDetailsMapper.mapToHeaderData(state.appointment, state.canShowClientSensitiveInfo)
        renderHeader(headerData)

        val buttonData = AppointmentDetailsMapper.mapToButtonData(state)
        renderButton(buttonData)
    }

    private fun renderHeader(data: AppointmentDetailsMapper.HeaderData) {
        // When clientName is null, the avatar and name views keep whatever they showed before.
        data.clientName?.let {
            bindingHeader.avatar.setState(SquireAvatarView.State.Load(it.initials, data.avatarUrl))
            bindingHeader.nameShortPresentationView.setText(it.fullName)
            bindingHeader.nameFullPresentationView.setText(it.fullName)
        }
        bindingHeader.date.setText(data.date.resolve(requireContext()))
        bindingHeader.service.setText(data.servicesNames)
        // For recurring appointments, createServicesWithRecurring builds the service line from the
        // names and recurringPeriod. Otherwise the plain names are shown.
        if (data.isRecurring) {
            bindingHeader.service.setText(
                createServicesWithRecurring(
                    requireContext(),
                    data.servicesNames,
                    data.recurringPeriod,
                )
            )
        } else {
            bindingHeader.service.setText(data.servicesNames)
        }
        bindingHeader.confirmationCodeBlock.setText(data.confirmationCode)
        // GONE rather than INVISIBLE, so the hidden phone button takes no space.
        bindingHeader.phoneButton.visibility = if (data.isPhoneVisible) View.VISIBLE else View.GONE
    }

    private fun renderButton(buttonData: AppointmentDetailsMapper.ButtonData) {
        bindingContent.root.apply {
            // The title is a Text that is resolved against the context into a string.
            setText(buttonData.title.resolveAsString(requireContext()))
            isEnabled = buttonData.isEnabled
        }
    }

    /**
     * Each appearance is created once per fragment, so render and the motion layout callback set
     * and compare the same objects.
     */
    private val wrapContentAppearance by lazy { WrapContentHeightBottomSheetAppearance }
    private val expandedAppearance by lazy { ExpandedBottomSheetAppearance(0, false) }
    /**
     * Holds the last applied presentation, so render reconfigures the sheet only when the mode
     * changes.
     */
    private var presentationState: AppointmentDetails.Presentation? by viewBoundVar()

    /**
     * header!! throws if the binding is read before the header view exists.
     */
    private val bindingHeader by viewBinding { _ ->
        FragmentAppointmentDetailsHeaderBinding.bind(header!!)
    }
    private val bindingContent by viewBinding { _ ->
        FragmentAppointmentDetailsContentBinding.bind(content!!)
    }

    /**
     * Confirm and cancel only dispatch messages. Whether the dialog shows is decided in render.
     */
    private val confirmationDialog by confirmationDialogDelegate(
        dialogTitle = Text.ResText(R.string.appointment_refund_confirmation),
        confirmTitle = Text.ResText(R.string.yes),
        cancelTitle = Text.ResText(R.string.cancel),
        onConfirmAction = { dispatch(AppointmentDetails.Msg.OnRefundConfirmed) },
        onCancelAction = { dispatch(AppointmentDetails.Msg.OnRefundDialogClosed) }
    )
}
