/*
 * Edits an existing service, or creates a new one when no id is passed. With an id, the presenter
 * loads the service and its permissions and fills the form through showService and
 * setupPermissions. The duration is held in a field that the picker dialog or the loaded service
 * sets, not read back from a view. Saving validates the form first, then creates or updates
 * depending on whether an id is present. The presenter reports back through showLoading, showError
 * and created.
 */
package com.privovik.squirecommander.presentation.services.view

import android.app.ProgressDialog
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View

import com.privovik.squirecommander.R
import com.privovik.squirecommander.app.SquireApplication
import com.privovik.squirecommander.data.entity.Permission
import com.privovik.squirecommander.data.entity.Service
import com.privovik.squirecommander.presentation.base.BaseMvpFragment
import com.privovik.squirecommander.presentation.base.ToolbarTitleManager
import com.privovik.squirecommander.presentation.self_onboarding.WrapperActionHandler
import com.privovik.squirecommander.presentation.services.adapter.DurationListAdapter
import com.privovik.squirecommander.presentation.services.di.ServicesModule
import com.privovik.squirecommander.presentation.services.presenter.ServiceDetailsPresenter

import javax.inject.Inject

import kotlin.math.roundToInt

import kotlinx.android.synthetic.main.fragment_old_service_details.*

import toothpick.config.Module

class ServiceDetailsFragment : BaseMvpFragment<ServiceDetailsView, ServiceDetailsPresenter>(),
    ServiceDetailsView,
    WrapperActionHandler {

    override val layoutRes = R.layout.fragment_old_service_details

    /**
     * Lazy, so the dialog is built with the fragment's context only on the first showLoading call;
     * it cannot be cancelled, so it stays up until showLoading(false).
     */
    private val progressDialog: ProgressDialog by lazy {
        val progressDialog = ProgressDialog(context)
        progressDialog.setMessage("Loading...")
        progressDialog.setCancelable(false)
        return@lazy progressDialog
    }

    @Inject
    lateinit var titleManager: ToolbarTitleManager

    private var serviceId: String = ""
    private var shouldExit = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.setOnClickListener { hideSoftKeyboard() }
        setupUI()

        // A missing argument becomes an empty string, and a blank id means create mode.
        serviceId = arguments?.getString(SERVICE_ID) ?: ""
        if (serviceId.isNotBlank()) {
            presenter.load(serviceId)
            presenter.permissions()
        } else {
            titleManager.changeTitle("Create service")
            // A new service starts with the enabled option checked.
            seg_group.check(R.id.service_enabled)
        }
    }

    override fun onPause() {
        hideSoftKeyboard()
        super.onPause()
    }

    private fun setupUI() {
        service_duration.setOnClickListener {
            // The picker callback updates both the saved duration field and its label.
            DurationPickerDialog.newInstance{
                duration = it
                service_duration.text = DurationListAdapter.getStringForDuration(it)
            }.show(requireFragmentManager(), "dur_picker")
        }

        // The currency comes from the application-wide shop currency, upper-cased.
        service_cost.setCurrency(SquireApplication.shopCurrency.uppercase())
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_save, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.item_save) {
            hideSoftKeyboard()
            // Returns true even when validation fails; validate has already shown the message.
            if (!validate()) return true
            if (serviceId.isBlank()) createService()
            else updateService()
        }
        // Every menu item counts as handled, not only save.
        return true
    }

    /**
     * Always creates a service, whatever serviceId holds, after the same validation as the save
     * item.
     */
    override fun proceed() {
        hideSoftKeyboard()
        if(!validate()) return
        shouldExit = true
        createService()
    }

    private fun updateService() {
        presenter.updateService(
            serviceId = serviceId,
            name = service_name.text.toString(),
            cost = (service_cost.amount!! * 100).roundToInt(),
            duration = duration,
            enabled = seg_group.checkedRadioButtonId == R.id.service_enabled
        )
    }

    private fun createService() {
        presenter.createService(
            name = service_name.text.toString(),
            cost = (service_cost.amount!! * 100).roundToInt(),
            duration = duration,
            enabled = seg_group.checkedRadioButtonId == R.id.service_enabled
        )
    }

    /**
     * Checks name, then cost, then duration, and stops at the first failure with its message.
     */
    private fun validate(): Boolean {
        if (service_name.text.isBlank()) {
            showTopMessage("Name can't be blank.")
            return false
        }

        if (service_cost.amount == null) {
            showTopMessage("Please enter service cost.")
            return false
        }
        // Duration starts at 0, so this fails until the picker or a loaded service sets it.
        if (duration <= 0) {
            showTopMessage("Please choose service duration")
            return false
        }

        return true
    }

    override fun showLoading(loading: Boolean) {
        if (loading)
            progressDialog.show()
        else
            progressDialog.dismiss()
    }

    override fun showService(service: Service) {
        duration = service.duration
        titleManager.changeTitle(service.name)
        seg_group.check(if (service.enabled) R.id.service_enabled else R.id.service_disabled)
        service_name.setText(service.name)
        service_duration.text = DurationListAdapter.getStringForDuration(service.duration)
        // The stored hundredths are shown as a decimal: 1999 becomes "19.99" and 1500 becomes
        // "15.0".
        service_cost.setText((service.cost / 100.0).toString())
    }

    /**
     * Holds the duration that gets saved; 0 means none chosen yet.
     */
    private var duration = 0

    override fun showError(message: String) {
        showTopMessage(message)
    }

    override fun setupPermissions(permission: Permission) {
        // Without modify permission, the fragment's menu items, save among them, are hidden.
        setMenuVisibility(permission.modify)
    }

    override fun created() {
        // Closes the screen by dispatching a back press to the host activity.
        requireActivity().onBackPressed()
    }

    companion object {
        fun newInstance(serviceId: String): ServiceDetailsFragment {
            val bundle = Bundle()
            // Stored under SERVICE_ID, which onViewCreated reads back.
            bundle.putString(SERVICE_ID, serviceId)
            val fragment = ServiceDetailsFragment()
            fragment.arguments = bundle
            return fragment
        }

        private const val SERVICE_ID = "id"
    }

    override fun getModules(): Array<Module> {
        // Supplies the dependency-injection scope from which createPresenter obtains the
        // presenter.
        return arrayOf<Module>(ServicesModule(requireActivity()))
    }

    override fun createPresenter() = scope.getInstance(ServiceDetailsPresenter::class.java)
}
