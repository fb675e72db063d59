/*
 * Short aliases for FutureSchedule's nested Deps, Msg and State types.
 */
package com.privovik.commander.screens.home.profile.edit_flow.working_hours.future_schedule

typealias Deps = FutureSchedule.Deps
typealias Msg = FutureSchedule.Msg
typealias State = FutureSchedule.State
