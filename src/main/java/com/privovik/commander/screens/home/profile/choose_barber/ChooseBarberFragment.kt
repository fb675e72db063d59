/*
 * Maps the barber-selection state into list rows, one per barber in the same order, marking the
 * selected one and choosing each row's divider.
 */
package com.privovik.commander.screens.home.profile.choose_barber

import com.privovik.commander.screens.home.profile.choose_barber.ChooseBarber.State
import com.privovik.resources.toText
import com.privovik.squireui.list.decoration.None
import com.privovik.squireui.list.decoration.divider.BottomDivider

fun State.toItems(): List<BarberShopItem> {
    return barbers.mapIndexed { index, barber ->
        BarberShopItem(
            id = barber.id,
            pictureUrl = barber.shop.photos.firstOrNull()?.url,
            barberName = barber.fullName.toText(),
            shopName = barber.shop.name.toText(),
            isSelected = barber == selectedBarer,
            decoration = when (index) {
                // Only the last row drops the divider: with 3 barbers, indices 0 and 1 get
                // `BottomDivider.default` and index 2 gets `None`.
                barbers.size - 1 -> None
                else -> BottomDivider.default
            }
        )
    }
}
