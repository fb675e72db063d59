/*
 * Hosts the reader flow as a modal flow container whose state is held by ReaderFlowViewModel.
 * Toothpick bindings expose the fragment argument to the DI scope, and expose the view model as
 * both the permissions listener and the connecting-flow parent listener. Results from those
 * features therefore return to the view model as ReaderFlow messages. Each onStart dispatches a
 * permission check.
 */
package com.privovik.commander.screens.reader

import com.privovik.commander.screens.reader.connecting.ReaderConnectingFlow
import com.privovik.common.presentation.fragments.FragmentAnimation
import com.privovik.common.presentation.fragments.flow.FlowContainerFragment
import com.privovik.common.presentation.viewmodel.ViewModelFactory
import com.privovik.common.utils.fragmentArgument
import com.privovik.features.permissions.Permissions
import androidx.lifecycle.ViewModelProvider
import toothpick.config.Module
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

class ReaderFlowFragment : FlowContainerFragment<ReaderFlow.State, ReaderFlow.Msg, ReaderFlow.Deps>() {

    private var arg: ReaderFlowArg by fragmentArgument()

    override val transactionAnimation: FragmentAnimation = FragmentAnimation.Modal

    // View model is created through the fragment scope's factory on first access.
    override val viewModel: ReaderFlowViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this, ViewModelFactory(scope, this)).get(ReaderFlowViewModel::class.java)
    }

    override fun onStart() {
        super.onStart()
        // This runs on every onStart, not only on first creation, so permissions are re-checked
        // whenever the fragment starts again.
        dispatch(ReaderFlow.Msg.PermissionCheck)
    }

    override fun getModules(): Array<Module> = super.getModules() + arrayOf(module {
        // Provider lambdas run when the dependency is requested, so the lazy view model is created
        // at first injection rather than when the modules are built.
        bind<Permissions.PermissionsListener>().toProviderInstance {
            viewModel
        }
        bind<ReaderFlowArg>().toProviderInstance {
            arg
        }
        bind<ReaderConnectingFlow.ParentListener>().toProviderInstance {
            viewModel
        }
    })

    companion object {

        /**
         * Creates a new instance of [ReaderFlowFragment].
         */
        fun newInstance(arg: ReaderFlowArg) =
            ReaderFlowFragment().apply {
                // The argument must be set before injection, because the ReaderFlowArg binding
                // reads this property.
                this.arg = arg
            }
    }
}
