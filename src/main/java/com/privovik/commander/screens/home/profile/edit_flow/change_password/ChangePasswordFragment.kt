/*
 * Shows the change password form and turns input into ChangePassword messages. Each text change
 * sends the field's full text. The bottom button and the keyboard Go action send OnSave, and both
 * back paths send OnBack. render copies the state onto the views: a check mark per password rule,
 * inputs disabled while saving, and the button shown only when saving is allowed. The view model
 * comes from ViewModelFactory with the fragment's scope.
 */
package com.privovik.commander.screens.home.profile.edit_flow.change_password

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.lifecycle.ViewModelProvider
import com.privovik.commander.R
import com.privovik.commander.databinding.FragmentChangePasswordBinding
import com.privovik.common.presentation.fragments.BackButtonCollapsingFragment
import com.privovik.common.presentation.fragments.delegates.bottomButtonDelegate
import com.privovik.common.presentation.viewmodel.ViewModelFactory
import com.privovik.common.utils.context
import com.privovik.common.utils.hideSoftKeyboard
import com.privovik.common.utils.viewBinding
import com.privovik.squireui.databinding.HeaderCollapsingTitleTitle1Binding

class ChangePasswordFragment : BackButtonCollapsingFragment<ChangePassword.State, ChangePassword.Msg, ChangePassword.Deps>(
        R.layout.fragment_change_password,
        R.layout.header_collapsing_title_title1) {

    companion object {

        fun newInstance(): ChangePasswordFragment {
            return ChangePasswordFragment()
        }
    }

    /**
     * These bind to the content and header views, so they must only be read after those views
     * exist.
     */
    private val binding by viewBinding { FragmentChangePasswordBinding.bind(content!!) }
    private val headerBinding by viewBinding { HeaderCollapsingTitleTitle1Binding.bind(header!!) }
    private val bottomButton by bottomButtonDelegate { dispatch(ChangePassword.Msg.OnSave) }

    override val backButtonCallback: () -> Unit = { dispatch(ChangePassword.Msg.OnBack) }

    /**
     * Built on first access without locking, so it is only sound when accessed from one thread.
     */
    override val viewModel: ChangePasswordViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this, ViewModelFactory(scope, this)).get(ChangePasswordViewModel::class.java)
    }

    override fun render(state: ChangePassword.State) {
        // Locking the fields keeps the text from changing while the request runs.
        binding.currentPasswordView.isEnabled = !state.isSaving
        binding.newPasswordView.isEnabled = !state.isSaving

        binding.lengthCheckView.isChecked = state.isLongEnough
        binding.lettersCheckView.isChecked = state.hasLetters
        binding.specialSymbolCheckView.isChecked = state.hasDigitOrSpecialChar

        bottomButton.isLoading = state.isSaving
        // The button is hidden until the password is valid and disabled during a save, so a second
        // tap cannot send another OnSave.
        bottomButton.isVisible = state.isSaveEnabled
        bottomButton.isEnabled = !state.isSaving
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        headerBinding.title.setText(getString(R.string.change_password))

        binding.apply {
            setupCurrentPasswordView(this)
            setupNewPasswordView(this)
        }
    }

    private fun setupNewPasswordView(binding: FragmentChangePasswordBinding) {
        with(binding.newPasswordView.input) {
            addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    // Sends the whole text on every edit, and the reducer recomputes every flag
                    // from it.
                    dispatch(ChangePassword.Msg.OnNewPasswordsChange(s.toString()))
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }
            })

            // Go on the new password field requests a save; the reducer ignores it when saving is
            // disabled.
            setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_GO) {
                    dispatch(ChangePassword.Msg.OnSave)
                    true
                } else {
                    false
                }
            }
        }
    }

    private fun setupCurrentPasswordView(binding: FragmentChangePasswordBinding) {
        with(binding.currentPasswordView.input) {
            addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    dispatch(ChangePassword.Msg.OnCurrentPasswordsChange(s.toString()))
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }
            })

            // Next on the current password field moves focus to the new password field.
            setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    binding.newPasswordView.requestFocus()
                    true
                } else {
                    false
                }
            }
        }
    }

    override fun onDestroyView() {
        // The keyboard is hidden before super.onDestroyView, while the binding's root is still
        // available.
        binding.apply { context().hideSoftKeyboard(root) }
        super.onDestroyView()
    }

    /**
     * Sends the same message as backButtonCallback, so both back paths behave the same.
     */
    override fun onBackClicked() {
        dispatch(ChangePassword.Msg.OnBack)
    }
}
