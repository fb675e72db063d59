/*
 * Builds the injection bindings for the working-hours flow. The future-schedule and day-picker
 * parent listeners both resolve to the flow fragment's view model. One working-hours inputs object
 * is shared for the whole scope.
 */
package com.privovik.commander.screens.home.profile.edit_flow.working_hours.di

import com.privovik.commander.screens.home.profile.edit_flow.working_hours.WorkingHoursFlowFragment
import com.privovik.commander.screens.home.profile.edit_flow.working_hours.current.WorkingHours
import com.privovik.commander.screens.home.profile.edit_flow.working_hours.days_picker.SelectDays
import com.privovik.commander.screens.home.profile.edit_flow.working_hours.future_schedule.FutureSchedule
import toothpick.config.Module
import toothpick.ktp.binding.bind

class WorkingHoursFlowModule(
    fragment: WorkingHoursFlowFragment,
) : Module() {

    init {
        // The lambda reads fragment.viewModel at injection time, not when the module is built.
        bind<FutureSchedule.ParentListener>()
            .toProviderInstance { fragment.viewModel }

        bind<SelectDays.ParentListener>()
            .toProviderInstance { fragment.viewModel }

        bind<WorkingHours.Inputs>()
            .toProviderInstance { WorkingHours.Inputs() }
            .providesSingleton()
    }
}
