/*
 * Bottom-sheet dialog that lists barber profiles and lets the user pick one, driven by the
 * ChooseBarber state and message loop. Each state is turned into list items and shown in full,
 * while item clicks and collapsing the sheet go back to the view model as messages. The close
 * button dismisses the dialog directly instead of sending a message.
 */
package com.privovik.commander.screens.home.profile.choose_barber

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.ViewModelProvider
import com.privovik.commander.R
import com.privovik.commander.databinding.FragmentBottomSheetListBinding
import com.privovik.commander.screens.home.profile.choose_barber.ChooseBarber.Deps
import com.privovik.commander.screens.home.profile.choose_barber.ChooseBarber.Msg
import com.privovik.commander.screens.home.profile.choose_barber.ChooseBarber.State
import com.privovik.common.presentation.fragments.bottom_sheet.BottomSheetDialogFragment
import com.privovik.common.presentation.fragments.bottom_sheet.SquireBottomSheetBehavior
import com.privovik.common.presentation.fragments.bottom_sheet.appearance.WrapContentHeightBottomSheetAppearance
import com.privovik.common.presentation.viewmodel.ViewModelFactory
import com.privovik.common.utils.viewBinding

class ChooseBarberBottomSheetFragment : BottomSheetDialogFragment<State, Msg, Deps>(
    layoutRes = R.layout.fragment_bottom_sheet_list,
) {

    /**
     * Binds against `content!!`, so reading `binding` before the sheet's content view exists
     * throws.
     */
    private val binding: FragmentBottomSheetListBinding by viewBinding{ FragmentBottomSheetListBinding.bind(content!!)}

    override val viewModel: ChooseBarberViewModel by lazy(LazyThreadSafetyMode.NONE) {
        // The lazy has no locking, so the view model must be first read on the same thread that
        // later uses it; the factory gets `scope` and this fragment.
        ViewModelProvider(this, ViewModelFactory(scope, this)).get(ChooseBarberViewModel::class.java)
    }

    override fun getViewsToApplyBottomInset(): List<View> = listOf(binding.root)

    override fun render(state: State) {
        // Every render swaps in the complete list from `toItems()` and sends no partial updates.
        binding.listView.adapter.setItems(state.toItems())
    }

    override fun initBehavior(
        behavior: SquireBottomSheetBehavior<FrameLayout>,
        container: ViewGroup,
    ) {
        super.initBehavior(behavior, container)
        // Runs after the base setup so the wrap-content appearance replaces whatever the base
        // applied.
        behavior.setSingleAppearance(WrapContentHeightBottomSheetAppearance)
    }

    override fun onDialogCollapsed() {
        // Collapsing is handled as a back press by the state loop instead of closing the dialog
        // here.
        dispatch(Msg.OnBackClicked)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.title.setText(R.string.choose_profile)
        binding.closeView.setOnClickListener {
            dismiss()
        }
        // The delegate is registered in `onViewCreated`, before any render can fill the list.
        binding.listView.addDelegates(barberShopItemDelegate {
            dispatch(Msg.OnBarberSelected(it))
        })
    }

    companion object {
        fun newInstance(): ChooseBarberBottomSheetFragment {
            return ChooseBarberBottomSheetFragment()
        }
    }
}
