/*
 * Hosts a bottom navigation bar whose tabs each own a child fragment, stored in the child fragment
 * manager under the tab screen's key. A tap dispatches Home.Msg.OnTabSelected with the item id.
 * render takes a Home.State, rebuilds the menu to match state.tabs, switches the visible child
 * fragment to state.selectedTab, then syncs the bar's selection. Child fragments are created once
 * and afterwards only shown or hidden.
 */
package com.privovik.commander.screens.home

import android.os.Bundle
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.ViewModelProvider
import com.privovik.commander.R
import com.privovik.commander.databinding.FragmentHomeBinding
import com.privovik.common.doOnApplyWindowInsets
import com.privovik.common.analytics.AnalyticsScreenName
import com.privovik.common.presentation.fragments.EffektFragment
import com.privovik.common.presentation.viewmodel.ViewModelFactory
import com.privovik.common.utils.viewBinding
import com.github.terrakok.cicerone.Screen
import com.github.terrakok.cicerone.androidx.FragmentScreen
import toothpick.config.Module

class HomeFragment :
    EffektFragment<Home.State, Home.Msg, Home.Deps>(R.layout.fragment_home) {

    /**
     * NONE skips locking, so first access must come from the main thread; the provider returns the
     * instance already kept for this fragment, if there is one.
     */
    override val viewModel: HomeViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this, ViewModelFactory(scope, this))[HomeViewModel::class.java]
    }

    private val binding: FragmentHomeBinding by viewBinding { fragment -> FragmentHomeBinding.bind(fragment.requireView()) }

    override val analyticsScreenName: AnalyticsScreenName.DoNotTrack = AnalyticsScreenName.DoNotTrack

    /**
     * Null when no child is visible, as before the first tab is selected.
     */
    private val currentVisibleFragment: Fragment?
        get() = childFragmentManager.fragments.firstOrNull { it.isVisible }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding.bottomNavigationView) {
            doOnApplyWindowInsets { v, windowInsets, _ ->
                v.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    // Lifts the bar above the system bottom inset; the insets are returned
                    // unchanged so other views still receive them.
                    bottomMargin = windowInsets.systemWindowInsetBottom
                }
                windowInsets
            }
            setOnItemSelectedListener { menuItem ->
                dispatch(Home.Msg.OnTabSelected(menuItem.itemId))
                // Returning true lets the bar mark the tapped item as selected.
                true
            }
        }
    }

    override fun render(state: Home.State) {
        val menu = binding.bottomNavigationView.menu
        updateBottomTabs(menu, state.tabs)
        selectTab(state.selectedTab)
        // Reassigns only on mismatch, since setting selectedItemId can fire the item listener
        // again.
        if (binding.bottomNavigationView.selectedItemId != state.selectedTab.id) {
            binding.bottomNavigationView.selectedItemId = state.selectedTab.id
        }
    }

    override fun getModules(): Array<Module> {
        return super.getModules() + HomeModule(this)
    }

    /**
     * Set difference: adds each state tab missing from the menu at its order, and removes every
     * enum tab not in the set; for example, tabs {A,B} against menu {A,C} adds B and removes C.
     */
    private fun updateBottomTabs(menu: Menu, tabs: Set<Home.Tab>) {
        tabs.forEach { tab ->
            if (menu.findItem(tab.id) == null) {
                menu.add(Menu.NONE, tab.id, tab.order, tab.title)
                    .setIcon(tab.icon)
            }
        }
        (Home.Tab.values().toList() - tabs).forEach { tab -> menu.removeItem(tab.id) }
    }

    private fun selectTab(tab: Home.Tab) {
        val screenKey = tab.screen.screenKey
        val fm = childFragmentManager
        val oldFragment = currentVisibleFragment
        val newFragment = fm.findFragmentByTag(screenKey)

        // Already showing the target, so no transaction or animation runs; a hidden existing
        // fragment still falls through and is shown.
        if (oldFragment != null && newFragment != null && oldFragment == newFragment) return

        val transaction = fm.beginTransaction()

        transaction.setCustomAnimations(
            R.anim.home_fade_in,
            R.anim.home_fade_out
        )

        if (newFragment == null) {
            createTabFragment(fm, transaction, tab.screen)
        } else {
            transaction.show(newFragment)
        }
        if (oldFragment != null) {
            transaction.hide(oldFragment)
        }

        // Synchronous commit, so the next render's tag lookup and visibility check see this
        // change.
        transaction.commitNow()
    }

    private fun createTabFragment(
        fm: FragmentManager,
        transaction: FragmentTransaction,
        appScreen: Screen
    ) {
        // A non-FragmentScreen adds nothing, so the transaction only hides the old fragment.
        if (appScreen is FragmentScreen) {
            transaction.add(
                R.id.container_home,
                appScreen.createFragment(fm.fragmentFactory),
                appScreen.screenKey
            )
        }
    }

    companion object {
        fun newInstance() = HomeFragment()
    }
}
