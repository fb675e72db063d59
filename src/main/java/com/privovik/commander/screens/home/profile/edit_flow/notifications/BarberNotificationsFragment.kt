/*
 * Shows the barber's notification settings as one list and sends the user's edits back as
 * messages. render turns each state into list items through stateToItems and drives the bottom
 * save button from isSaving and isSaveEnabled. The list delegates registered in onViewCreated turn
 * delivery-method and remind-before changes into Msg values through dispatch, and the save and
 * back actions go the same way. The enter transition is held back in onCreateView and resumed once
 * the list has laid out.
 */
package com.privovik.commander.screens.home.profile.edit_flow.notifications

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.privovik.commander.R
import com.privovik.commander.databinding.FragmentNotificationsBinding
import com.privovik.commander.screens.notifications.deliveryMethodsItemDelegate
import com.privovik.commander.screens.notifications.notificationHeaderItemDelegate
import com.privovik.commander.screens.notifications.reminders.remindBeforeTimeItemDelegate
import com.privovik.common.presentation.fragments.BackButtonCollapsingFragment
import com.privovik.common.presentation.fragments.delegates.FragmentBottomButtonDelegate
import com.privovik.common.presentation.fragments.delegates.bottomButtonDelegate
import com.privovik.common.presentation.viewmodel.ViewModelFactory
import com.privovik.common.utils.viewBinding
import com.privovik.squireui.databinding.HeaderCollapsingTitleTitle1Binding
import com.privovik.squireui.list.SquireRecyclerView
import com.privovik.squireui.list.delegates.headerListItemDelegate
import com.privovik.squireui.list.startPostponedTransitionOnLayout
import androidx.lifecycle.ViewModelProvider

class BarberNotificationsFragment :
    BackButtonCollapsingFragment<
        BarberNotifications.State,
        BarberNotifications.Msg,
        BarberNotifications.Deps>(
    R.layout.fragment_notifications,
    R.layout.header_collapsing_title_title1
) {

    /**
     * The !! throws if content or header is still null when the binding is created.
     */
    private val binding: FragmentNotificationsBinding by viewBinding { FragmentNotificationsBinding.bind(content!!) }
    private val headerBinding: HeaderCollapsingTitleTitle1Binding by viewBinding { HeaderCollapsingTitleTitle1Binding.bind(header!!) }

    /**
     * Pressing the bottom button only sends OnSaveClicked; render sets its visibility, enabled
     * state and spinner.
     */
    private val bottomButton: FragmentBottomButtonDelegate by bottomButtonDelegate { dispatch(BarberNotifications.Msg.OnSaveClicked) }

    /**
     * ViewModelFactory gets the fragment's scope and the fragment itself, and ViewModelProvider
     * keeps one instance per fragment store, so reads after recreation return the same view model.
     */
    override val viewModel: BarberNotificationsViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this, ViewModelFactory(scope, this)).get(BarberNotificationsViewModel::class.java)
    }

    override fun render(state: BarberNotifications.State) {
        binding.itemsList.setItems(stateToItems(state))
        // While saving, the button shows loading and is disabled, so it cannot send a second
        // OnSaveClicked. For example, isSaving=true with isSaveEnabled=true gives a visible,
        // disabled, loading button.
        bottomButton.isLoading = state.isSaving
        bottomButton.isEnabled = !state.isSaving
        bottomButton.isVisible = state.isSaveEnabled
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Postponed here and resumed by startPostponedTransitionOnLayout in onViewCreated, so the
        // transition waits until itemsList has laid out its rows.
        postponeEnterTransition()

        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        startPostponedTransitionOnLayout(binding.itemsList)

        headerBinding.title.text = requireContext().getString(R.string.manage_notifications)

        // Each callback wraps the item id and the new value in a Msg, so state changes go only
        // through update.
        binding.itemsList.addDelegates(
            headerListItemDelegate(),
            notificationHeaderItemDelegate(),
            deliveryMethodsItemDelegate { id, methods -> dispatch(BarberNotifications.Msg.OnDeliveryMethodChanged(id, methods)) },
            remindBeforeTimeItemDelegate { id, remindBefore -> dispatch(BarberNotifications.Msg.OnRemindBeforeChanged(id, remindBefore)) }
        )
    }

    /**
     * Back is dispatched as a message, so the update function decides what leaving the screen
     * does.
     */
    override fun onBackClicked() {
        dispatch(BarberNotifications.Msg.OnBackClicked)
    }

    /**
     * The bottom inset goes to the list, so its last rows can scroll clear of it.
     */
    override fun getViewsToApplyBottomInset(): List<SquireRecyclerView> = listOf(binding.itemsList)

    companion object {
        fun newInstance(): BarberNotificationsFragment = BarberNotificationsFragment()
    }
}
