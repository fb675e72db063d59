package com.privovik.commander.screens.booking_flow.creating.adapter

import com.privovik.common.data.service.Service
import com.privovik.resources.Text
import com.privovik.squireui.list.SquireUniqueListItem
import com.privovik.squireui.list.decoration.Decoration
import com.privovik.squireui.list.decoration.HasDecoration
import com.privovik.squireui.list.decoration.divider.BottomDivider

/**
 * The default id is a constant shared by every instance left on defaults. Give each one a distinct
 * id when several appear together.
 */
class BookingServicesItem(
    override val id: String = "services_id",
    override var decoration: Decoration = BottomDivider.getDefault(),
    val services: List<Service>,
    val additionalButtonTitle: Text?,
) : SquireUniqueListItem(), HasDecoration
