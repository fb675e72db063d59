/*
 * Shows a bottom sheet for entering a promo code, built as a list with one text input row and one
 * apply button row. Edits to the input and taps on the button become messages dispatched to
 * ApplyPromoViewModel. Each new state is turned back into list items by ApplyPromoMapper in
 * render. Collapsing the sheet sends the same message as pressing back.
 */
package com.privovik.commander.screens.charges.promo

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.privovik.commander.R
import com.privovik.commander.databinding.FragmentBottomSheetListBinding
import com.privovik.commander.screens.charges.promo.ApplyPromo.Deps
import com.privovik.commander.screens.charges.promo.ApplyPromo.Msg
import com.privovik.commander.screens.charges.promo.ApplyPromo.State
import com.privovik.commander.screens.charges.promo.data.ApplyPromoMapper
import com.privovik.common.presentation.fragments.bottom_sheet.BottomSheetDialogFragment
import com.privovik.common.presentation.viewmodel.ViewModelFactory
import com.privovik.common.utils.viewBinding
import com.privovik.squireui.list.delegates.inputs.textInputListItemDelegate
import com.privovik.squireui.list.delegates.primaryButtonIndicatorItemDelegate

class ApplyPromoFragment :
    BottomSheetDialogFragment<State, Msg, Deps>(R.layout.fragment_bottom_sheet_list) {

    /**
     * Created on first access, with no locking, and kept for the fragment's lifetime; the factory
     * gets this fragment's scope.
     */
    override val viewModel: ApplyPromoViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this, ViewModelFactory(scope, this)).get(ApplyPromoViewModel::class.java)
    }
    /**
     * Binds to the inflated sheet content, so the content must exist before the binding is first
     * read.
     */
    private val binding by viewBinding { FragmentBottomSheetListBinding.bind(content!!) }

    override fun getViewsToApplyBottomInset(): List<View> = listOf(binding.root)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.title.setText(R.string.add_a_promo_code)
        binding.listView.addDelegates(
            textInputListItemDelegate { _: String, text: String? ->
                dispatch(Msg.OnPromoCodeUpdated(text))
            },
            primaryButtonIndicatorItemDelegate {
                dispatch(Msg.OnApplyClicked)
            })
        // Turns off item animations, so replacing the whole list on each render does not animate
        // the input or button rows.
        binding.listView.itemAnimator = null
        binding.closeView.setOnClickListener { dismiss() }
    }

    override fun render(state: State) {
        binding.listView.setItems(ApplyPromoMapper.mapItems(state))
    }

    /**
     * Collapsing the sheet leaves the exit decision to the logic through OnBackClicked instead of
     * closing the sheet here, unlike the close button.
     */
    override fun onDialogCollapsed() {
        dispatch(Msg.OnBackClicked)
    }

    companion object {
        fun newInstance() = ApplyPromoFragment()
    }
}
