/*
 * Runs the services edit flow: on start it replaces the current screen with either the service
 * list or the new-service screen, as chosen by the args. After that it only relays results from
 * child screens. A chosen category is emitted to the category picker's inputs. Edit, create and
 * delete results become Services.Input events for the list. State carries no data, so every
 * message maps to exactly one emitting effect and the same state.
 */
package com.privovik.commander.screens.home.profile.edit_flow.services

import com.privovik.commander.screens.Screens
import com.privovik.commander.screens.home.profile.edit_flow.services.create.NewService
import com.privovik.commander.screens.home.profile.edit_flow.services.delete.ServiceDelete
import com.privovik.commander.screens.home.profile.edit_flow.services.edit.ServiceEdit
import com.privovik.commander.screens.home.profile.edit_flow.services.edit.categories.SelectCategory
import com.privovik.commander.screens.home.profile.edit_flow.services.list.Services
import com.privovik.common.data.service.Category
import com.privovik.common.presentation.effects.NavigationEffects
import com.privovik.mvu.v2.Effekt
import com.privovik.mvu.v2.Upd
import com.privovik.mvu.v2.with
import com.github.terrakok.cicerone.Router
import javax.inject.Inject

object ServicesFlow {
    /**
     * The generated factory below fills these from the injection scope. The router drives
     * navigation, and the two inputs objects are where this flow emits results.
     */
    class Deps @Inject constructor(
        val args: ServicesFlowArgs,
        val router: Router,
        val selectedCategoryInputs: SelectCategory.SelectedCategoryInputs,
        val servicesInputs: Services.Inputs,
    )

    /**
     * Has no fields. Update returns the state it receives in every branch.
     */
    object State

    /**
     * There is one wrapper per child output type. The when in update covers each subclass, so a
     * new subclass needs a branch there.
     */
    sealed class Msg {
        class ChooseItemOutput(val output: SelectCategory.Output) : Msg()
        class ServiceEditOutput(val output: ServiceEdit.Output) : Msg()
        class NewServiceOutput(val output: NewService.Output) : Msg()
        class ServiceDeleteOutput(val output: ServiceDelete.Output) : Msg()
    }

    object Effects {
        /**
         * Its body ignores its first parameter and emits the category to
         * deps.selectedCategoryInputs.
         */
        data class NotifySelectedCategory(
            val category: Category
        ) : Effekt<Deps, Msg> by Effekt.idle(
            { _, deps ->
                deps.selectedCategoryInputs.emit(category)
            }
        )

        /**
         * Emits the given input to deps.servicesInputs. Update uses it for edit, create and delete
         * results.
         */
        data class NotifyServices(
            val input: Services.Input
        ) : Effekt<Deps, Msg> by Effekt.idle(
            { _, deps ->
                deps.servicesInputs.emit(input)
            }
        )
    }

    /**
     * The when over the enum is exhaustive, so a new ServicesFlowArgs value must pick a screen
     * here. For example, DEFAULT opens the list screen.
     */
    fun init(args: ServicesFlowArgs): Upd<State, Msg, Deps> {
        val screen = when (args) {
            ServicesFlowArgs.DEFAULT -> Screens.Profile.Edit.Services.list()
            ServicesFlowArgs.NEW_SERVICE -> Screens.Profile.Edit.Services.create()
        }
        // Replace swaps the current screen for the flow's first screen instead of stacking on top
        // of it. The router comes from Deps through the lambda.
        return with(
            state = State,
            NavigationEffects.Replace(screen) { router }
        )
    }

    /**
     * For example, ServiceEditOutput carrying service s becomes NotifyServices(UpdatedService(s)),
     * and NewServiceOutput becomes AddNewService.
     */
    fun update(msg: Msg, state: State): Upd<State, Msg, Deps> {
        // The inner when over ServiceDelete.Output is used as a value, so it must cover every
        // output subclass.
        return when (msg) {
            is Msg.ChooseItemOutput -> with(
                state = state,
                Effects.NotifySelectedCategory(
                    category = msg.output.category,
                ),
            )
            is Msg.ServiceEditOutput -> with(
                state = state,
                Effects.NotifyServices(
                    input = Services.Input.UpdatedService(
                        service = msg.output.service,
                    ),
                ),
            )
            is Msg.ServiceDeleteOutput -> with(
                state = state,
                when (val output = msg.output) {
                    is ServiceDelete.Output.ServiceDeleted ->
                        Effects.NotifyServices(
                            input = Services.Input.ServiceDeleted(
                                service = output.service,
                            ),
                        )
                }
            )
            is Msg.NewServiceOutput -> with(
                state = state,
                Effects.NotifyServices(
                    input = Services.Input.AddNewService(
                        service = msg.output.service,
                    ),
                ),
            )
        }
    }
}
