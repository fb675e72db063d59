/*
 * Connects the picker's MVU logic to EffektViewModel. It starts from Logic.initialUpdate, passes
 * every message through Logic.update, and supplies the injected Deps, whose router the navigation
 * effects use.
 */
package com.privovik.commander.screens.charges.picker

import com.privovik.commander.screens.charges.picker.PromoDiscountPicker.Deps
import com.privovik.commander.screens.charges.picker.PromoDiscountPicker.Logic
import com.privovik.commander.screens.charges.picker.PromoDiscountPicker.Msg
import com.privovik.commander.screens.charges.picker.PromoDiscountPicker.State
import com.privovik.common.presentation.viewmodel.EffektViewModel

import javax.inject.Inject

class PromoDiscountPickerViewModel @Inject constructor(
    deps: Deps,
) : EffektViewModel<State, Msg, Deps>(
    init = Logic.initialUpdate,
    update = Logic::update,
    deps = deps,
)
