/*
 * Shows the services list in a RecyclerView whose rows can be reordered by dragging, and forwards
 * user actions to ServicesPresenter, which answers through the ServicesView methods below.
 * onViewCreated sets the toolbar title, wires the list, refresh gesture and listeners, and only
 * then asks the presenter for services and permissions. The adapter is created in setupUi and read
 * with !! by later callbacks, so setupUi must run before showServices or any drag callback.
 * Loading state drives the swipe-refresh spinner, and permissions decide whether the fragment's
 * add menu is shown.
 */
package com.privovik.squirecommander.presentation.services.view

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback
import com.chad.library.adapter.base.listener.OnItemDragListener
import com.privovik.squirecommander.R
import com.privovik.squirecommander.data.entity.Permission
import com.privovik.squirecommander.data.entity.Service
import com.privovik.squirecommander.presentation.base.BaseMvpFragment
import com.privovik.squirecommander.presentation.base.ToolbarTitleManager
import com.privovik.squirecommander.presentation.services.adapter.ServicesAdapter
import com.privovik.squirecommander.presentation.services.di.ServicesModule
import com.privovik.squirecommander.presentation.services.presenter.ServicesPresenter
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_old_services.*
import toothpick.config.Module

class ServicesFragment : BaseMvpFragment<ServicesView, ServicesPresenter>(), ServicesView {
    override val layoutRes: Int = R.layout.fragment_old_services
    @Inject lateinit var titleManager: ToolbarTitleManager
    private var adapter: ServicesAdapter? = null
    private var llState: Parcelable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this the fragment's onCreateOptionsMenu is never called, so the add action would
        // not appear.
        setHasOptionsMenu(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        titleManager.changeTitle(R.string.title_services)
        setupUi()
        // Both requests go out after setupUi, so their callbacks find the adapter and views ready.
        presenter.loadServices()
        presenter.permissions()
    }

    private fun setupUi() {
        // Starts with an empty list; rows only arrive when the presenter calls showServices.
        adapter = ServicesAdapter(ArrayList())
        adapter!!.run {
            // The callback is built on this adapter, so drags move rows in the adapter's own data
            // list.
            val callback = ItemDragAndSwipeCallback(this)
            val helper = ItemTouchHelper(callback)
            helper.attachToRecyclerView(services_list)

            enableDragItem(helper)
            setOnItemDragListener(onItemDragListener())
            // This layout is shown in the list while the adapter has no data, for example before
            // the first load finishes.
            setEmptyView(R.layout.empty_view_services, view as ViewGroup)
            // The clicked position indexes the adapter's current data, so after a drag it still
            // points at the row the user sees.
            setOnItemClickListener { _, _, position -> presenter.goToServiceDetails(data.get(position).id) }

            val llm = LinearLayoutManager(context)
            services_list.layoutManager = llm
            services_list.adapter = this
            services_list.addItemDecoration(DividerItemDecoration(context, llm.orientation))

            swipe_refresh.setOnRefreshListener { presenter.refreshServices() }
        }
    }

    private fun onItemDragListener() = object : OnItemDragListener {
        override fun onItemDragStart(viewHolder: RecyclerView.ViewHolder, pos: Int) {
            // Elevation animation needs API 21 (LOLLIPOP); older devices skip the lift effect.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                viewHolder.itemView.animate().translationZ(10F).setDuration(300).start();
            }
        }

        override fun onItemDragMoving(source: RecyclerView.ViewHolder?, from: Int, target: RecyclerView.ViewHolder?, to: Int) {

        }

        override fun onItemDragEnd(viewHolder: RecyclerView.ViewHolder, pos: Int) {
            // Read at drag end, so the list already has the row in its new position; the whole
            // list goes to the presenter.
            val data = adapter!!.data

            // Same API 21 check as drag start; this lowers the row back to elevation 1.
            if (Build.VERSION.SDK_INT >= 21) {
                viewHolder.itemView.animate().translationZ(1F).setDuration(300).start()
            }
            presenter.updateOrder(data)
        }
    }

    override fun onPause() {
        // Keeps the layout manager's state, such as scroll position, when the screen is paused.
        llState = services_list.layoutManager?.onSaveInstanceState()
        super.onPause()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_add, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_add -> presenter.goCreateService()
        }
        // Returns true for any item, so every menu selection counts as handled here.
        return true
    }

    /**
     * The presenter comes from this fragment's Toothpick scope, which uses the modules returned by
     * getModules.
     */
    override fun createPresenter(): ServicesPresenter = scope.getInstance(ServicesPresenter::class.java)

    override fun getModules(): Array<Module> = arrayOf(ServicesModule(requireActivity()))

    override fun showLoading(loading: Boolean) {
        swipe_refresh.isRefreshing = loading
    }

    override fun showError(message: String) {
        showTopMessage(message)
    }

    override fun showServices(services: List<Service>) {
        // Replaces the whole adapter list rather than merging with the rows already shown.
        adapter!!.setNewData(services)
    }

    override fun setupPermissions(permission: Permission) {
        // When the add permission is false the fragment's menu, and with it the add action, is
        // hidden.
        setMenuVisibility(permission.add)
    }
}
