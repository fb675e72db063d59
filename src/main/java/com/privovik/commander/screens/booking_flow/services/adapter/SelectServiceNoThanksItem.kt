/*
 * List row that lets the user decline extra services; it has a fixed default id.
 */
package com.privovik.commander.screens.booking_flow.services.adapter

import com.privovik.squireui.list.SquireUniqueListItem

data class SelectServiceNoThanksItem(
    override val id: String = "noThanks"
) : SquireUniqueListItem()
