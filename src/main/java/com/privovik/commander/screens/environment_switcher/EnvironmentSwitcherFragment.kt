/*
 * Shows a bottom sheet that lists environments from the view model's state and lets the user pick
 * one. Tapping a row dispatches OnEnvSwitched to the view model, and the new state comes back
 * through render, which rebuilds the list. The close button dismisses the sheet. The view model
 * factory resolves from this fragment's scope, and getModules adds a Router for it.
 */
package com.privovik.commander.screens.environment_switcher

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.privovik.commander.R
import com.privovik.commander.android.main.FlowNavigation
import com.privovik.commander.databinding.FragmentBottomSheetListBinding
import com.privovik.common.presentation.fragments.ScopeProvider
import com.privovik.common.presentation.fragments.bottom_sheet.BottomSheetDialogFragment
import com.privovik.common.presentation.viewmodel.ViewModelFactory
import com.privovik.common.utils.viewBinding
import com.privovik.resources.Text
import com.privovik.squireui.list.delegates.IconTitleListItem
import com.privovik.squireui.list.delegates.iconTitleItemDelegate
import com.github.terrakok.cicerone.Router
import toothpick.config.Module
import toothpick.ktp.KTP
import toothpick.ktp.binding.module
import kotlin.LazyThreadSafetyMode

class EnvironmentSwitcherFragment :
        BottomSheetDialogFragment<EnvironmentSwitcher.State, EnvironmentSwitcher.Msg, EnvironmentSwitcher.Deps>(R.layout.fragment_bottom_sheet_list) {

    companion object {

        fun newInstance(): EnvironmentSwitcherFragment {
            return EnvironmentSwitcherFragment()
        }
    }

    /**
     * Built on first access without locking, so it must only be read from the main thread; the
     * factory resolves the view model and its deps from this fragment's scope.
     */
    override val viewModel: EnvironmentSwitcherViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this, ViewModelFactory(scope, this)).get(EnvironmentSwitcherViewModel::class.java)
    }

    // Binds to the bottom sheet's content view rather than the fragment's root view
    private val binding: FragmentBottomSheetListBinding by viewBinding {
        // Throws if content is still null, so the binding may only be used once the view exists.
        FragmentBottomSheetListBinding.bind(content!!)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.run {
            title.text = "Choose environment"
            closeView.setOnClickListener {
                dismiss()
            }

            listView.addDelegates(
                    iconTitleItemDelegate {
                        dispatch(EnvironmentSwitcher.Msg.OnEnvSwitched(it))
                    }
            )
        }
    }

    override fun render(state: EnvironmentSwitcher.State) {
        // Each environment's name is passed as the item's first argument and, uppercased, as its
        // title, so "dev" shows as "DEV"; no icon is set.
        state.envs.map { IconTitleListItem(it.name, icon = null, title = Text.PlainText(it.name.uppercase())) }
                .also {
                    binding.listView.setItems(it)
                }
    }

    // Provides the flow router from the hosting activity's scope
    override fun getModules(): Array<Module> = super.getModules() + module {
        // Throws ClassCastException if the activity is not a ScopeProvider; the Router fetched is
        // the one bound under FlowNavigation's canonical name.
        val router = KTP.openScope((activity as ScopeProvider).scopeId)
                .getInstance(Router::class.java, FlowNavigation::class.java.canonicalName)
        bind(Router::class.java).toInstance(router)
    }
}
