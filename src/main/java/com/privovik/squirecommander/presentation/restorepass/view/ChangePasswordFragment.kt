/*
 * A change-password screen that collects the old password, a new password and its repeat, checks
 * them locally and only then passes the old and new values to the presenter. The presenter reports
 * back through the ChangePasswordView callbacks: showLoading swaps the reset button for a progress
 * bar, and showError shows a top message. Dependencies come from a RestorePassModule built on the
 * host activity. The presenter is resolved from the fragment's scope.
 */
package com.privovik.squirecommander.presentation.restorepass.view

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import com.privovik.squirecommander.R
import com.privovik.squirecommander.presentation.base.BaseMvpFragment
import com.privovik.squirecommander.presentation.base.ToolbarTitleManager
import com.privovik.squirecommander.presentation.restorepass.di.RestorePassModule
import com.privovik.squirecommander.presentation.restorepass.presenter.ChangePasswordPresenter
import javax.inject.Inject
import toothpick.config.Module

class ChangePasswordFragment : BaseMvpFragment<ChangePasswordView, ChangePasswordPresenter>(), ChangePasswordView {

    /**
     * Must be injected before onViewCreated runs, or reading it throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var titleManager: ToolbarTitleManager

    override val layoutRes = R.layout.fragment_change_pass

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        titleManager.changeTitle(R.string.change_password)

        // Tapping any empty area of the root view dismisses the keyboard.
        view.setOnClickListener { hideSoftKeyboard() }

        requireView().findViewById<Button>(R.id.reset_button).setOnClickListener { changePassword() }
    }

    private fun changePassword() {
        // A failed check has already shown its own message, so nothing reaches the presenter.
        if (!validate()) return

        hideSoftKeyboard()

        // Blankness was checked, but the values are sent exactly as typed, so " abc" keeps its
        // leading space.
        val oldPassword = requireView().findViewById<EditText>(R.id.old_pass_field).text.toString()
        val newPassword = requireView().findViewById<EditText>(R.id.new_pass_field).text.toString()

        presenter.changePassword(oldPassword, newPassword)
    }

    /**
     * Checks run in a fixed order: old blank, new blank, repeat blank, then mismatch. Only the
     * first failure is reported, so an empty form shows just the old-password error.
     */
    private fun validate(): Boolean {
        if (requireView().findViewById<EditText>(R.id.old_pass_field).text.isBlank()) {
            showError(getString(R.string.old_pass_error))
            return false
        }

        if (requireView().findViewById<EditText>(R.id.new_pass_field).text.isBlank()) {
            showError(getString(R.string.blank_pass_error))
            return false
        }

        if (requireView().findViewById<EditText>(R.id.repeat_pass_field).text.isBlank()) {
            showError(getString(R.string.blank_repeat_error))
            return false
        }

        // The comparison is exact and case-sensitive, so "Abc" against "abc" fails with the
        // not-same error.
        val newPassword = requireView().findViewById<EditText>(R.id.new_pass_field).text.toString()
        val repeatPassword = requireView().findViewById<EditText>(R.id.repeat_pass_field).text.toString()
        if (newPassword != repeatPassword) {
            showError(getString(R.string.not_same_pass_error))
            return false
        }
        return true
    }

    /**
     * Uses requireActivity, so the fragment must be attached when the modules are requested.
     */
    override fun getModules() = arrayOf<Module>(RestorePassModule(requireActivity()))

    override fun createPresenter() = scope.getInstance(ChangePasswordPresenter::class.java)

    override fun showSuccess() {
        //do nothing
    }

    override fun showLoading(loading: Boolean) {
        // INVISIBLE keeps the button's space so the layout does not jump, while the progress bar
        // is fully removed when idle.
        requireView().findViewById<Button>(R.id.reset_button).visibility = if (loading) View.INVISIBLE else View.VISIBLE
        requireView().findViewById<ProgressBar>(R.id.progressBar).visibility = if (loading) View.VISIBLE else View.GONE
    }

    override fun showError(message: String) {
        showTopMessage(message)
    }
}
