/*
 * Shows the promo/discount picker as a bottom sheet that always lists the same rows. The view
 * model comes from a ViewModelFactory built from the fragment's scope. Button clicks return the
 * row id: Cancel closes the sheet directly, and other ids go to the logic as OnSectionClicked.
 * Collapsing the sheet sends OnBackClicked, which the logic turns into a router exit.
 */
package com.privovik.commander.screens.charges.picker

import android.os.Bundle
import android.view.View

import androidx.lifecycle.ViewModelProvider

import com.privovik.commander.R
import com.privovik.commander.databinding.FragmentIosStyleDialogBinding
import com.privovik.commander.screens.charges.picker.PromoDiscountPicker.Deps
import com.privovik.commander.screens.charges.picker.PromoDiscountPicker.Item
import com.privovik.commander.screens.charges.picker.PromoDiscountPicker.Msg
import com.privovik.commander.screens.charges.picker.PromoDiscountPicker.State
import com.privovik.commander.screens.charges.picker.data.PromoDiscountPickerMapper
import com.privovik.common.presentation.fragments.bottom_sheet.BottomSheetDialogFragment
import com.privovik.common.presentation.viewmodel.ViewModelFactory
import com.privovik.common.utils.viewBinding
import com.privovik.resources.Color
import com.privovik.squireui.list.delegates.buttonItemDelegate

import kotlin.LazyThreadSafetyMode

class PromoDiscountPickerFragment :
    BottomSheetDialogFragment<State, Msg, Deps>(R.layout.fragment_ios_style_dialog) {

    /**
     * LazyThreadSafetyMode.NONE does no locking, so the first access must come from a single
     * thread.
     */
    override val viewModel: PromoDiscountPickerViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this, ViewModelFactory(scope, this))
            .get(PromoDiscountPickerViewModel::class.java)
    }

    private val binding by viewBinding {
        // content!! throws if content is null, so the binding must only be used after the content
        // view exists.
        FragmentIosStyleDialogBinding.bind(content!!)
    }

    override val backgroundColor: Color = Color.ResColor(android.R.color.transparent)

    /**
     * The bottom inset is applied to the list root so its last row is not covered.
     */
    override fun getViewsToApplyBottomInset(): List<View> = listOf(binding.root)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Cancel only closes the dialog; other sections go through the logic
        binding.root.addDelegates(buttonItemDelegate { id ->
            if (id == Item.CANCEL.name) {
                dismiss()
            } else {
                dispatch(Msg.OnSectionClicked(id))
            }
        })
    }

    override fun render(state: State) {
        // State has no fields, so every render sets the same items from the mapper.
        binding.root.setItems(PromoDiscountPickerMapper.mapToItems())
    }

    /**
     * Collapsing the sheet counts as a back press, so the logic exits through the router.
     */
    override fun onDialogCollapsed() {
        dispatch(Msg.OnBackClicked)
    }

    companion object {
        fun newInstance() = PromoDiscountPickerFragment()
    }
}
