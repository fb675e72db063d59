package com.privovik.commander.screens.booking_flow.services

import com.privovik.commander.databinding.FragmentSelectServiceBinding
import com.privovik.squireui.list.SquireListItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

/**
 * Both fades run in this scope, and it returns only after both have finished.
 */
suspend fun CoroutineScope.animateDeselectingService(
    binding: FragmentSelectServiceBinding,
    fragment: SelectServiceFragment,
    listItems: List<SquireListItem>,
) {
    val listItemAnimator = binding.servicesList.itemAnimator
    // Detached during the swap so the RecyclerView's item animations don't run on top of the
    // fades.
    binding.servicesList.itemAnimator = null

    // fade out the list, swap in the items and fade it back in
    val fadeList = async { fragment.deselectListFade(binding, listItems) }

    // fade out the selected header
    val fadeHeader = async { fragment.deselectHeaderFade(binding) }

    fadeList.await()
    fadeHeader.await()

    // Restored only after both fades complete.
    binding.servicesList.itemAnimator = listItemAnimator
}
