/*
 * Shows the login screen from Login.State and turns user input into Login.Msg values passed to
 * dispatch. onViewCreated wires the listeners after the base class setup. Each edit of the email
 * or password field dispatches that field's full current text. The login button, the keyboard Done
 * action and the enter key on the password field each dispatch Login. render then sets the fields,
 * buttons and indicator from the loading and readyToProceed flags. The view model is created
 * lazily through ViewModelFactory, built from scope and this fragment.
 */
package com.privovik.commander.screens.auth_flow.login

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.privovik.commander.R
import com.privovik.commander.databinding.FragmentLoginBinding
import com.privovik.common.presentation.fragments.EffektFragment
import com.privovik.common.presentation.viewmodel.ViewModelFactory
import com.privovik.common.utils.viewBinding

@Suppress("unused")
class LoginFragment(

): EffektFragment<Login.State, Login.Msg, Login.Deps>(R.layout.fragment_login) {
	/**
	 * LazyThreadSafetyMode.NONE skips locking, so this property must be read only from the main
	 * thread, where fragment callbacks run.
	 */
	override val viewModel: LoginViewModel by lazy(LazyThreadSafetyMode.NONE) {
		ViewModelProvider(this, ViewModelFactory(scope, this)).get(LoginViewModel::class.java)
	}
	private val binding: FragmentLoginBinding by viewBinding {
		FragmentLoginBinding.bind(requireView())
	}

	companion object {
		fun newInstance() = LoginFragment()
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		binding.apply {
			initMessageDispatchers(binding)
			// Stays disabled until render gets a state that is not loading and is readyToProceed.
			loginButton.isEnabled = false
		}
	}

	override fun render(state: Login.State) {
		binding.apply {
			emailInput.input.isEnabled = !state.loading
			passwordInput.input.isEnabled = !state.loading
			// The password keyboard offers Done only when the input is ready, and Done dispatches
			// Login, so the action appears only when a login can proceed.
			val imeOptions = when {
				state.readyToProceed -> EditorInfo.IME_ACTION_DONE
				else -> EditorInfo.IME_ACTION_NEXT
			}
			// A new imeOptions value has no effect on a field already connected to the keyboard
			// until the input restarts. Comparing first restarts only on a real change, not on
			// every render.
			if (passwordInput.input.imeOptions != imeOptions) {
				passwordInput.input.imeOptions = imeOptions
				imm.restartInput(passwordInput.input)
			}
			forgotPasswordButton.isEnabled = !state.loading
			loginButton.isEnabled = !state.loading && state.readyToProceed
			processingIndicator.isLoading = state.loading
		}
	}

	override fun getViewsToApplyTopInset(): List<View> = listOf(requireView())

	override fun getViewsToApplyBottomInset(): List<View> = listOf(binding.bottomGroup)

	override fun getViewToApplyVerticalInsets(): View = requireView()

	private fun initMessageDispatchers(binding: FragmentLoginBinding) {
		binding.apply {
			loginButton.setOnClickListener {
				dispatch(Login.Msg.Login)
			}
			passwordInput.input.setOnEditorActionListener { _, actionId, _ ->
				return@setOnEditorActionListener when (actionId) {
					EditorInfo.IME_ACTION_DONE -> {
						dispatch(Login.Msg.Login)
						true
					}
					else -> false
				}
			}
			// Only ACTION_DOWN dispatches, so one press and release of enter yields a single Login
			// message, and returning true consumes the key.
			passwordInput.input.setOnKeyListener { _, keyCode, event ->
				if (event.action == KeyEvent.ACTION_DOWN) {
					when (keyCode) {
						KeyEvent.KEYCODE_ENTER -> {
							dispatch(Login.Msg.Login)
							true
						}
						else -> false
					}
				} else false
			}
			forgotPasswordButton.setOnClickListener {
				dispatch(Login.Msg.ForgotPassword)
			}
			emailInput.input.addTextChangedListener(object : TextWatcher {
				override fun afterTextChanged(s: Editable?) {
					// orEmpty turns a null value into an empty string, so the message always
					// carries text.
					dispatch(Login.Msg.EmailUpdated(emailInput.getInputValue().orEmpty()))
				}

				override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

				override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
			})
			passwordInput.input.addTextChangedListener(object : TextWatcher {
				override fun afterTextChanged(s: Editable?) {
					dispatch(Login.Msg.PasswordUpdated(passwordInput.getInputValue().orEmpty()))
				}

				override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

				override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
			})
			learnSquireButton.setOnClickListener {
				dispatch(Login.Msg.LearnAboutCommander)
			}
		}
	}
}
