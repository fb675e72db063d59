/*
 * The password-recovery screen forwards user input to its view model as RecoverPassword messages
 * and redraws itself from each State it receives. Every email edit sends EmailUpdated, while the
 * keyboard Done action and the FAB both send Submit, and back sends OnBackClicked. render shows or
 * hides the FAB and progress bar, sets or clears the input error, and locks the input during
 * loading. The binding and the FAB delegate both read content, so they work only once the content
 * view exists.
 */
package com.privovik.commander.screens.auth_flow.recover_password

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo.IME_ACTION_DONE
import androidx.lifecycle.ViewModelProvider
import com.privovik.commander.R
import com.privovik.commander.databinding.FragmentRecoverPasswordBinding
import com.privovik.common.presentation.fragments.BackButtonCollapsingFragment
import com.privovik.common.presentation.fragments.delegates.FragmentFabDelegate
import com.privovik.common.presentation.fragments.delegates.fabDelegate
import com.privovik.common.presentation.viewmodel.ViewModelFactory
import com.privovik.common.utils.viewBinding
import com.privovik.common.utils.visible

class RecoverPasswordFragment :
    BackButtonCollapsingFragment<RecoverPassword.State, RecoverPassword.Msg, RecoverPassword.Dependencies>(
        R.layout.fragment_recover_password,
        R.layout.header_simple_toolbar
    ) {

    /**
     * ViewModelProvider hands back the instance already stored for this fragment if there is one,
     * so the factory runs only the first time; NONE skips locking because access happens on the
     * main thread.
     */
    override val viewModel: RecoverPasswordViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this, ViewModelFactory(scope, this)).get(RecoverPasswordViewModel::class.java)
    }

    // The FAB is attached to the parent of the content view
    private val fragmentFabDelegate: FragmentFabDelegate by fabDelegate(
        rootProvider = { content!!.parent as View },
        onClick = { dispatch(RecoverPassword.Msg.Submit) }
    )

    /**
     * Binds to content rather than the view passed to onViewCreated; content!! throws if read
     * before the content view is inflated.
     */
    private val binding: FragmentRecoverPasswordBinding by viewBinding { FragmentRecoverPasswordBinding.bind(content!!) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.emailInput.input.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Sends the full current text on every change, so the state always holds the
                // latest email rather than a diff.
                dispatch(RecoverPassword.Msg.EmailUpdated(s.toString()))
            }

            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        binding.emailInput.input.setOnEditorActionListener { _, actionId, _ ->
            when (actionId) {
                // Returning true consumes Done so the keyboard's default handling does not run;
                // any other action returns false and falls through.
                IME_ACTION_DONE -> {
                    dispatch(RecoverPassword.Msg.Submit)
                    true
                }
                else -> false
            }
        }
    }

    override fun render(state: RecoverPassword.State) {
        fragmentFabDelegate.toggleFab(state.isFabShown)
        binding.progress.visible(state.loading)

        // A null error passes null, which clears any error shown earlier.
        binding.emailInput.setError(state.error?.resolveAsString(requireContext()))
        // Locks the field while a request is loading, so the email cannot change mid-submit.
        binding.emailInput.input.isEnabled = !state.loading
    }

    override fun onBackClicked() {
        dispatch(RecoverPassword.Msg.OnBackClicked)
    }
}
