/*
 * Hosts the add-new-card screen for one client in a collapsing-header layout with a back button
 * and a bottom save button. User actions become ClientNewCard messages sent through dispatch, and
 * render maps each new State onto the button and card input. The client argument must be set
 * through newInstance, because getModules reads it to build the screen's scope.
 */
package com.privovik.commander.screens.clients.client_flow.new_card

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.privovik.common.presentation.fragments.BackButtonCollapsingFragment
import com.privovik.common.presentation.fragments.delegates.bottomButtonDelegate
import com.privovik.common.presentation.viewmodel.ViewModelFactory
import com.privovik.common.utils.fragmentArgument
import com.privovik.common.utils.viewBinding
import com.privovik.commander.R
import com.privovik.commander.databinding.FragmentClientNewCardBinding
import com.privovik.commander.screens.clients.data.Client
import com.privovik.squireui.databinding.HeaderCollapsingTitleTitle1Binding
import toothpick.config.Module
import kotlin.LazyThreadSafetyMode

class ClientNewCardFragment :
    BackButtonCollapsingFragment<ClientNewCard.State, ClientNewCard.Msg, ClientNewCard.Deps>(
        R.layout.fragment_client_new_card,
        R.layout.header_collapsing_title_title1
    ) {

    /**
     * Assigned only in newInstance and read later in getModules.
     */
    private var client: Client by fragmentArgument()

    /**
     * The content view must already exist, so touch this only from onViewCreated onward.
     */
    private val binding by viewBinding { FragmentClientNewCardBinding.bind(content!!) }
    private val headerBinding by viewBinding { HeaderCollapsingTitleTitle1Binding.bind(header!!) }

    private val bottomButton by bottomButtonDelegate {
        // Sends the current card input value; the button's enabled flag comes from
        // state.isSaveEnabled in render.
        dispatch(ClientNewCard.Msg.OnSaveClicked(binding.cardInput.getInputValue()!!))
    }

    /**
     * Created on first access from the main thread, with the factory built from this fragment's
     * scope.
     */
    override val viewModel: ClientNewCardViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(
            this,
            ViewModelFactory(scope, this)
        ).get(ClientNewCardViewModel::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        headerBinding.title.setText(R.string.client_edit_add_new_card_title)

        // Each validation result from the card input is forwarded as a message.
        binding.cardInput.setCardValidListener {
            dispatch(ClientNewCard.Msg.OnCardValidated(it))
        }
    }

    override fun onBackClicked() {
        dispatch(ClientNewCard.Msg.OnBackClicked)
    }

    override fun render(state: ClientNewCard.State) {
        bottomButton.isLoading = state.isLoading
        bottomButton.isEnabled = state.isSaveEnabled

        // Passes null when the state has no error.
        binding.cardInput.setError(state.error?.resolveAsString(requireContext()))
    }

    /**
     * Appends a module that binds this fragment's client into the scope.
     */
    override fun getModules(): Array<Module> = super.getModules() + ClientNewCardModule(client)

    companion object {
        fun newInstance(client: Client): ClientNewCardFragment {
            val fragment = ClientNewCardFragment()
            fragment.client = client
            return fragment
        }
    }

}
