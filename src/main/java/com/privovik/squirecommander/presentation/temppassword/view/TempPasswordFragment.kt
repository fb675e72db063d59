/*
 * Shows a form where the new password is entered twice, checks it locally, then passes it with the
 * reset token from its arguments to the presenter. Instances are meant to come from newInstance,
 * which puts the token in the arguments bundle. The presenter is taken from the injection scope
 * built from getModules, and it reports loading and errors back through the view methods.
 */
package com.privovik.squirecommander.presentation.temppassword.view

import android.os.Bundle
import android.view.View
import com.privovik.squirecommander.R
import com.privovik.squirecommander.presentation.base.BaseMvpFragment
import com.privovik.squirecommander.presentation.temppassword.di.TempPasswordModule
import com.privovik.squirecommander.presentation.temppassword.presenter.TempPasswordPresenter
import com.privovik.squirecommander.utils.visible
import kotlinx.android.synthetic.main.fragment_temp_password.*
import toothpick.config.Module

class TempPasswordFragment :
    BaseMvpFragment<TempPasswordView, TempPasswordPresenter>(), TempPasswordView {
    override val layoutRes = R.layout.fragment_temp_password

    /**
     * Read once, on first use. If the arguments are missing or lack the key, the token is an empty
     * string rather than null.
     */
    private val resetToken: String by lazy { arguments?.getString(RESET_TOKEN_KEY, "").orEmpty() }

    companion object {
        private const val RESET_TOKEN_KEY = "reset_token"

        fun newInstance(passwordResetToken: String) = TempPasswordFragment().apply {
            arguments = Bundle().apply {
                putString(RESET_TOKEN_KEY, passwordResetToken)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.setOnClickListener {
            hideSoftKeyboard()
        }
        back_btn.setOnClickListener {
            activity?.onBackPressed()
            hideSoftKeyboard()
        }
        save_btn.setOnClickListener {
            if (validate()) {
                hideSoftKeyboard()
                presenter.setNewPassword(resetToken, new_pass_field.text.toString())
            }
        }
    }

    /**
     * Checks run in order and stop at the first failure, so only one error is shown: blank new
     * password, then blank repeat, then mismatch. For example, "abc" and "abd" pass both blank
     * checks and fail the last one. Whitespace-only input counts as blank.
     */
    private fun validate(): Boolean {
        if (new_pass_field.text.isBlank()) {
            showError(getString(R.string.blank_pass_error))
            return false
        }

        if (repeat_pass_field.text.isBlank()) {
            showError(getString(R.string.blank_repeat_error))
            return false
        }

        if (new_pass_field.text.toString() !=
            repeat_pass_field.text.toString()
        ) {
            showError(getString(R.string.not_same_pass_error))
            return false
        }

        return true
    }

    override fun getModules(): Array<Module> {
        return arrayOf(TempPasswordModule(activity))
    }

    override fun createPresenter(): TempPasswordPresenter {
        // Relies on the scope holding the module from getModules, which binds the interactor this
        // presenter's constructor takes.
        return scope.getInstance(TempPasswordPresenter::class.java)
    }

    override fun showLoading(loading: Boolean) {
        progress.visible(loading)
        // Disabling save while loading stops a second submission while the first request is still
        // running.
        save_btn.isEnabled = !loading
    }

    override fun showError(message: String) {
        showTopMessage(message)
    }
}
