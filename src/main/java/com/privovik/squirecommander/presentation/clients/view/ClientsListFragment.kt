/*
 * Shows the list of clients, either to open one or, when created with the appointment flag, to
 * pick one for a new appointment. Search text changes, pull-to-refresh and item clicks go to the
 * presenter. The presenter calls back through the view methods to show clients, an empty result,
 * errors and loading. The list scroll state saved in onPause decides in onStart whether clients
 * are reloaded. Adding a client opens a bottom sheet that offers manual creation or picking a
 * device contact, and the contact option is gated by a READ_CONTACTS check.
 */
package com.privovik.squirecommander.presentation.clients.view

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.provider.ContactsContract
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.privovik.squirecommander.R
import com.privovik.squirecommander.data.entity.Permission
import com.privovik.squirecommander.domain.entity.CustomerDomain
import com.privovik.squirecommander.presentation.base.BaseMvpFragment
import com.privovik.squirecommander.presentation.base.ToolbarTitleManager
import com.privovik.squirecommander.presentation.clients.di.ClientsModule
import com.privovik.squirecommander.presentation.clients.presenter.ClientsListPresenter
import com.privovik.squirecommander.presentation.clients.view.adapter.ClientAdapter
import com.privovik.squirecommander.utils.ContactUtils
import com.privovik.squirecommander.utils.visible
import com.jakewharton.rxbinding2.widget.RxTextView
import kotlinx.android.synthetic.main.fragment_clients_list.*
import permissions.dispatcher.NeedsPermission
import permissions.dispatcher.RuntimePermissions
import toothpick.config.Module
import javax.inject.Inject

@RuntimePermissions
class ClientsListFragment : BaseMvpFragment<ClientsListView, ClientsListPresenter>(),
        ClientsListView, SwipeRefreshLayout.OnRefreshListener {

    companion object {
        private const val creatingKey = "creating"

        /**
         * Stores the flag in the arguments so it survives recreation; isCreatingAppointment reads
         * it back, with false as the default.
         */
        fun newInstance(createAppointment: Boolean = false) = ClientsListFragment().apply {
            arguments = Bundle().apply { putBoolean(ClientsListFragment.creatingKey, createAppointment) }
        }
    }

    @Inject
    lateinit var toolbarTitleManager: ToolbarTitleManager

    override val layoutRes: Int = R.layout.fragment_clients_list
    override val scopeIdentifier: String = "clients"

    /**
     * Scroll state of the list, saved in onPause; when it is non-null, the list was shown before,
     * which lets onStart skip reloading.
     */
    private var llState: Parcelable? = null
    /**
     * Request code matched in onActivityResult to recognise the contact picker result.
     */
    private val contactsRequestCode = 122

    /**
     * Created once per fragment instance, so its items outlive a rebuilt view; stable ids let
     * RecyclerView keep item identity when setItems replaces the data.
     */
    private val adapter = ClientAdapter {
        clientClickListener(it)
    }.apply {
        setHasStableIds(true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Required for onCreateOptionsMenu to be called, which adds the add-client item.
        setHasOptionsMenu(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupList()
        refresh_layout.setOnRefreshListener(this)
        setupSearch()

        // When picking a client for an appointment, the presenter is not asked for permissions
        // here, so setupPermission is not triggered from this screen in that mode.
        if (isCreatingAppointment()) {
            toolbarTitleManager.changeTitle("Choose a client")
        } else {
            toolbarTitleManager.changeTitle(getString(R.string.title_clients))
            presenter.permissions()
        }
    }

    override fun onPause() {
        hideSoftKeyboard()
        // Saved while the list still exists, so setupList can restore the scroll position when the
        // view is rebuilt.
        llState = list_clients.layoutManager?.onSaveInstanceState()
        super.onPause()

    }

    override fun onStart() {
        super.onStart()
        // Loads only on first show or when the adapter is empty; for example, returning with saved
        // state and 20 items keeps the list as it is, without a reload.
        if (llState == null || adapter.itemCount < 1) {
            presenter.loadClients()
        }
    }

    private fun isCreatingAppointment(): Boolean {
        return arguments?.getBoolean(creatingKey, false) ?: false
    }

    private fun setupList() {
        val ll = LinearLayoutManager(context!!)
        if (llState != null) {
            // With saved state the empty message starts hidden, because the list had been shown
            // before.
            ll.onRestoreInstanceState(llState).apply {
                empty_list_message.visible(false)
            }
        }
        list_clients.addItemDecoration(DividerItemDecoration(context, ll.orientation))

        list_clients.layoutManager = ll
        list_clients.adapter = adapter
    }

    private fun clientClickListener(client: CustomerDomain) {
        if (isCreatingAppointment()) {
            presenter.confirmChooseClient(client)
        } else {
            // The search text is cleared before navigating to the chosen client.
            text_search.text.clear()
            presenter.goClient(client)
        }
    }

    private fun setupSearch() {
        // Hands the stream of search text changes to the presenter, which subscribes to it.
        val textSearch = RxTextView.textChanges(text_search)
        presenter.subscribeForSearch(textSearch)
    }

    override fun getModules() = arrayOf<Module>(
            ClientsModule(requireActivity())
    )

    override fun createPresenter(): ClientsListPresenter =
            scope.getInstance(ClientsListPresenter::class.java)

    override fun showClients(clients: List<CustomerDomain>) {
        adapter.setItems(clients)
        empty_list_message.visibility = View.INVISIBLE
        list_clients.visibility = View.VISIBLE
    }

    override fun showError(message: String) {
        showTopMessage(message)
    }


    override fun setupPermission(permission: Permission) {
        // The fragment's menu, which holds the add-client item, is shown only when the permission
        // allows adding.
        setMenuVisibility(permission.add)
    }

    override fun loading(loading: Boolean) {
        refresh_layout.isRefreshing = loading
        if (loading) {
            empty_list_message.visibility = View.INVISIBLE
        }
    }

    override fun showEmptyResponse() {
        empty_list_message.visibility = View.VISIBLE
        list_clients.visibility = View.GONE
    }

    //region SWIPEREFRESH
    override fun onRefresh() {
        presenter.refreshList()
    }
    //endregion

    //region MENU ADD CLIENT
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_client, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Returns true only for the add item, leaving other items unhandled here.
        var result = false
        if (item.itemId == R.id.client_add) {
            result = true
            onAddClientClick()
        }
        return result
    }


    @NeedsPermission(Manifest.permission.READ_CONTACTS)
    fun addFromContacts() {
        // Opens the system contact picker; the chosen contact URI comes back in onActivityResult
        // under contactsRequestCode.
        startActivityForResult(Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI), contactsRequestCode)
    }

    internal fun createNew() {
        presenter.goAddClient()
    }

    private fun onAddClientClick() {
        // The contacts callback goes through the permission-check extension rather than calling
        // addFromContacts directly.
        ChooserBottomSheet.newInstance(
                { addFromContactsWithPermissionCheck() },
                { createNew() }
        ).show(requireFragmentManager(), "c_c")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Cancelled or failed results are ignored.
        if (resultCode != Activity.RESULT_OK) return

        when (requestCode) {
            contactsRequestCode -> {
                // Stops when the picker delivered no contact URI.
                val contactData = data?.data ?: return
                val name = ContactUtils.getContactName(context!!, contactData)
                val phone = ContactUtils.getContactNumber(context!!, contactData)
                // Splits the name on spaces: "Anna Lee" gives first name Anna and last name Lee; a
                // single word becomes the first name with an empty last name; only the first two
                // words are used.
                val names = name.split(" ")
                var lastName = ""
                var firstName = name
                if (names.size > 1) {
                    firstName = names[0]
                    lastName = names[1]
                }
                presenter.createClient(firstName, lastName, phone)
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwards to the two-argument extension, which runs addFromContacts when the contacts
        // request was granted.
        this.onRequestPermissionsResult(requestCode, grantResults)
    }


    //endregion
}
