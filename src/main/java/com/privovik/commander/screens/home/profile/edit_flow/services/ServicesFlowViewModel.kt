/*
 * Runs the services flow state through EffektViewModel, starting from ServicesFlow.init(deps.args)
 * and reducing each message with ServicesFlow::update. It also acts as the parent listener for
 * four child screens: category selection, service edit, service creation and service deletion.
 * Each child's Output is wrapped in its matching ServicesFlow.Msg and dispatched, so child results
 * change flow state only through update.
 */
package com.privovik.commander.screens.home.profile.edit_flow.services

import com.privovik.commander.screens.home.profile.edit_flow.services.create.NewService
import com.privovik.commander.screens.home.profile.edit_flow.services.delete.ServiceDelete
import com.privovik.commander.screens.home.profile.edit_flow.services.edit.ServiceEdit
import com.privovik.commander.screens.home.profile.edit_flow.services.edit.categories.SelectCategory
import com.privovik.common.presentation.viewmodel.EffektViewModel

import javax.inject.Inject

class ServicesFlowViewModel @Inject constructor(deps: ServicesFlow.Deps) :
    EffektViewModel<ServicesFlow.State, ServicesFlow.Msg, ServicesFlow.Deps>(
        ServicesFlow.init(deps.args),
        ServicesFlow::update,
        deps
    ),
    SelectCategory.ParentListener,
    ServiceEdit.ParentListener,
    NewService.ParentListener,
    ServiceDelete.ParentListener {

  /**
   * Kotlin picks the handle overload by the static type of the output argument, so each child's
   * result lands in its own Msg subtype.
   */
  override fun handle(output: SelectCategory.Output) {
    dispatch(ServicesFlow.Msg.ChooseItemOutput(output))
  }

  override fun handle(output: ServiceEdit.Output) {
    dispatch(ServicesFlow.Msg.ServiceEditOutput(output))
  }

  override fun handle(output: NewService.Output) {
    dispatch(ServicesFlow.Msg.NewServiceOutput(output))
  }

  override fun handle(output: ServiceDelete.Output) {
    dispatch(ServicesFlow.Msg.ServiceDeleteOutput(output))
  }
}
