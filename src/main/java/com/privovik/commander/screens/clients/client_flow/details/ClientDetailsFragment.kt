/*
 * Shows one client's details in a collapsing screen with a cross button, using the
 * fragment_client_details content and the title-and-avatar header. The view model comes from
 * ViewModelProvider through ViewModelFactory(scope, this), and every user action goes back to it
 * as a ClientDetails.Msg through dispatch. onViewCreated registers the list delegates once. render
 * maps a State onto the toolbar menu, the header and the list.
 */
package com.privovik.commander.screens.clients.client_flow.details

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.privovik.commander.R
import com.privovik.commander.databinding.FragmentClientDetailsBinding
import com.privovik.commander.databinding.HeaderCollapsingTitleAndAvatarBinding
import com.privovik.common.presentation.fragments.CollapsingToolbarFragment.MenuItem
import com.privovik.common.presentation.fragments.CrossButtonCollapsingFragment
import com.privovik.common.presentation.viewmodel.ViewModelFactory
import com.privovik.common.utils.viewBinding
import com.privovik.resources.Image
import com.privovik.squireui.images.SquireAvatarView
import com.privovik.squireui.list.delegates.iconTitleDetailListItemDelegate
import com.privovik.squireui.list.delegates.iconTitleItemDelegate
import com.privovik.squireui.list.delegates.primaryButtonItemDelegate
import com.privovik.squireui.list.delegates.secondaryButtonItemDelegate
import com.privovik.squireui.list.delegates.tripleActionListItemDelegate
import kotlin.LazyThreadSafetyMode

class ClientDetailsFragment : CrossButtonCollapsingFragment<
        ClientDetails.State,
        ClientDetails.Msg, ClientDetails.Deps>(R.layout.fragment_client_details, R.layout.header_collapsing_title_and_avatar) {

    /**
     * LazyThreadSafetyMode.NONE creates the view model without locking, so its first access must
     * not race across threads.
     */
    override val viewModel: ClientDetailsViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this, ViewModelFactory(scope, this)).get(ClientDetailsViewModel::class.java)
    }
    /**
     * Both bindings force-unwrap the content and header views, so reading either one before the
     * base class has set that view throws a NullPointerException.
     */
    private val binding by viewBinding { FragmentClientDetailsBinding.bind(content!!) }
    private val headerBinding by viewBinding { HeaderCollapsingTitleAndAvatarBinding.bind(header!!) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Every row tap becomes a message. The five stock delegates share OnItemClicked and pass
        // the tapped item itself, while the appointment row and the contact row send their own
        // dedicated messages.
        binding.list.addDelegates(
            clientLastAppointmentItemDelegate {
                dispatch(ClientDetails.Msg.OnConfirmationCodeClicked(it))
            },
            tripleActionListItemDelegate { dispatch(ClientDetails.Msg.OnItemClicked(it)) },
            clientContactItemDelegate { type, contact ->
                dispatch(ClientDetails.Msg.OnContactCopyClicked(type, contact))
            },
            iconTitleDetailListItemDelegate { dispatch(ClientDetails.Msg.OnItemClicked(it)) },
            iconTitleItemDelegate { dispatch(ClientDetails.Msg.OnItemClicked(it)) },
            primaryButtonItemDelegate { dispatch(ClientDetails.Msg.OnItemClicked(it)) },
            secondaryButtonItemDelegate { dispatch(ClientDetails.Msg.OnItemClicked(it)) },
        )
    }

    override fun getViewsToApplyBottomInset(): List<View> = listOf(binding.list)

    override fun render(state: ClientDetails.State) {
        // The menu is reassigned on every render: edit and delete icons while
        // isEditClientAvailable() holds, otherwise an empty list.
        menuItems = (
            when {
                state.isEditClientAvailable() -> listOf(
                    MenuItem.Icon(
                        icon = Image.ResImage(R.drawable.ic_edit),
                        action = { dispatch(ClientDetails.Msg.OnEditClicked) },
                    ),
                    MenuItem.Icon(
                        icon = Image.ResImage(R.drawable.ic_bin),
                        action = { dispatch(ClientDetails.Msg.OnDeleteClicked) },
                    )
                )
                else -> emptyList()
            }
        )
        // The collapsed bar shows fullName, while the expanded header shows splittableName.
        headerBinding.collapsedTitle.text = state.client.name.fullName
        headerBinding.expandedTitle.text = state.client.name.splittableName
        // A client without an avatar gives a null url, and the initials are passed alongside it in
        // every case.
        val url = state.client.avatar?.url
        headerBinding.avatar.state = SquireAvatarView.State.Load(
            initials = state.client.name.initials,
            url = url
        )
        // The whole list is rebuilt from the state on each render call.
        binding.list.setItems(stateToItems(state))
    }

    override fun onCrossClicked() = dispatch(ClientDetails.Msg.OnCrossClicked)
}
