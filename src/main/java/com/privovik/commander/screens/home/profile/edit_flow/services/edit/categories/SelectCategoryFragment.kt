/*
 * Shows a bottom sheet where the user picks one category from a snapping list, or sees an
 * empty-state message when there are none. The category list and the current selection arrive as
 * fragment arguments through newInstance. getModules puts them into the dependency scope, and the
 * view model is built from that scope. The view model sends back states that render draws. Taps,
 * snap changes, the confirm button, the close button and collapsing the sheet are each turned into
 * a SelectCategory.Msg through dispatch, so all selection logic lives in SelectCategory.update
 * rather than here.
 */
package com.privovik.commander.screens.home.profile.edit_flow.services.edit.categories

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearSnapHelper
import com.privovik.commander.R
import com.privovik.commander.databinding.FragmentSelectCategoryBinding
import com.privovik.commander.utils.smoothScrollToCenteredPosition
import com.privovik.common.data.service.Category
import com.privovik.common.presentation.fragments.bottom_sheet.BottomSheetDialogFragment
import com.privovik.common.presentation.viewmodel.ViewModelFactory
import com.privovik.common.utils.fragmentArgument
import com.privovik.common.utils.fragmentNullableArgument
import com.privovik.common.utils.viewBinding
import com.privovik.squireui.utils.OnSnapPositionChangeListener
import com.privovik.squireui.utils.attachSnapHelperWithListener
import com.privovik.squireui.widgets.LinearSpaceWithSideItemDecoration
import kotlin.LazyThreadSafetyMode
import toothpick.config.Module
import toothpick.ktp.binding.module

class SelectCategoryFragment :
    BottomSheetDialogFragment<SelectCategory.State, SelectCategory.Msg, SelectCategory.Deps>(R.layout.fragment_select_category) {

    /**
     * Written by newInstance and read in getModules to seed the scope. Null means nothing is
     * selected yet.
     */
    private var selectedCategory: Category? by fragmentNullableArgument()
    private var items: List<Category> by fragmentArgument()

    // Binds against the sheet's content view rather than the fragment root
    private val binding: FragmentSelectCategoryBinding by viewBinding {
        FragmentSelectCategoryBinding.bind(content!!)
    }

    /**
     * The factory receives this fragment's scope, so the view model's Deps can draw on the
     * bindings added in getModules.
     */
    override val viewModel: SelectCategoryViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this, ViewModelFactory(scope, this)).get(SelectCategoryViewModel::class.java)
    }

    override fun render(state: SelectCategory.State) {
        // The list items are rebuilt from state on every render. The list's position for the
        // selection is found with indexOf, which compares by equality, so the selected Category
        // has to equal one of the listed ones.
        val items = state.categories.map { SelectListItem(it) }
        binding.categoriesList.setItems(items)
        state.selectedCategory?.let { s ->
            binding.categoriesList.smoothScrollToCenteredPosition(state.categories.indexOf(s))
        }
        // The two view groups are mutually exclusive. An empty list hides the list, button, title
        // and highlight, and shows the alert icon and empty message instead.
        val hasNoCategories = state.categories.isEmpty()
        binding.categoriesList.isVisible = !hasNoCategories
        binding.selectCategoryButton.isVisible = !hasNoCategories
        binding.categoriesTitle.isVisible = !hasNoCategories
        binding.highlightCategory.isVisible = !hasNoCategories
        binding.categoriesAlertIcon.isVisible = hasNoCategories
        binding.emptyCategoriesMessage.isVisible = hasNoCategories
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.run {
            categoriesList.run {
                addDelegates(
                    selectListItemDelegate {
                        dispatch(SelectCategory.Msg.OnItemSelected(it))
                    }
                )
                // Snapping also dispatches a selection with the snapped adapter position, so
                // scrolling alone changes the selection, not just tapping a row.
                attachSnapHelperWithListener(LinearSnapHelper(), object : OnSnapPositionChangeListener {
                    override fun onSnapPositionChange(position: Int) {
                        dispatch(SelectCategory.Msg.OnItemSelected(position))
                    }
                })
                addItemDecoration(
                    LinearSpaceWithSideItemDecoration(
                        space = resources.getDimensionPixelSize(R.dimen.create_booking_time_frequency_vertical_margin)
                    )
                )
            }
            selectCategoryButton.setOnClickListener {
                dispatch(SelectCategory.Msg.OnConfirm)
            }
            closeButton.setOnClickListener {
                dispatch(SelectCategory.Msg.OnClose)
            }
        }
    }

    override fun getModules(): Array<Module> {
        return super.getModules() + module {
            // The possibly null selection is bound under the InjectableCategory wrapper type.
            bind(InjectableCategory::class.java).toInstance(InjectableCategory(selectedCategory))
            // List is bound by its raw class, which carries no element type, so the Items name is
            // what identifies this binding.
            bind(List::class.java).withName(Items::class.java).toInstance(items)
        }
    }

    /**
     * Collapsing the sheet sends the same message as the close button.
     */
    override fun onDialogCollapsed() {
        dispatch(SelectCategory.Msg.OnClose)
    }

    override fun getViewsToApplyBottomInset(): List<View> = listOf(binding.root)

    companion object {
        fun newInstance(
            items: List<Category>,
            selectedCategory: Category?
        ) = SelectCategoryFragment().apply {
            this.selectedCategory = selectedCategory
            this.items = items
        }
    }
}
