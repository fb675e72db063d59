/*
 * Runs the SalesDatePicker update loop by giving its init, update and injected Deps to
 * EffektViewModel, which the fragment then drives with messages.
 */
package com.privovik.commander.screens.home.profile.sales_flow.date_picker

import com.privovik.common.presentation.viewmodel.EffektViewModel
import javax.inject.Inject

class SalesDatePickerViewModel @Inject constructor(
    deps: SalesDatePicker.Deps
) : EffektViewModel<
        SalesDatePicker.State,
        SalesDatePicker.Msg,
        SalesDatePicker.Deps>(
    init = SalesDatePicker.init(),
    update = SalesDatePicker::update,
    deps = deps
)
