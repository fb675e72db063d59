/*
 * A bottom sheet for entering a replacement card. The card input and save button send UpdateCard
 * messages through dispatch, and render mirrors the resulting state. Close dismisses the sheet at
 * once, while collapsing it is sent to the view model as a back message.
 */
package com.privovik.commander.screens.subscription_flow.update_card

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.privovik.commander.R
import com.privovik.commander.databinding.FragmentSubscriptionUpdateCardBinding
import com.privovik.common.presentation.fragments.bottom_sheet.BottomSheetDialogFragment
import com.privovik.common.presentation.viewmodel.ViewModelFactory
import com.privovik.common.utils.viewBinding

class UpdateCardFragment : BottomSheetDialogFragment<UpdateCard.State, UpdateCard.Msg, UpdateCard.Deps>(
    layoutRes = R.layout.fragment_subscription_update_card
) {

    companion object {
        fun newInstance(): UpdateCardFragment = UpdateCardFragment()
    }

    /**
     * Binds to the parent class's content view, which must be non-null on first access; the cast
     * assumes the delegate is given this fragment.
     */
    private val binding: FragmentSubscriptionUpdateCardBinding by viewBinding { fragment ->
        FragmentSubscriptionUpdateCardBinding.bind((fragment as UpdateCardFragment).content!!)
    }

    override val viewModel: UpdateCardViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this, ViewModelFactory(scope, this)).get(UpdateCardViewModel::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            cardInput.setCardValidListener { dispatch(UpdateCard.Msg.OnCardUpdated(cardInput.getInputValue())) }
            closeBtn.setOnClickListener { dismiss() }
            saveBtn.setOnClickListener { dispatch(UpdateCard.Msg.OnSaveClicked) }
        }
    }

    override fun getViewsToApplyBottomInset(): List<View> = listOf(binding.root)
    override fun render(state: UpdateCard.State) {
        with(binding) {
            // Save is disabled while loading or until state.card is set, so isLoading=false with
            // card=null still leaves it disabled.
            saveBtn.isEnabled = !state.isLoading && state.card != null
            loader.isLoading = state.isLoading
        }
    }

    override fun onDialogCollapsed() {
        dispatch(UpdateCard.Msg.OnBackClicked)
    }
}
