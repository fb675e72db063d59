/*
 * Hosts the take-photo flow in a flow container fragment and wires permission handling into it.
 * The view model is created lazily through a factory that gets the fragment's scope. The
 * fragment's DI module binds that same view model as the permissions listener, so permission
 * results reach it. Each start dispatches a permission check.
 */
package com.privovik.commander.screens.take_photo_flow

import androidx.lifecycle.ViewModelProvider
import com.privovik.commander.screens.take_photo_flow.TakePhotoFlow.Deps
import com.privovik.commander.screens.take_photo_flow.TakePhotoFlow.Msg
import com.privovik.commander.screens.take_photo_flow.TakePhotoFlow.State
import com.privovik.common.presentation.fragments.FragmentAnimation
import com.privovik.common.presentation.fragments.flow.FlowContainerFragment
import com.privovik.common.presentation.viewmodel.ViewModelFactory
import com.privovik.features.permissions.Permissions
import kotlin.LazyThreadSafetyMode
import toothpick.config.Module
import toothpick.ktp.binding.module

class TakePhotoFlowFragment : FlowContainerFragment<State, Msg, Deps>() {

    /**
     * The lazy delegate skips locking, so this property should only be read from one thread.
     */
    override val viewModel: TakePhotoFlowViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this, ViewModelFactory(scope, this))[TakePhotoFlowViewModel::class.java]
    }

    // The view model receives the permission results
    override fun getModules(): Array<Module> = super.getModules() + arrayOf(module {
            // The provider runs only when the listener is injected, so the view model is created
            // then and not when the module is built.
            bind(Permissions.PermissionsListener::class.java).toProviderInstance { viewModel }
        })

    override fun onStart() {
        super.onStart()
        // This runs on every onStart, not just the first, so permissions are checked again each
        // time the fragment becomes visible.
        dispatch(Msg.PermissionCheck)
    }

    companion object {
        fun newInstance(): TakePhotoFlowFragment = TakePhotoFlowFragment()
    }

    override val transactionAnimation: FragmentAnimation? = null

}
