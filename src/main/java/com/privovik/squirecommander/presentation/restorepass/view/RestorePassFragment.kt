/*
 * A reset-password screen that takes an email, checks its format locally and asks the presenter to
 * send a reset. Its chrome depends on the host. Outside HomeActivity it uses its own toolbar,
 * whose back arrow calls presenter.exit. Inside HomeActivity it hides that bar and sets the shared
 * title instead. On success it shows a dialog that cannot be cancelled and leaves through the
 * presenter. Errors appear as a top message, and the keyboard is hidden on background taps and on
 * pause.
 */
package com.privovik.squirecommander.presentation.restorepass.view

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import com.privovik.squirecommander.R
import com.privovik.squirecommander.presentation.base.BaseMvpFragment
import com.privovik.squirecommander.presentation.base.ToolbarTitleManager
import com.privovik.squirecommander.presentation.home.view.HomeActivity
import com.privovik.squirecommander.presentation.restorepass.di.RestorePassModule
import com.privovik.squirecommander.presentation.restorepass.presenter.RestorePassPresenter
import com.privovik.squirecommander.utils.visibleGone
import java.util.regex.Pattern
import toothpick.config.Module

class RestorePassFragment : BaseMvpFragment<RestorePassView, RestorePassPresenter>(), RestorePassView {

    override val layoutRes = R.layout.fragment_restore_pass

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.setOnClickListener { hideSoftKeyboard() }

        // context here is the host activity, which decides which toolbar is used.
        if (context !is HomeActivity) {
            requireView().findViewById<Toolbar>(R.id.toolbar_1).setNavigationIcon(androidx.appcompat.R.drawable.abc_ic_ab_back_material)
            requireView().findViewById<Toolbar>(R.id.toolbar_1).setNavigationOnClickListener { presenter.exit() }
            requireView().findViewById<Toolbar>(R.id.toolbar_1).setTitle(R.string.reset_password)
        } else {
            val barView = view.findViewById<View>(R.id.bar)
            barView.visibleGone(false)
            // The safe call skips the title change if the scope yields null.
            scope.getInstance(ToolbarTitleManager::class.java)?.changeTitle(R.string.reset_password)
        }

        requireView().findViewById<Button>(R.id.reset_button).setOnClickListener { restorePassword() }
    }

    override fun onPause() {
        // Hiding the keyboard before super.onPause keeps it from staying open once the screen is
        // left.
        hideSoftKeyboard()
        super.onPause()
    }

    private fun isValidEmail(email: String): Boolean {
        val EMAIL_ADGSRESS_PATTERN = Pattern.compile("^[a-zA-Z0-9_!#$%&’*+/=?`{|}~^.-]+@[a-zA-Z0-9.-]+$")
        val matcher = EMAIL_ADGSRESS_PATTERN.matcher(email)
        return matcher.matches()
    }

    private fun restorePassword() {
        val email = requireView().findViewById<EditText>(R.id.restore_pass_email).text.toString()
        // An invalid address stops here with a message, so the presenter never sees it.
        if (!isValidEmail(email)) {
            showError(getString(R.string.email_not_valid))
            return
        }
        presenter.restorePass(email)
    }

    override fun getModules() = arrayOf<Module>(RestorePassModule(requireActivity()))

    override fun createPresenter() = scope.getInstance(RestorePassPresenter::class.java)

    override fun showLoading(loading: Boolean) {
        // The button goes INVISIBLE rather than GONE, so its space stays while the spinner shows.
        requireView().findViewById<Button>(R.id.reset_button).visibility = if (loading) View.INVISIBLE else View.VISIBLE
        requireView().findViewById<ProgressBar>(R.id.progressBar).visibility = if (loading) View.VISIBLE else View.GONE
    }

    override fun showSuccess() {
        // Because the dialog is not cancelable, back or outside taps cannot close it. The button,
        // which dismisses it and calls presenter.exit, is the only way out.
        AlertDialog.Builder(requireContext())
                .setMessage(getString(R.string.restore_pass_success))
                .setPositiveButton(getString(R.string.got_it)) { dialog, id ->
                    dialog.dismiss()
                    presenter.exit()
                }
                .setCancelable(false)
                .show()
    }

    override fun showError(message: String) {
        showTopMessage(message)
    }
}
