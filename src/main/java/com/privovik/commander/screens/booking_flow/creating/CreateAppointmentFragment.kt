/*
 * Runs the screen for creating an appointment as a flow container. Taps in the list, the calendar,
 * the bottom button, the close button and the confirmation dialog each become a
 * CreateAppointment.Msg passed to dispatch, and every new CreateAppointment.State is drawn by
 * render. The view model comes from a ViewModelFactory built over the fragment's scope, and
 * getModules adds CreateAppointmentModule to the inherited modules. The enter transition is held
 * back in onCreateView and released from onViewCreated once the list lays out, so those two steps
 * belong together.
 */
package com.privovik.commander.screens.booking_flow.creating

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.ViewModelProvider
import com.privovik.commander.R
import com.privovik.commander.databinding.FragmentCreateAppointmentBinding
import com.privovik.commander.screens.booking_flow.creating.adapter.bookingCalendarItemDelegate
import com.privovik.commander.screens.booking_flow.creating.adapter.bookingClientItemDelegate
import com.privovik.commander.screens.booking_flow.creating.adapter.bookingDurationItemDelegate
import com.privovik.commander.screens.booking_flow.creating.adapter.bookingNotesItemDelegate
import com.privovik.commander.screens.booking_flow.creating.adapter.bookingNotifyItemDelegate
import com.privovik.commander.screens.booking_flow.creating.adapter.bookingSelectedTimeItemDelegate
import com.privovik.commander.screens.booking_flow.creating.adapter.bookingServicesItemDelegate
import com.privovik.commander.screens.booking_flow.creating.adapter.bookingTimeSlotsItemDelegate
import com.privovik.commander.screens.booking_flow.creating.data.BookingArgs
import com.privovik.commander.screens.booking_flow.creating.data.CreateAppointmentListItemsMapper
import com.privovik.commander.screens.booking_flow.creating.widget.BookingCalendarWidget
import com.privovik.commander.screens.booking_flow.creating.widget.CalendarMode
import com.privovik.common.analytics.AnalyticsScreenName
import com.privovik.common.presentation.fragments.EffektFragment
import com.privovik.common.presentation.fragments.FragmentAnimation
import com.privovik.common.presentation.fragments.delegates.bottomButtonDelegate
import com.privovik.common.presentation.fragments.delegates.confirmationDialogDelegate
import com.privovik.common.presentation.fragments.delegates.dimDelegate
import com.privovik.common.presentation.fragments.flow.FlowContainerFragment
import com.privovik.common.presentation.navigation.SquireAppNavigator
import com.privovik.common.presentation.viewmodel.ViewModelFactory
import com.privovik.common.utils.fragmentArgument
import com.privovik.common.utils.viewBinding
import com.privovik.resources.Text
import com.privovik.squireui.list.startPostponedTransitionOnLayout
import com.privovik.squireui.list.delegates.iconTitleItemDelegate
import com.github.terrakok.cicerone.Navigator
import com.github.terrakok.cicerone.androidx.FragmentScreen
import java.time.YearMonth

class CreateAppointmentFragment : FlowContainerFragment<CreateAppointment.State, CreateAppointment.Msg, CreateAppointment.Deps>(
    R.layout.fragment_create_appointment
) {
    companion object {
        /**
         * Sets bookingArgs on the new instance right after construction, before any transaction
         * adds it.
         */
        fun newInstance(args: BookingArgs) = CreateAppointmentFragment().also {
            it.bookingArgs = args
        }
    }

    override val analyticsScreenName = AnalyticsScreenName.ClassName(this::class.java)
    override val transactionAnimation: FragmentAnimation = FragmentAnimation.Modal
    var bookingArgs by fragmentArgument<BookingArgs>()
    /**
     * Bound from requireView, so it may only be read while the fragment has a view, from
     * onViewCreated onward.
     */
    private val binding by viewBinding { FragmentCreateAppointmentBinding.bind(requireView()) }
    /**
     * Built on first access with no locking. ViewModelProvider hands back the same
     * CreateAppointmentViewModel for this owner on later lookups.
     */
    override val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(
            this,
            ViewModelFactory(scope, this)
        ).get(CreateAppointmentViewModel::class.java)
    }
    /**
     * The system back action and the close button send the same OnBackClicked, so the state logic
     * alone decides what leaving does.
     */
    override val backButtonCallback: () -> Unit = {
        dispatch(CreateAppointment.Msg.OnBackClicked)
    }

    private val dim by dimDelegate()
    /**
     * A tap sends OnCreateClicked. Its title, loading and enabled flags are reset on every render.
     */
    private val bottomButton by bottomButtonDelegate(title = Text.ResText(R.string.save_new_appointment)) {
        dispatch(CreateAppointment.Msg.OnCreateClicked)
    }
    /**
     * Shown or hidden only by render from isShowingConfirmationDialog. Both answers send a
     * message, so the state must clear that flag for the dialog to close.
     */
    private val confirmationDialog by confirmationDialogDelegate(
        dialogTitle = Text.ResText(R.string.ask_confirmation_booking_message),
        confirmTitle = Text.ResText(R.string.yes),
        cancelTitle = Text.ResText(R.string.no),
        onConfirmAction = { dispatch(CreateAppointment.Msg.OnBookingConfirmed) },
        onCancelAction = { dispatch(CreateAppointment.Msg.OnConfirmationDialogClosed) },
    )

    override fun initializeNavigator(): Navigator {
        return object : SquireAppNavigator(this) {
            override fun setupFragmentTransaction(
                screen: FragmentScreen,
                fragmentTransaction: FragmentTransaction,
                currentFragment: Fragment?,
                nextFragment: Fragment
            ) {
                // Applies all four animations only when the next fragment is an EffektFragment
                // with a non-null transactionAnimation. Otherwise no custom animation is set for
                // the transaction.
                if (nextFragment is EffektFragment<*, *, *>) {
                    nextFragment.transactionAnimation?.let {
                        fragmentTransaction.setCustomAnimations(it.enter, it.exit, it.popEnter, it.popExit)
                    }
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Holds the enter transition so it does not play over an empty list.
        postponeEnterTransition()

        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val list = binding.contentListView

        // Releases the transition postponed in onCreateView once the list has laid out.
        startPostponedTransitionOnLayout(list)
        // Passing null clears any insets listener on the collapsing toolbar. The top inset goes to
        // appBarLayout through getViewsToApplyTopInset.
        ViewCompat.setOnApplyWindowInsetsListener(binding.collapsingToolbar, null)

        // render replaces the items on every state, so change animations are turned off.
        binding.contentListView.itemAnimator = null

        // Each delegate draws one kind of row and turns its taps into a message. The icon-title,
        // client and services rows send OnSectionClicked with their item.
        binding.contentListView.addDelegates(
            iconTitleItemDelegate {
                dispatch(CreateAppointment.Msg.OnSectionClicked(it))
            },
            bookingClientItemDelegate {
                dispatch(CreateAppointment.Msg.OnSectionClicked(it))
            },
            bookingServicesItemDelegate {
                dispatch(CreateAppointment.Msg.OnSectionClicked(it))
            },
            bookingDurationItemDelegate({
                dispatch(CreateAppointment.Msg.OnDecreaseDurationClicked)
            }) {
                dispatch(CreateAppointment.Msg.OnIncreaseDurationClicked)
            },
            bookingTimeSlotsItemDelegate {
                dispatch(CreateAppointment.Msg.OnTimeSlotClicked(it))
            },
            bookingSelectedTimeItemDelegate {
                dispatch(CreateAppointment.Msg.OnAnotherSlotClicked)
            },
            bookingCalendarItemDelegate(object : BookingCalendarWidget.OnCalendarListener {
                override fun onMonthChanged(month: YearMonth) {
                    dispatch(CreateAppointment.Msg.OnMonthWasChanged(month))
                }

                override fun onModeChanged(mode: CalendarMode) {
                    dispatch(CreateAppointment.Msg.OnChangeCalendarMode(mode))
                }
            }) {
                dispatch(CreateAppointment.Msg.OnDateClicked(it))
            },
            bookingNotesItemDelegate({
                dispatch(CreateAppointment.Msg.OnSectionClicked(it))
            }, {
                dispatch(CreateAppointment.Msg.OnRemoveNotesClicked(it))
            }),
            bookingNotifyItemDelegate {
                dispatch(CreateAppointment.Msg.OnNotifyClicked(it))
            },
        )

        binding.closeButton.setOnClickListener {
            dispatch(CreateAppointment.Msg.OnBackClicked)
        }
    }

    /**
     * Redraws the whole screen from the state alone. The list items are rebuilt by the mapper each
     * time.
     */
    override fun render(state: CreateAppointment.State) = with(binding) {
        collapsingToolbar.title = state.screenTitle.resolve(requireContext())
        contentListView.setItems(CreateAppointmentListItemsMapper.mapToListItems(state))
        confirmationDialog.isVisible = state.isShowingConfirmationDialog
        bottomButton.title = state.buttonTitle
        // While a request is processing, the button shows loading and the dim is shown, both
        // driven by isProcessing.
        bottomButton.isLoading = state.isProcessing
        // isReadyToProceed is an extension declared inside CreateAppointment.Logic, so it is only
        // in scope within with.
        bottomButton.isEnabled = with(CreateAppointment.Logic) { state.isReadyToProceed() }
        dim.setVisible(state.isProcessing)
    }

    override fun getViewsToApplyTopInset() = listOf(binding.appBarLayout)
    override fun getViewsToApplyBottomInset() = listOf(binding.contentListView)
    /**
     * Keeps the inherited modules and appends this screen's module, which is built with the
     * fragment.
     */
    override fun getModules() = super.getModules() + CreateAppointmentModule(this)
}
