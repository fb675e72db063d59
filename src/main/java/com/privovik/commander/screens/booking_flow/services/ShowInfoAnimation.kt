/*
 * Suspends until the service card's next layout pass, then runs its info-showing animation and
 * returns only once that animation ends.
 */
package com.privovik.commander.screens.booking_flow.services

import com.privovik.commander.databinding.FragmentSelectServiceBinding
import com.privovik.squireui.utils.awaitEnd
import com.privovik.squireui.utils.awaitNextLayout

internal suspend fun showInfoAnimation(binding: FragmentSelectServiceBinding) {
    binding.animatableServiceView.awaitNextLayout()

    val showingInfoAnimator = binding.animatableServiceView.getShowingInfoAnimator()
    showingInfoAnimator.start()
    showingInfoAnimator.awaitEnd()
}
