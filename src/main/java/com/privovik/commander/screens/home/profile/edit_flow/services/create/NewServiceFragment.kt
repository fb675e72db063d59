/*
 * Shows the screen for adding a new service as a list of editable fields rebuilt from state on
 * each render. Each field edit, item click, save or back press becomes a NewService message sent
 * through dispatch. The tax and category lists passed to newInstance are bound into the DI scope
 * under the Taxes and Categories names. Injected code asking for those named lists, such as the
 * view model's dependencies, receives these same lists.
 */
package com.privovik.commander.screens.home.profile.edit_flow.services.create

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.privovik.commander.R
import com.privovik.commander.databinding.FragmentServiceEditBinding
import com.privovik.commander.screens.home.profile.edit_flow.services.edit.di.Categories
import com.privovik.commander.screens.home.profile.edit_flow.services.edit.di.Taxes
import com.privovik.commander.screens.home.profile.edit_flow.services.properties.ServiceData
import com.privovik.commander.screens.home.profile.edit_flow.services.properties.serviceDataToItems
import com.privovik.common.data.service.Category
import com.privovik.common.data.service.Tax
import com.privovik.common.presentation.fragments.BackButtonCollapsingFragment
import com.privovik.common.presentation.fragments.delegates.bottomButtonDelegate
import com.privovik.common.presentation.fragments.delegates.dimDelegate
import com.privovik.common.presentation.viewmodel.ViewModelFactory
import com.privovik.common.utils.fragmentArgument
import com.privovik.common.utils.viewBinding
import com.privovik.squireui.databinding.HeaderCollapsingTitleTitle1Binding
import com.privovik.squireui.list.SquireRecyclerView
import com.privovik.squireui.list.delegates.iconTitlePreferenceItemDelegate
import com.privovik.squireui.list.delegates.inputs.durationInputListItemDelegate
import com.privovik.squireui.list.delegates.inputs.listInputListItemDelegate
import com.privovik.squireui.list.delegates.inputs.moneyInputListItemDelegate
import com.privovik.squireui.list.delegates.inputs.multilineInputListItemDelegate
import com.privovik.squireui.list.delegates.inputs.stringLabelInputListItemDelegate
import com.privovik.squireui.list.delegates.inputs.textInputListItemDelegate
import com.privovik.squireui.list.startPostponedTransitionOnLayout
import toothpick.config.Module
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

class NewServiceFragment : BackButtonCollapsingFragment<NewService.State, NewService.Msg, NewService.Deps>(
    R.layout.fragment_service_edit,
    R.layout.header_collapsing_title_title1,
) {

    companion object {

        /**
         * Use this instead of the bare constructor: it sets both argument-backed lists before the
         * fragment is attached, so getModules can read them.
         */
        fun newInstance(
            taxes: List<Tax>,
            categories: List<Category>,
        ): NewServiceFragment {
            val fragment = NewServiceFragment()
            fragment.taxes = taxes
            fragment.categories = categories
            return fragment
        }

    }

    /**
     * Read through the fragmentArgument delegate by getModules, which supplies them to the DI
     * scope.
     */
    private var taxes: List<Tax> by fragmentArgument()
    private var categories: List<Category> by fragmentArgument()

    /**
     * Binds lazily to the inflated content view; the non-null assertion throws if this is read
     * before the view exists.
     */
    private val binding: FragmentServiceEditBinding by viewBinding {
        FragmentServiceEditBinding.bind(content!!)
    }
    private val headerBinding: HeaderCollapsingTitleTitle1Binding by viewBinding {
        HeaderCollapsingTitleTitle1Binding.bind(header!!)
    }

    override fun getViewsToApplyBottomInset(): List<SquireRecyclerView> = listOf(binding.editItemsList)

    /**
     * Created on first access without synchronization, so it must be read on the main thread;
     * ViewModelProvider returns the instance already held for this fragment if there is one.
     */
    override val viewModel: NewServiceViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this, ViewModelFactory(scope, this))
            .get(NewServiceViewModel::class.java)
    }

    private val dim by dimDelegate()
    /**
     * Tapping the bottom button sends OnSaveClicked; render drives its loading, enabled and
     * visible flags.
     */
    private val bottomButton by bottomButtonDelegate {
        dispatch(NewService.Msg.OnSaveClicked)
    }

    override fun onBackClicked() = dispatch(NewService.Msg.OnBackClicked)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The enter transition waits until onViewCreated calls startPostponedTransitionOnLayout on
        // the list.
        postponeEnterTransition()
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        startPostponedTransitionOnLayout(binding.editItemsList)

        headerBinding.title.text = getString(R.string.add_a_new_service)

        // Value-changing delegates ignore the item id and wrap the new value in a ServiceData
        // message. List and label rows only report their id as OnItemClicked, and preference rows
        // pass both id and checked state.
        binding.editItemsList.addDelegates(
            textInputListItemDelegate { _, value ->
                dispatch(NewService.Msg.OnServicePropertyChanged(ServiceData.Msg.OnNameChanged(value)))
            },
            moneyInputListItemDelegate { _, value ->
                dispatch(NewService.Msg.OnServicePropertyChanged(ServiceData.Msg.OnCostChanged(value)))
            },
            listInputListItemDelegate { itemId ->
                dispatch(NewService.Msg.OnItemClicked(itemId))
            },
            durationInputListItemDelegate { _, value ->
                dispatch(
                    NewService.Msg.OnServicePropertyChanged(
                        ServiceData.Msg.OnDurationChanged(
                            value
                        )
                    )
                )
            },
            multilineInputListItemDelegate { _, value ->
                dispatch(NewService.Msg.OnServicePropertyChanged(ServiceData.Msg.OnDescriptionChanged(value)))
            },
            stringLabelInputListItemDelegate { itemId ->
                dispatch(NewService.Msg.OnItemClicked(itemId))
            },
            iconTitlePreferenceItemDelegate { itemId, isChecked ->
                dispatch(
                    NewService.Msg.OnServicePropertyChanged(
                        ServiceData.Msg.OnPreferenceChanged(
                            itemId,
                            isChecked
                        )
                    )
                )
            },
        )
    }

    /**
     * While state.isProcessing is true, the screen is dimmed and the button shows loading and is
     * disabled. Its visibility depends only on isSaveEnabled, so a hidden button stays hidden
     * while processing.
     */
    override fun render(state: NewService.State) {
        dim.setVisible(state.isProcessing)
        bottomButton.isLoading = state.isProcessing
        bottomButton.isEnabled = !state.isProcessing
        bottomButton.isVisible = state.isSaveEnabled

        // The whole item list is rebuilt from serviceDataState on every render and handed to
        // setItems.
        val items = serviceDataToItems(state.serviceDataState)

        binding.editItemsList.setItems(items)
    }

    /**
     * Adds the two named list bindings to the parent modules. If they were missing, injection
     * asking for the named Taxes or Categories lists could not be satisfied from this scope.
     */
    override fun getModules(): Array<Module> = super.getModules() + module {
        bind<List<Tax>>().withName(Taxes::class).toInstance(taxes)
        bind<List<Category>>().withName(Categories::class).toInstance(categories)
    }
}
