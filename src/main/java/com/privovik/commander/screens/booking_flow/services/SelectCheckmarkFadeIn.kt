package com.privovik.commander.screens.booking_flow.services

import com.privovik.commander.databinding.FragmentSelectServiceBinding
import kotlinx.coroutines.delay

suspend fun SelectServiceFragment.selectCheckmarkFadeIn(
    binding: FragmentSelectServiceBinding,
) {
    // shrink and hide the checkmark before fading it in
    binding.selectedServiceCheckmarkView.scaleX = 0.8f
    binding.selectedServiceCheckmarkView.scaleY = 0.8f
    binding.selectedServiceCheckmarkView.alpha = 0f
    // Holds the checkmark hidden for 100 ms before checkmarkAnimation runs from these values.
    delay(100)

    // animate the checkmark in
    checkmarkAnimation(1.0f, 1.0f)
}
