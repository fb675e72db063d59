/*
 * Shows a client's appointments as one list that is rebuilt from state, with the client's full
 * name in a collapsing header. Clicks on items, the show-all-upcoming row, the date filters,
 * retry, the bottom button and back are each turned into a Msg and dispatched. render then redraws
 * the list and the retry view from each State.
 */
package com.privovik.commander.screens.clients.client_flow.appointments

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.privovik.commander.R
import com.privovik.commander.databinding.FragmentClientAppointmentsBinding
import com.privovik.commander.screens.clients.client_flow.appointments.ClientAppointments.Deps
import com.privovik.commander.screens.clients.client_flow.appointments.ClientAppointments.Msg
import com.privovik.commander.screens.clients.client_flow.appointments.ClientAppointments.State
import com.privovik.commander.screens.clients.data.Client
import com.privovik.common.presentation.fragments.BackButtonCollapsingFragment
import com.privovik.common.presentation.fragments.delegates.bottomButtonDelegate
import com.privovik.common.presentation.fragments.delegates.retryOnErrorDelegate
import com.privovik.common.presentation.viewmodel.ViewModelFactory
import com.privovik.common.utils.fragmentArgument
import com.privovik.common.utils.viewBinding
import com.privovik.resources.Text
import com.privovik.squireui.databinding.HeaderCollapsingTitleTitle1Binding
import com.privovik.squireui.list.delegates.headerListItemDelegate

/**
 * A client's appointment history: upcoming and past appointments, with a button to book a new one.
 * The client itself comes from the client flow's scope.
 */
class ClientAppointmentsFragment : BackButtonCollapsingFragment<State, Msg, Deps>(
    R.layout.fragment_client_appointments,
    R.layout.header_collapsing_title_title1
) {

    companion object {
        /**
         * The client is set right after construction, before the fragment is attached.
         * onViewCreated reads it back for the header title.
         */
        fun newInstance(client: Client): ClientAppointmentsFragment = ClientAppointmentsFragment().apply {
            this.client = client
        }
    }

    private var client: Client by fragmentArgument()

    /**
     * Created on first access through ViewModelProvider, which keeps one instance per owner in
     * this fragment's store. NONE skips locking, so the first access must come from a single
     * thread, as UI calls do.
     */
    override val viewModel: ClientAppointmentViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this, ViewModelFactory(scope, this)).get(ClientAppointmentViewModel::class.java)
    }

    /**
     * content and header are force-unwrapped, so these bindings may only be used once the
     * fragment's view exists.
     */
    private val binding by viewBinding { FragmentClientAppointmentsBinding.bind(content!!) }
    private val headerBinding by viewBinding { HeaderCollapsingTitleTitle1Binding.bind(header!!) }

    private val retryOnErrorDelegate by retryOnErrorDelegate(action = { dispatch(Msg.OnRetryClicked) })

    private val bottomButton by bottomButtonDelegate(title = Text.ResText(R.string.create_appointment_title)) {
        dispatch(Msg.OnAddAppointmentClicked)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        headerBinding.title.text = client.name.fullName
        // Each item type needs its delegate registered here before setItems in render can show it.
        // The click lambdas only dispatch a Msg and decide nothing themselves.
        binding.list.addDelegates(
            headerListItemDelegate(),
            clientAppointmentItemDelegate { dispatch(Msg.OnAppointmentClicked(it)) },
            clientAppointmentLoadingItemDelegate(),
            showAllUpcomingItemDelegate { dispatch(Msg.OnShowAllUpcomingClicked) },
            clientAppointmentsFilterItemDelegate(
                { dispatch(Msg.OnFromDateChosen(it)) },
                { dispatch(Msg.OnToDateChosen(it)) },
                childFragmentManager
            ),
        )
    }

    override fun render(state: State) {
        binding.list.setItems(stateToItems(state))
        retryOnErrorDelegate.isVisible = state.isError
        // The bottom button is shown on every render, whatever the state.
        bottomButton.isVisible = true
    }

    /**
     * Back goes through a Msg rather than popping directly, so update decides where navigation
     * goes.
     */
    override fun onBackClicked() {
        dispatch(Msg.OnBackClicked)
    }
}
