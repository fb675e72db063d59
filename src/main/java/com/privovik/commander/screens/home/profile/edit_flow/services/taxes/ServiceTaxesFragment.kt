/*
 * Shows a bottom sheet of checkable taxes, taking the full tax list and the selected tax ids as
 * fragment arguments. getModules binds both lists into the dependency module under the
 * ServiceTaxesIds and Taxes qualifiers, and the view model is obtained through ViewModelFactory
 * with this fragment's scope. User actions become ServiceTaxes messages sent with dispatch, and
 * each rendered state is mapped by stateToItems into list rows.
 */
package com.privovik.commander.screens.home.profile.edit_flow.services.taxes

import android.os.Bundle
import android.view.View

import androidx.lifecycle.ViewModelProvider

import com.privovik.commander.R
import com.privovik.commander.databinding.FragmentServiceTaxesBinding
import com.privovik.commander.screens.home.profile.edit_flow.services.edit.di.Taxes
import com.privovik.common.data.service.Tax
import com.privovik.common.presentation.fragments.bottom_sheet.BottomSheetDialogFragment
import com.privovik.common.presentation.viewmodel.ViewModelFactory
import com.privovik.common.utils.fragmentArgument
import com.privovik.common.utils.viewBinding

import kotlin.LazyThreadSafetyMode
import kotlin.lazy

import toothpick.config.Module
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

class ServiceTaxesFragment : BottomSheetDialogFragment<ServiceTaxes.State,
    ServiceTaxes.Msg,
    ServiceTaxes.Deps>(
    layoutRes = R.layout.fragment_service_taxes
) {
    /**
     * Bound from content with a non-null assertion, so reading binding while content is still null
     * throws.
     */
    private val binding by viewBinding { FragmentServiceTaxesBinding.bind(content!!) }

    private var serviceTaxesIds: List<String> by fragmentArgument()
    private var taxes: List<Tax> by fragmentArgument()

    /**
     * Created on first access without locking; ViewModelProvider hands back the same instance for
     * this fragment on later lookups.
     */
    override val viewModel: ServiceTaxesViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this, ViewModelFactory(scope, this)).get(ServiceTaxesViewModel::class.java)
    }

    companion object {

        fun newInstance(
            taxes: List<Tax>,
            serviceTaxesIds: List<String>
        ): ServiceTaxesFragment {
            return ServiceTaxesFragment().also {
                it.serviceTaxesIds = serviceTaxesIds
                it.taxes = taxes
            }
        }

    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            list.addDelegates(
                checkableServiceTaxItemDelegate {
                    dispatch(ServiceTaxes.Msg.OnTaxChecked(it))
                }
            )
            confirmButton.setOnClickListener { dispatch(ServiceTaxes.Msg.OnConfirmClicked) }
            closeButton.setOnClickListener { dismiss() }
        }
    }

    override fun getViewsToApplyBottomInset(): List<View> {
        return listOf(binding.root)
    }

    override fun render(state: ServiceTaxes.State) {
        binding.list.setItems(stateToItems(state))
    }

    /**
     * Collapsing the sheet goes to the view model as a back message instead of dismissing
     * directly, unlike the close button.
     */
    override fun onDialogCollapsed() {
        dispatch(ServiceTaxes.Msg.OnBackClicked)
    }

    override fun getModules(): Array<Module> {
        return super.getModules() + module {
            bind<List<String>>().withName(ServiceTaxesIds::class.java).toInstance(serviceTaxesIds)
            bind<List<Tax>>().withName(Taxes::class.java).toInstance(taxes)
        }
    }
}
