/*
 * Shows one payment card of a client and lets the user make it the default card or delete it. The
 * client and card arrive as fragment arguments, and getModules binds them into the injection scope
 * from which the ViewModel is built. Each user action (bin icon, bottom button, confirmation
 * dialog, back button) is dispatched as a Msg, and render redraws every widget from each new
 * State.
 */
package com.privovik.commander.screens.clients.client_flow.card_details

import androidx.core.view.isInvisible
import androidx.lifecycle.ViewModelProvider
import com.privovik.commander.R
import com.privovik.commander.databinding.FragmentClientCardDetailsBinding
import com.privovik.commander.screens.clients.client_flow.card_details.ClientCardDetails.Msg
import com.privovik.commander.screens.clients.client_flow.card_details.ClientCardDetails.State.Mode
import com.privovik.commander.screens.clients.data.Client
import com.privovik.common.data.payment.cards.PaymentCard
import com.privovik.common.presentation.fragments.BackButtonCollapsingFragment
import com.privovik.common.presentation.fragments.CollapsingToolbarFragment
import com.privovik.common.presentation.fragments.delegates.bottomButtonDelegate
import com.privovik.common.presentation.fragments.delegates.confirmationDialogDelegate
import com.privovik.common.presentation.viewmodel.ViewModelFactory
import com.privovik.common.utils.fragmentArgument
import com.privovik.common.utils.viewBinding
import com.privovik.resources.Image
import com.privovik.resources.Text
import toothpick.config.Module
import kotlin.LazyThreadSafetyMode

class ClientCardDetailsFragment : BackButtonCollapsingFragment<ClientCardDetails.State, ClientCardDetails.Msg, ClientCardDetails.Deps>(
    R.layout.fragment_client_card_details,
    R.layout.header_simple_toolbar,
) {

    private var client by fragmentArgument<Client>()

    /**
     * newInstance sets this together with client; getModules reads both when the scope is built,
     * so they must be assigned before that.
     */
    private var paymentCard by fragmentArgument<PaymentCard>()

    override fun getModules(): Array<Module> = super.getModules() + ClientCardDetailsModule(client, paymentCard)

    /**
     * ViewModelProvider keyed on this fragment returns the stored instance on later calls, so the
     * factory builds one only when none exists yet.
     */
    override val viewModel: ClientCardDetailsViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this, ViewModelFactory(scope, this)).get(ClientCardDetailsViewModel::class.java)
    }

    private val deleteCardMenuItems = listOf(
        CollapsingToolbarFragment.MenuItem.Icon(
            icon = Image.ResImage(R.drawable.ic_bin),
            action = { dispatch(Msg.OnDeleteClicked) }
        ),
    )

    private val bottomButton by bottomButtonDelegate(
        title = Text.ResText(R.string.client_card_details_use_as_default_card_title),
    ) {
        dispatch(Msg.OnUseAsDefaultClicked)
    }

    private val confirmationDialog by confirmationDialogDelegate(
        { content!! },
        Text.ResText(R.string.client_card_delete_title),
        Text.ResText(R.string.yes),
        Text.ResText(R.string.cancel),
        { dispatch(Msg.OnDeleteConfirmed) },
    ) {
        dispatch(Msg.OnDeleteCanceled)
    }

    private val binding by viewBinding {
        FragmentClientCardDetailsBinding.bind(content!!)
    }

    override fun render(state: ClientCardDetails.State) {
        // A default card gets an empty menu, so it has no delete action; only a non-default card
        // shows the bin icon.
        menuItems = if (state.isCardDefault) listOf() else deleteCardMenuItems

        // isInvisible keeps the label's space in the layout while it is hidden.
        binding.defaultLabel.isInvisible = !state.isCardDefault

        confirmationDialog.apply {
            // The dialog is shown only in Deleting mode, and it shows progress while that delete
            // is loading.
            isLoading = state.mode == Mode.Deleting && state.isLoading
            isVisible = state.mode == Mode.Deleting
        }

        bottomButton.apply {
            // Example: Details mode, a non-default card and isLoading true give a button that is
            // visible, shows progress and is disabled.
            isLoading = state.mode == Mode.Details && state.isLoading
            isVisible = state.mode == Mode.Details && !state.isCardDefault
            isEnabled = state.mode == Mode.Details && !state.isLoading
        }

        requireContext().also { context ->
            binding.logo.setImageDrawable(state.logo.resolve(context))
            binding.title.text = state.brand.resolveAsString(context)
            binding.last4.text = state.last4.resolveAsString(context)
            binding.expiration.text = state.expiration.resolveAsString(context)
        }
    }

    override fun onBackClicked() {
        dispatch(Msg.OnBackClicked)
    }

    companion object {

        fun newInstance(
            client: Client,
            card: PaymentCard
        ) = ClientCardDetailsFragment().also { screen ->
            screen.paymentCard = card
            screen.client = client
        }
    }
}
