/*
 * Suspends through a list animation, replaces the adapter's items, scrolls to the top, then
 * suspends through a second list animation.
 */
package com.privovik.commander.screens.booking_flow.services

import com.privovik.commander.databinding.FragmentSelectServiceBinding
import com.privovik.squireui.list.SquireListItem

suspend fun SelectServiceFragment.deselectListFade(
    binding: FragmentSelectServiceBinding,
    listItems: List<SquireListItem>,
) {
    listAnimation(0.8f, 0.0f, 50)
    binding.servicesList.adapter.setItems(listItems)
    // Shows the replaced list from its first item rather than the old scroll offset.
    binding.servicesList.scrollToPosition(0)
    listAnimation(1f, 1.0f, 50)
}
