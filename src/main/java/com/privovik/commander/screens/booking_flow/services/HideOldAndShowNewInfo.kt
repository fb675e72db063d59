/*
 * Swaps the content of the floating service card: it fades the old info out, rebinds the card and
 * moves it to the service point, waits for a layout pass, then fades the new info in. Because each
 * animator is awaited, the caller resumes only after both animations end.
 */
package com.privovik.commander.screens.booking_flow.services

import com.privovik.commander.databinding.FragmentSelectServiceBinding
import com.privovik.commander.screens.booking_flow.services.data.ServicePoint
import com.privovik.squireui.utils.awaitEnd
import com.privovik.squireui.utils.awaitNextLayout
import com.privovik.squireui.widgets.ServiceWidget

internal suspend fun hideOldAndShowNewInfo(
    binding: FragmentSelectServiceBinding,
    servicePoint: ServicePoint,
    fragment: SelectServiceFragment
) {
    binding.animatableServiceView.isSelected = false
    val hidingInfoAnimator = binding.animatableServiceView.getHidingInfoAnimator()
    hidingInfoAnimator.start()
    // Rebinding waits until hiding ends, so the old text stays shown while it fades.
    hidingInfoAnimator.awaitEnd()

    binding.animatableServiceView.bind(
        title = servicePoint.listItem.name,
        description = servicePoint.listItem.description,
        cost = servicePoint.listItem.cost,
        duration = servicePoint.listItem.duration.resolve(fragment.requireContext()).toString(),
        isChecked = servicePoint.listItem.isChecked
    )

    // The card's coordinates come straight from the point, converted to floats.
    binding.animatableServiceView.x = servicePoint.point.x.toFloat()
    binding.animatableServiceView.y = servicePoint.point.y.toFloat()
    binding.animatableServiceView.isSelected = true
    binding.animatableServiceView.state = ServiceWidget.State.Idle()

    binding.animatableServiceView.awaitNextLayout()

    val showingInfoAnimator = binding.animatableServiceView.getShowingInfoAnimator()
    showingInfoAnimator.start()
    showingInfoAnimator.awaitEnd()
}
