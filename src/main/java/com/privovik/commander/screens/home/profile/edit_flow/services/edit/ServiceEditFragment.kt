/*
 * Shows the editing screen for one existing service. The service, the tax list and the category
 * list arrive as fragment arguments and are handed to a DI module, and the view model built from
 * that scope produces State. On each render the state becomes a list of input rows. The row
 * delegates, the toolbar bin icon, the back button and the bottom button turn user actions into
 * Msg values sent through dispatch. Property edits are wrapped in OnServicePropertyChanged so the
 * service data logic handles them.
 */
package com.privovik.commander.screens.home.profile.edit_flow.services.edit

import android.os.Bundle
import android.view.View

import androidx.lifecycle.ViewModelProvider

import com.privovik.commander.R
import com.privovik.commander.databinding.FragmentServiceEditBinding
import com.privovik.commander.screens.home.profile.edit_flow.services.edit.ServiceEdit.Msg
import com.privovik.commander.screens.home.profile.edit_flow.services.edit.ServiceEdit.State
import com.privovik.commander.screens.home.profile.edit_flow.services.edit.di.ServiceEditModule
import com.privovik.commander.screens.home.profile.edit_flow.services.properties.ServiceData
import com.privovik.commander.screens.home.profile.edit_flow.services.properties.serviceDataToItems
import com.privovik.common.data.service.Category
import com.privovik.common.data.service.Service
import com.privovik.common.data.service.Tax
import com.privovik.common.presentation.fragments.BackButtonCollapsingFragment
import com.privovik.common.presentation.fragments.CollapsingToolbarFragment
import com.privovik.common.presentation.fragments.delegates.FragmentBottomButtonDelegate
import com.privovik.common.presentation.fragments.delegates.bottomButtonDelegate
import com.privovik.common.presentation.fragments.delegates.FragmentDimDelegate
import com.privovik.common.presentation.fragments.delegates.dimDelegate
import com.privovik.common.presentation.viewmodel.ViewModelFactory
import com.privovik.common.utils.fragmentArgument
import com.privovik.common.utils.viewBinding
import com.privovik.resources.Image
import com.privovik.squireui.databinding.HeaderCollapsingTitleTitle1Binding
import com.privovik.squireui.list.SquireRecyclerView
import com.privovik.squireui.list.delegates.iconTitlePreferenceItemDelegate
import com.privovik.squireui.list.delegates.inputs.durationInputListItemDelegate
import com.privovik.squireui.list.delegates.inputs.listInputListItemDelegate
import com.privovik.squireui.list.delegates.inputs.moneyInputListItemDelegate
import com.privovik.squireui.list.delegates.inputs.multilineInputListItemDelegate
import com.privovik.squireui.list.delegates.inputs.stringLabelInputListItemDelegate
import com.privovik.squireui.list.delegates.inputs.textInputListItemDelegate

import toothpick.config.Module

class ServiceEditFragment :
    BackButtonCollapsingFragment<State, Msg, ServiceEdit.Deps>(
        R.layout.fragment_service_edit,
        R.layout.header_collapsing_title_title1
    ) {
    /**
     * Both bindings assert that content and header are non-null, so they may only be read after
     * the base fragment has inflated both layouts.
     */
    private val binding: FragmentServiceEditBinding by viewBinding { FragmentServiceEditBinding.bind(content!!) }
    private val headerBinding: HeaderCollapsingTitleTitle1Binding by viewBinding { HeaderCollapsingTitleTitle1Binding.bind(header!!) }

    private val dim: FragmentDimDelegate by dimDelegate()
    /**
     * Tapping the bottom button sends OnSaveClicked. Its visibility, enabled flag and loading look
     * are set in render.
     */
    private val bottomButton: FragmentBottomButtonDelegate by bottomButtonDelegate { dispatch(Msg.OnSaveClicked) }

    /**
     * These are filled by newInstance and read by getModules to build this screen's module, so
     * they must be set before the fragment builds its scope.
     */
    private var service: Service by fragmentArgument()
    private var taxes: List<Tax> by fragmentArgument()
    private var categories: List<Category> by fragmentArgument()

    // Resolved through the fragment's DI scope so the view model gets its dependencies
    override val viewModel: ServiceEditViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this, ViewModelFactory(scope, this)).get(ServiceEditViewModel::class.java)
    }

    override fun getViewsToApplyBottomInset(): List<SquireRecyclerView> {
        return listOf(binding.editItemsList)
    }

    override fun render(state: State) {
        // While saving, the screen is dimmed and the button shows progress and is disabled. When
        // saving is not enabled, the button is hidden.
        dim.setVisible(state.isSaving)
        bottomButton.apply {
            isVisible = state.isSaveEnabled
            isEnabled = !state.isSaving
            isLoading = state.isSaving
        }
        // The whole item list is rebuilt from the service data state on every render, so each row
        // reflects the current state.
        val items = serviceDataToItems(state.serviceDataState)
        binding
            .editItemsList
            .setItems(items)
    }

    override fun getModules(): Array<Module> {
        // Appends the screen's module to the inherited modules, which gives the view model the
        // service, taxes and categories passed to newInstance.
        return super.getModules() + ServiceEditModule(service, taxes, categories)
    }

    override fun onBackClicked() {
        dispatch(Msg.OnBackClicked)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        headerBinding.title.text = getString(R.string.service_edit)
        // The bin icon in the toolbar starts deletion by sending OnDeleteClicked.
        menuItems = listOf(CollapsingToolbarFragment.MenuItem.Icon(icon = Image.ResImage(R.drawable.ic_bin))
        {
            dispatch(Msg.OnDeleteClicked)
        })

        // Text, money, duration and multiline rows ignore their first callback argument and wrap
        // the new value in the matching ServiceData message. List and label rows send
        // OnItemClicked instead. Preference rows pass their id along so the changed preference can
        // be identified.
        binding.editItemsList.addDelegates(
            textInputListItemDelegate { _, value -> dispatch(Msg.OnServicePropertyChanged(ServiceData.Msg.OnNameChanged(value))) },
            moneyInputListItemDelegate { _, value -> dispatch(Msg.OnServicePropertyChanged(ServiceData.Msg.OnCostChanged(value))) },
            listInputListItemDelegate { dispatch(Msg.OnItemClicked(it)) },
            durationInputListItemDelegate { _, value -> dispatch(Msg.OnServicePropertyChanged(ServiceData.Msg.OnDurationChanged(value))) },
            multilineInputListItemDelegate { _, value -> dispatch(Msg.OnServicePropertyChanged(ServiceData.Msg.OnDescriptionChanged(value))) },
            stringLabelInputListItemDelegate { dispatch(Msg.OnItemClicked(it)) },
            iconTitlePreferenceItemDelegate { id, value -> dispatch(Msg.OnServicePropertyChanged(ServiceData.Msg.OnPreferenceChanged(id, value))) }
        )
    }

    companion object {
        /**
         * Creates the screen and sets all three arguments that getModules needs.
         */
        fun newInstance(
            service: Service,
            taxes: List<Tax>,
            categories: List<Category>
        ) = ServiceEditFragment().also {
            it.service = service
            it.taxes = taxes
            it.categories = categories
        }
    }
}
