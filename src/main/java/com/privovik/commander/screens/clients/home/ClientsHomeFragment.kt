/*
 * Hosts the clients tab screen: it takes its view model from a factory built on the fragment's
 * scope, and adds modules that bind that view model as parent listener and configure a
 * customer-only search. It nests `ClientsListFragment` in the list container. `render` shows the
 * FAB only when adding clients is allowed. The FAB opens a menu whose buttons close it and
 * dispatch the new-client or import message.
 */
package com.privovik.commander.screens.clients.home

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import com.privovik.commander.R
import com.privovik.commander.base.FragmentSearchDelegate
import com.privovik.commander.base.searchDelegate
import com.privovik.commander.databinding.FragmentClientsHomeBinding
import com.privovik.commander.screens.clients.home.list.ClientsListFragment
import com.privovik.commander.screens.search.Search
import com.privovik.commander.screens.search.SearchModule
import com.privovik.common.presentation.fragments.EffektCompositeFragment
import com.privovik.common.presentation.fragments.EffektFragment
import com.privovik.common.presentation.viewmodel.ViewModelFactory
import toothpick.config.Module

const val FAB_EXPANDING_DURATION = 100L

/**
 * The dim fades over twice the menu's scale time, 200 ms against 100 ms.
 */
const val DIM_DURATION = FAB_EXPANDING_DURATION * 2

/**
 * The clients tab: the alphabetical list, a client search and the add-client menu behind the FAB.
 */
class ClientsHomeFragment :
    EffektCompositeFragment<ClientsHome.State, ClientsHome.Msg, ClientsHome.Deps>(R.layout.fragment_clients_home) {

    /**
     * The lazy value is not synchronized, so the first read must happen on one thread;
     * `ClientsHomeModule` also reads it when a listener is injected.
     */
    override val viewModel: ClientsHomeViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this, ViewModelFactory(scope, this)).get(ClientsHomeViewModel::class.java)
    }

    /**
     * Each access binds the current view again, so it works only while `requireView()` has a view.
     */
    private val binding get() = FragmentClientsHomeBinding.bind(requireView())

    /**
     * Kept as a field although never read; its lambda supplies the search view from the current
     * binding.
     */
    @Suppress("unused")
    private val fragmentSearchDelegate: FragmentSearchDelegate = searchDelegate { binding.searchView }

    /**
     * The search here looks up clients only, in place.
     */
    override fun getModules(): Array<Module> = super.getModules() + arrayOf(
        ClientsHomeModule(this),
        SearchModule(Search.SearchArgs(globalSearch = false, searchTypes = listOf(Search.SearchType.CUSTOMER))),
    )

    override fun getNestedFragments(): Map<Class<out EffektFragment<*, *, *>>, ViewGroup> = mapOf(
        ClientsListFragment::class.java to binding.listContainer
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.setTitle(R.string.clients)
        // Collapses the menu first, leaving its views at scale 0 and the dim at alpha 0, so later
        // opens animate from there.
        showMenu(false)
        // The FAB toggles based on whether the menu is visible now.
        binding.fab.setOnClickListener { showMenu(!binding.menu.isVisible) }
        binding.dim.setOnClickListener { showMenu(false) }
        // Each menu button closes the menu before dispatching its message.
        binding.newClientBtn.setOnClickListener {
            showMenu(false)
            dispatch(ClientsHome.Msg.OnNewClientClicked)
        }
        binding.importClientBtn.setOnClickListener {
            showMenu(false)
            dispatch(ClientsHome.Msg.OnImportClientClicked)
        }
    }

    override fun render(state: ClientsHome.State) {
        binding.fab.isVisible = state.isAddClientAvailable
    }

    /**
     * The menu and its buttons expand from the FAB while the content behind them dims.
     */
    private fun showMenu(show: Boolean) {
        // Visibility changes at the start of the call. On hide, the views disappear before their
        // scale-down runs; on show, they grow from their current scale.
        listOf(binding.menu, binding.newClientBtn, binding.importClientBtn).forEach { view ->
            view.isVisible = show
            view.animate().scaleX(if (show) 1f else 0f).scaleY(if (show) 1f else 0f)
                .setDuration(FAB_EXPANDING_DURATION).start()
        }
        binding.dim.isVisible = show
        binding.dim.animate().alpha(if (show) 1f else 0f).setDuration(DIM_DURATION).start()
    }
}
