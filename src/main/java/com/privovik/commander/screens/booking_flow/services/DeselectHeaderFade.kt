package com.privovik.commander.screens.booking_flow.services

import android.view.View
import com.privovik.commander.databinding.FragmentSelectServiceBinding

suspend fun SelectServiceFragment.deselectHeaderFade(binding: FragmentSelectServiceBinding) {
    // hide any visible header
    serviceContainerAnimation(0f, 50)
    // Removed from layout only after serviceContainerAnimation returns, so the fade runs first.
    binding.selectedServiceContainer.visibility = View.GONE

    // show the header with search
    searchAnimation(1f, 50)
}
