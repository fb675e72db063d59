/*
 * Hosts the working-hours flow as a container fragment. It obtains its view model through a
 * ViewModelFactory built from the fragment's Toothpick scope. It also adds the flow's own DI
 * module on top of the inherited ones.
 */
package com.privovik.commander.screens.home.profile.edit_flow.working_hours

import androidx.lifecycle.ViewModelProvider
import com.privovik.commander.screens.home.profile.edit_flow.working_hours.di.WorkingHoursFlowModule
import com.privovik.common.presentation.fragments.flow.FlowContainerFragment
import com.privovik.common.presentation.viewmodel.ViewModelFactory

import toothpick.config.Module

import kotlin.LazyThreadSafetyMode

class WorkingHoursFlowFragment : FlowContainerFragment<WorkingHoursFlow.State, WorkingHoursFlow.Msg, WorkingHoursFlow.Deps>() {

    companion object {
        fun newInstance() = WorkingHoursFlowFragment()
    }

    /**
     * NONE skips locking, which holds only while viewModel is read from a single thread.
     */
    override val viewModel: WorkingHoursFlowViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this, ViewModelFactory(scope, this))
            .get(WorkingHoursFlowViewModel::class.java)
    }

    /**
     * Appends to the base modules rather than replacing them, keeping inherited bindings
     * available.
     */
    override fun getModules(): Array<Module> = super.getModules() + WorkingHoursFlowModule(this)
}
