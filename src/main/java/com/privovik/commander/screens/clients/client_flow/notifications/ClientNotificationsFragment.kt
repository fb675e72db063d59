/*
 * Shows and saves the notification delivery methods of one client on a screen with a collapsing
 * header. The client comes in as a fragment argument and is bound into the Toothpick scope, where
 * the ViewModel reads it. onViewCreated sets the title and registers the list delegates. After
 * that, render maps each state to rows through stateToItems and drives the bottom save button.
 * Method changes, save and back reach the ViewModel only as ClientNotifications messages.
 */
package com.privovik.commander.screens.clients.client_flow.notifications

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.privovik.commander.R
import com.privovik.commander.databinding.FragmentNotificationsBinding
import com.privovik.commander.screens.clients.data.Client
import com.privovik.commander.screens.notifications.deliveryMethodsItemDelegate
import com.privovik.commander.screens.notifications.notificationHeaderItemDelegate
import com.privovik.common.presentation.fragments.BackButtonCollapsingFragment
import com.privovik.common.presentation.fragments.delegates.FragmentBottomButtonDelegate
import com.privovik.common.presentation.fragments.delegates.bottomButtonDelegate
import com.privovik.common.presentation.viewmodel.ViewModelFactory
import com.privovik.common.utils.fragmentArgument
import com.privovik.common.utils.viewBinding
import com.privovik.squireui.databinding.HeaderCollapsingTitleTitle1Binding
import com.privovik.squireui.list.SquireRecyclerView
import com.privovik.squireui.list.delegates.headerListItemDelegate
import toothpick.config.Module
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

class ClientNotificationsFragment :
    BackButtonCollapsingFragment<ClientNotifications.State, ClientNotifications.Msg, ClientNotifications.Deps>(
        R.layout.fragment_notifications, R.layout.header_collapsing_title_title1
    ) {

    companion object {
        fun newInstance(client: Client): ClientNotificationsFragment = ClientNotificationsFragment().apply {
            this.client = client
        }
    }

    private var client: Client by fragmentArgument()

    /**
     * content and header are the views of the two layouts passed to the base class; because of the
     * !!, these bindings can be read only once those views exist.
     */
    private val binding: FragmentNotificationsBinding by viewBinding { FragmentNotificationsBinding.bind(content!!) }

    private val headerBinding: HeaderCollapsingTitleTitle1Binding by viewBinding { HeaderCollapsingTitleTitle1Binding.bind(header!!) }

    /**
     * A tap on the bottom button is the only path that sends OnSaveClicked.
     */
    private val bottomButton: FragmentBottomButtonDelegate by bottomButtonDelegate {
        dispatch(ClientNotifications.Msg.OnSaveClicked)
    }

    override val viewModel: ClientNotificationsViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(
            this,
            ViewModelFactory(scope, this)
        ).get(ClientNotificationsViewModel::class.java)
    }

    override fun render(state: ClientNotifications.State) {
        with(binding) {
            itemsList.setItems(stateToItems(state))
            // isSaving both shows progress and disables the button, so a repeat tap cannot start a
            // second save. Visibility follows isSaveEnabled instead, which hides the button
            // entirely when saving is not offered.
            bottomButton.isLoading = state.isSaving
            bottomButton.isEnabled = !state.isSaving
            bottomButton.isVisible = state.isSaveEnabled
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        headerBinding.title.text = requireContext().getString(R.string.manage_notifications)
        // These three delegates decide which row kinds the list can draw. The delivery-methods
        // delegate reports a row id with its new method set, which is forwarded unchanged as
        // OnDeliveryMethodChanged.
        binding.itemsList.addDelegates(
            headerListItemDelegate(),
            notificationHeaderItemDelegate(),
            deliveryMethodsItemDelegate { id, methods ->
                dispatch(ClientNotifications.Msg.OnDeliveryMethodChanged(id, methods))
            }
        )
    }

    override fun getModules(): Array<Module> = super.getModules() + module {
        // Binds this client so that ClientNotifications.Deps, and through it
        // ClientNotifications.init, get the same Client object.
        bind<Client>().toInstance(client)
    }

    /**
     * Back is routed through the update function as a message instead of popping the screen here.
     */
    override fun onBackClicked() {
        dispatch(ClientNotifications.Msg.OnBackClicked)
    }

    override fun getViewsToApplyBottomInset(): List<SquireRecyclerView> {
        // Only the items list takes the bottom inset.
        return listOf(binding.itemsList)
    }
}
