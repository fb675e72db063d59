/*
 * Turns the edit-profile state into the ordered rows on screen: fixed section rows, some shown
 * only when a state flag allows them, and a version row last.
 */
package com.privovik.commander.screens.home.profile.edit_flow.edit

import com.privovik.commander.screens.home.profile.edit_flow.Section
import com.privovik.commander.screens.home.profile.edit_flow.edit.items.SectionItem
import com.privovik.commander.screens.home.profile.edit_flow.edit.items.VersionItem
import com.privovik.squireui.list.SquireListItem
import com.privovik.squireui.list.decoration.None

fun stateToItems(state: EditProfile.State): List<SquireListItem> {
    return mutableListOf<SquireListItem>().apply {

        if (state.isEditBarberAvailable) {

            add(SectionItem(Section.PROFILE))
        }

        add(SectionItem(Section.PASSWORD))

        add(SectionItem(Section.NOTIFICATIONS))

        // Manage and View exclusively pick one services row, and any other state adds none.
        when (state.manageServicesState) {
            EditProfile.ManageServicesState.Manage -> {
                add(SectionItem(Section.MANAGE_SERVICES))
            }
            EditProfile.ManageServicesState.View -> {
                add(SectionItem(Section.VIEW_SERVICES))
            }
            else -> {
                /*no-op*/
            }
        }

        if (state.isManageWorkHoursAvailable) {
            add(SectionItem(Section.HOURS))
        }

        if (state.isPaymentProcessingAvailable) {

            add(SectionItem(Section.PAYMENT))
        }

        add(SectionItem(Section.SUPPORT))

        add(SectionItem(Section.WHATS_NEW))

        // OLD_APP alone passes a decoration, None, while other sections take SectionItem's
        // default.
        add(SectionItem(Section.OLD_APP, None))

        // With every flag off and no services state, the list is PASSWORD, NOTIFICATIONS, SUPPORT,
        // WHATS_NEW, OLD_APP, then this row.
        add(VersionItem(state.version, state.flavor))

    }
}
