/*
 * Toothpick module for the services edit flow that binds the flow arguments, exposes the flow
 * fragment's view model to the child screens as their parent listener, and supplies input holders.
 * Listener bindings use provider lambdas, so the fragment's view model is only read when a
 * listener is injected, not when the module is constructed.
 */
package com.privovik.commander.screens.home.profile.edit_flow.services.di

import com.privovik.commander.screens.home.profile.edit_flow.services.ServicesFlowArgs
import com.privovik.commander.screens.home.profile.edit_flow.services.ServicesFlowFragment
import com.privovik.commander.screens.home.profile.edit_flow.services.create.NewService
import com.privovik.commander.screens.home.profile.edit_flow.services.delete.ServiceDelete
import com.privovik.commander.screens.home.profile.edit_flow.services.edit.ServiceEdit
import com.privovik.commander.screens.home.profile.edit_flow.services.edit.categories.SelectCategory
import com.privovik.commander.screens.home.profile.edit_flow.services.list.Services

import toothpick.config.Module

class ServicesFlowModule(
    fragment: ServicesFlowFragment,
    args: ServicesFlowArgs
) : Module() {
    init {
        bind(ServicesFlowArgs::class.java).toInstance(args)
        // Each cast throws ClassCastException at injection time if the flow's view model does not
        // implement the requested listener interface.
        bind(ServiceDelete.ParentListener::class.java).toProviderInstance {
            fragment.viewModel as ServiceDelete.ParentListener
        }
        bind(SelectCategory.ParentListener::class.java).toProviderInstance {
            fragment.viewModel as SelectCategory.ParentListener
        }
        bind(ServiceEdit.ParentListener::class.java).toProviderInstance {
            fragment.viewModel as ServiceEdit.ParentListener
        }
        // The new-service listener is bound only when the flow starts with the default arguments.
        // With any other arguments, this module has no binding for NewService.ParentListener.
        if (args == ServicesFlowArgs.DEFAULT) {
            bind(NewService.ParentListener::class.java).toProviderInstance {
                fragment.viewModel as NewService.ParentListener
            }
        }
        // Each input holder is one instance bound for this module, so every screen resolving it
        // through this scope receives the same object.
        bind(SelectCategory.SelectedCategoryInputs::class.java).toInstance(SelectCategory.SelectedCategoryInputs())
        bind(SelectCategory.SelectedTaxesInputs::class.java).toInstance(SelectCategory.SelectedTaxesInputs())
        bind(Services.Inputs::class.java).toInstance(Services.Inputs())
    }
}
