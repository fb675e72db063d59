/*
 * Shows the sign-out confirmation as a bottom sheet and feeds user actions into the SignOut update
 * loop through its view model. The confirm button dispatches OnConfirm, the cancel button only
 * dismisses the dialog, and collapsing the sheet dispatches OnClose to exit through the router.
 * State carries no data, so nothing is rendered.
 */
package com.privovik.commander.screens.home.profile.edit_flow.sign_out

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.privovik.commander.R
import com.privovik.commander.databinding.FragmentSignOutBinding
import com.privovik.commander.screens.home.profile.edit_flow.sign_out.SignOut.Deps
import com.privovik.commander.screens.home.profile.edit_flow.sign_out.SignOut.Msg
import com.privovik.commander.screens.home.profile.edit_flow.sign_out.SignOut.State
import com.privovik.common.presentation.fragments.bottom_sheet.BottomSheetDialogFragment
import com.privovik.common.presentation.viewmodel.ViewModelFactory
import com.privovik.common.utils.viewBinding

class SignOutFragment : BottomSheetDialogFragment<State, Msg, Deps>(
    layoutRes = R.layout.fragment_sign_out
) {

    companion object {
        fun newInstance() = SignOutFragment()
    }

    /**
     * Binds to content, so it must only be read once the sheet's content view exists, as in
     * onViewCreated; a null content throws here.
     */
    private val binding: FragmentSignOutBinding by viewBinding { FragmentSignOutBinding.bind(content!!) }

    override val viewModel: SignOutViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this, ViewModelFactory(scope, this)).get(SignOutViewModel::class.java)
    }

    override fun getViewToApplyVerticalInsets(): View = requireView()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {

            confirmButton.setOnClickListener { dispatch(Msg.OnConfirm) }

            cancelButton.setOnClickListener { dismiss() }
        }
    }

    override fun onDialogCollapsed() {
        dispatch(Msg.OnClose)
    }

    override fun render(state: State) {

    }
}
