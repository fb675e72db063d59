package com.privovik.commander.screens.booking_flow.services

import android.view.View
import com.privovik.commander.databinding.FragmentSelectServiceBinding
import com.privovik.squireui.widgets.Point

suspend fun SelectServiceFragment.selectCardTransition(
    binding: FragmentSelectServiceBinding,
    startPoint: Point,
) {
    // move the animatable card to the location of the tapped service card
    binding.selectedServiceView.visibility = View.INVISIBLE
    // The real card is INVISIBLE, so it keeps its layout space while the copy moves.
    binding.animatableServiceView.visibility = View.VISIBLE
    // View x and y are relative to the parent, so startPoint must use that coordinate space.
    binding.animatableServiceView.x = startPoint.x.toFloat()
    binding.animatableServiceView.y = startPoint.y.toFloat()

    // animate the card into place
    serviceCardAnimation()

    // show the selected card and hide the fake animating card
    binding.selectedServiceView.visibility = View.VISIBLE
    binding.animatableServiceView.visibility = View.GONE
}
