/*
 * Runs the set-password screen as a message loop with the view model. Typing and the keyboard Done
 * key become messages, and each state the view model renders toggles the floating button and three
 * password-rule checkmarks. The reset token comes in through newInstance as a fragment argument.
 * getModules reads it back to build the injection scope.
 */
package com.privovik.commander.screens.auth_flow.set_password

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import com.privovik.commander.R
import com.privovik.commander.databinding.FragmentSetPasswordBinding
import com.privovik.common.presentation.fragments.BackButtonCollapsingFragment
import com.privovik.common.presentation.fragments.delegates.FragmentFabDelegate
import com.privovik.common.presentation.fragments.delegates.fabDelegate
import com.privovik.common.presentation.viewmodel.ViewModelFactory
import com.privovik.common.utils.fragmentArgument
import com.privovik.common.utils.viewBinding
import androidx.lifecycle.ViewModelProvider
import toothpick.config.Module

class SetPasswordFragment : BackButtonCollapsingFragment<SetPassword.State, SetPassword.Msg, SetPassword.Dependencies>(R.layout.fragment_set_password,R.layout.header_simple_toolbar) {

    companion object {
        fun newInstance(passwordResetToken: String) = SetPasswordFragment().also { it.token = passwordResetToken }
    }


    private var token : String by fragmentArgument<String>()

    /**
     * Binds to content!!, so it must only be read once the content view exists, that is from
     * onViewCreated onward.
     */
    private val binding: FragmentSetPasswordBinding by viewBinding { FragmentSetPasswordBinding.bind(content!!) }

    override
    /**
     * Created on first access without locking, so it is only read from the main thread; the
     * factory gets this fragment's injection scope.
     */
    val viewModel: SetPasswordViewModel by lazy(LazyThreadSafetyMode.NONE) { ViewModelProvider(this, ViewModelFactory(scope,this)).get(SetPasswordViewModel::class.java) }


    /**
     * The button is attached to the content's parent view, and a click sends Proceed, the same
     * message as the Done key.
     */
    private val fragmentFabDelegate: FragmentFabDelegate by fabDelegate({ content!!.parent as View }, { dispatch(SetPassword.Msg.Proceed) })


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            newPasswordInput.input.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    // Sends the whole current text on every edit, so the view model checks the
                    // password rules again after each keystroke.
                    viewModel.dispatch(SetPassword.Msg.UpdatePassword(s.toString()))
                }

                override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}

            })

            newPasswordInput.input.setOnEditorActionListener { _, action, _ ->
                if (action == EditorInfo.IME_ACTION_DONE) {
                    viewModel.dispatch(SetPassword.Msg.Proceed)
                    // Returning true consumes Done so the keyboard's default handling does not
                    // run; other actions return false and keep it.
                    true
                } else false
            }

        }
    }


    override fun onBackClicked() {
        dispatch(SetPassword.Msg.OnBackClicked)
    }

    override fun render(state: SetPassword.State) {
        with(binding) {

            // Runs on every render, so the button always follows the latest state.
            when (state.isFabShown) {
                true -> fragmentFabDelegate.toggleFab(true)
                else -> fragmentFabDelegate.toggleFab(false)
            }

            // Each checkmark mirrors one flag of the state, so the list updates as the user types.
            enoughLengthLabel.isChecked = state.password8chars
            hasLetterLabel.isChecked = state.passwordLetter
            hadDigitLabel.isChecked = state.passwordDigit
        }
    }


    /**
     * Adds the token to the scope so it can be injected into the view model's dependencies.
     */
    override fun getModules(): Array<Module> = super.getModules() + SetPasswordModule(token)

}
