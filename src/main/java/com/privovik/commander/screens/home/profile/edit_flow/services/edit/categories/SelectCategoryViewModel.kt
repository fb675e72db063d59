/*
 * Builds the view model from the injected Deps: the first update comes from
 * SelectCategory.getInitialUpdate, and every later message goes through SelectCategory.update.
 */
package com.privovik.commander.screens.home.profile.edit_flow.services.edit.categories

import com.privovik.common.presentation.viewmodel.EffektViewModel
import javax.inject.Inject

class SelectCategoryViewModel @Inject constructor(
    deps: SelectCategory.Deps
) : EffektViewModel<SelectCategory.State, SelectCategory.Msg, SelectCategory.Deps>(
    init = SelectCategory.getInitialUpdate(deps),
    update = SelectCategory::update,
    deps = deps
)
