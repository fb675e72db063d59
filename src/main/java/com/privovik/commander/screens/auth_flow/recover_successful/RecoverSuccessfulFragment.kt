/*
 * The fragment for the recovery-success screen turns a tap on the return-to-login text and the
 * back button into RecoverSuccessful messages. The parent listener then receives either
 * ReturnToLogin or Close.
 */
package com.privovik.commander.screens.auth_flow.recover_successful

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.privovik.commander.R
import com.privovik.commander.databinding.FragmentRecoverSuccessfulBinding
import com.privovik.common.presentation.fragments.BackButtonCollapsingFragment
import com.privovik.common.presentation.viewmodel.ViewModelFactory
import com.privovik.common.utils.viewBinding

class RecoverSuccessfulFragment :
    BackButtonCollapsingFragment<RecoverSuccessful.State, RecoverSuccessful.Msg, RecoverSuccessful.Dependencies>(
        R.layout.fragment_recover_successful,
        R.layout.header_simple_toolbar
    ) {

    /**
     * ViewModelProvider reuses the instance already stored for this fragment, so the factory runs
     * only on first creation.
     */
    override val viewModel: RecoverSuccessfulViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this, ViewModelFactory(scope, this)).get(RecoverSuccessfulViewModel::class.java)
    }

    /**
     * Binds to content, which must already be inflated when first read.
     */
    private val binding: FragmentRecoverSuccessfulBinding by viewBinding { FragmentRecoverSuccessfulBinding.bind(content!!) }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.returnToLoginText.setOnClickListener {
            dispatch(RecoverSuccessful.Msg.OnReturnToLoginClicked)
        }
    }

    /**
     * Left empty because State has no fields, so no state change can alter the view.
     */
    override fun render(state: RecoverSuccessful.State) {

    }

    /**
     * update maps this message to NotifyParent(Close).
     */
    override fun onBackClicked() {
        dispatch(RecoverSuccessful.Msg.OnBackClicked)
    }
}
