/*
 * Wraps each emission from the deps' active-filter stream in an ActiveFiltersUpdated message,
 * keeping the source's order.
 */
package com.privovik.commander.screens.register.home

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

fun subscribeToActiveFilters(
    deps: RegisterHome.Deps
): Flow<RegisterHome.Msg.ActiveFiltersUpdated> {
    return deps.activeFiltersUpdates.map { RegisterHome.Msg.ActiveFiltersUpdated(it) }
}
