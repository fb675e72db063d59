/*
 * Screen for entering a new client. The view setup sets the toolbar title and phone formatting.
 * The save action in the options menu checks the form and passes the fields to the presenter. The
 * presenter answers through showLoading, success and showError. On success, a fragment created
 * with createAppointment set asks the presenter to confirm the new client as the chosen one;
 * otherwise it goes back.
 */
package com.privovik.squirecommander.presentation.clients.view

import android.os.Bundle
import android.telephony.PhoneNumberFormattingTextWatcher
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import com.privovik.squirecommander.R
import com.privovik.squirecommander.domain.entity.CustomerDomain
import com.privovik.squirecommander.presentation.base.BaseMvpFragment
import com.privovik.squirecommander.presentation.base.ToolbarTitleManager
import com.privovik.squirecommander.presentation.clients.di.ClientsModule
import com.privovik.squirecommander.presentation.clients.presenter.NewClientPresenter
import kotlinx.android.synthetic.main.fragment_new_client_old.*
import toothpick.config.Module
import javax.inject.Inject

class NewClientFragment : BaseMvpFragment<NewClientView, NewClientPresenter>(), NewClientView {

    companion object {
        /**
         * Argument key for the createAppointment flag that success reads later.
         */
        private const val creatingKey = "creating"

        /**
         * The flag is stored in the arguments bundle, so it survives recreation of the fragment;
         * for example, newInstance(true) makes success call confirmChooseClient instead of going
         * back.
         */
        fun newInstance(createAppointment: Boolean = false): NewClientFragment {
            val fragment = NewClientFragment()

            val bundle = Bundle()
            bundle.putBoolean(creatingKey, createAppointment)
            fragment.arguments = bundle
            return fragment
        }
    }

    @Inject
    lateinit var toolbarTitleManager: ToolbarTitleManager

    override val layoutRes: Int = R.layout.fragment_new_client_old

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needed so that onCreateOptionsMenu is called and the save item appears.
        this.setHasOptionsMenu(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        toolbarTitleManager.changeTitle(getString(R.string.title_new_client))
        // Formats the digits as they are typed, following the phone conventions of the device
        // locale.
        new_phone.addTextChangedListener(PhoneNumberFormattingTextWatcher())
    }

    override fun getModules(): Array<Module> = arrayOf(ClientsModule(requireActivity()))

    override fun createPresenter(): NewClientPresenter {
        return scope.getInstance(NewClientPresenter::class.java)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_new_client, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.client_save) {
            createClient()
            return true
        }
        return false
    }

    private fun createClient() {
        // Only the first name is required; null, empty or whitespace-only text shows an error and
        // nothing is sent.
        if (new_name.text.isNullOrBlank()) {
            showTopMessage(getString(R.string.error_firstname))
        } else {
            // The other fields are passed as typed, even when empty; gender is female only when
            // that radio button is checked, and male otherwise, even if no option is selected.
            onCreateClient(
                firstName = new_name.text.toString(),
                lastName = new_lastname.text.toString(),
                phone = new_phone.text.toString(),
                email = new_email.text.toString(),
                gender = if (radio_female.isChecked) "female" else "male"
            )
        }
    }

    private fun onCreateClient(
        firstName: String,
        lastName: String,
        phone: String,
        email: String,
        gender: String
    ) {
        presenter.createClient(firstName, lastName, phone, email, gender)
    }

    override fun showLoading(loading: Boolean) {
        // INVISIBLE rather than GONE keeps the form's space in the layout, so nothing shifts while
        // the progress view shows.
        new_client_content.visibility = if (loading) View.INVISIBLE else View.VISIBLE
        progress.visibility = if (loading) View.VISIBLE else View.INVISIBLE
    }

    override fun success(client: CustomerDomain) {
        hideSoftKeyboard()
        if (arguments?.getBoolean(creatingKey, false) == true) {
            presenter.confirmChooseClient(client)
        } else {
            activity?.onBackPressed()
        }
    }

    override fun showError(message: String) {
        showTopMessage(message)
    }

    override val scopeIdentifier: String
        get() = "new_client"
}
