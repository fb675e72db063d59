/*
 * Holds one delivery-method row's state: the methods it may show, those currently chosen, a list
 * id, and decorations that can be reassigned because the property is a var.
 */
package com.privovik.commander.screens.notifications

import com.privovik.commander.screens.notifications.entity.DeliveryMethod
import com.privovik.squireui.list.SquireUniqueListItem
import com.privovik.squireui.list.decoration.Decoration
import com.privovik.squireui.list.decoration.HasDecorations

data class DeliveryMethodsItem(
    val availableMethods: Set<DeliveryMethod>,
    val currentMethods: Set<DeliveryMethod>,
    override val id: String,
    override var decorations: List<Decoration>,
) : SquireUniqueListItem(), HasDecorations
