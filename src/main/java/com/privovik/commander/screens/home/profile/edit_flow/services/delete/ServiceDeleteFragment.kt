/*
 * Shows a bottom-sheet dialog asking the user to confirm deleting one Service. newInstance stores
 * the Service as a fragment argument, and getModules binds it into the injection scope that
 * ViewModelFactory uses to build the view model. Confirm clicks and collapsing the sheet are sent
 * to the view model as messages. Each new State is drawn by render.
 */
package com.privovik.commander.screens.home.profile.edit_flow.services.delete

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.privovik.commander.R
import com.privovik.common.data.service.Service
import com.privovik.common.presentation.databinding.LayoutConfirmationDialogBinding
import com.privovik.common.presentation.fragments.bottom_sheet.BottomSheetDialogFragment
import com.privovik.common.presentation.viewmodel.ViewModelFactory
import com.privovik.common.utils.fragmentArgument
import com.privovik.common.utils.viewBinding
import toothpick.config.Module
import toothpick.ktp.binding.module

class ServiceDeleteFragment :
    BottomSheetDialogFragment<ServiceDelete.State, ServiceDelete.Msg, ServiceDelete.Deps>(R.layout.layout_confirmation_dialog) {

    private var service by fragmentArgument<Service>()

    /**
     * LazyThreadSafetyMode.NONE skips locking, so the first read of viewModel must not race across
     * threads.
     */
    override val viewModel: ServiceDeleteViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this, ViewModelFactory(scope, this)).get(ServiceDeleteViewModel::class.java)
    }

    // Binds to the dialog's content view rather than the fragment's root view
    private val binding: LayoutConfirmationDialogBinding by viewBinding {
        // The non-null assertion makes the binding usable only once the dialog's content view
        // exists.
        LayoutConfirmationDialogBinding.bind(content!!)
    }

    override fun onDialogCollapsed() {
        dispatch(ServiceDelete.Msg.OnBackClicked)
    }

    override fun getViewsToApplyBottomInset(): List<View> = listOf(binding.root)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.apply {
            confirmButton.setOnClickListener { dispatch(ServiceDelete.Msg.OnDeleteConfirmed) }
            confirmButton.setText(resources.getString(R.string.delete_service))
            cancelButton.setText(resources.getString(R.string.cancel))
            cancelButton.setOnClickListener { dismiss() }
        }
    }

    override fun render(state: ServiceDelete.State) {
        binding.apply {
            // The title takes the service name from state, not from the fragment argument.
            title.text = resources.getString(R.string.service_delete_title, state.service.name)
            loader.isLoading = state.isLoading
            confirmButton.isEnabled = !state.isLoading
            cancelButton.isEnabled = !state.isLoading
            // While loading, the buttons and dismissal are all blocked, so the dialog stays open
            // until the request finishes.
            isDismissible = !state.isLoading
        }
    }

    companion object {
        fun newInstance(service: Service): ServiceDeleteFragment =
            ServiceDeleteFragment().apply {
                this.service = service
            }
    }

    /**
     * Appends a binding for the argument Service to the parent modules, so the injection scope can
     * supply it when building the view model's deps.
     */
    override fun getModules(): Array<Module> = super.getModules() + module {
            bind(Service::class.java).toInstance(service)
        }
}
