/*
 * Placeholder row shown while services load; by default every instance shares one id.
 */
package com.privovik.commander.screens.booking_flow.services.adapter

import com.privovik.squireui.list.SquireUniqueListItem

data class SelectServiceLoadingItem(
    override val id: String = "shimmer"
) : SquireUniqueListItem()
