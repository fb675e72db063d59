/*
 * Deselects the animatable service view and runs its hiding-info animator to the end. Only then
 * are it and the touchable view set to GONE.
 */
package com.privovik.commander.screens.booking_flow.services

import android.view.View
import com.privovik.commander.databinding.FragmentSelectServiceBinding
import com.privovik.squireui.utils.awaitEnd

class HideInfo(private val binding: FragmentSelectServiceBinding) {
    suspend operator fun invoke() {
        binding.animatableServiceView.isSelected = false

        val hide = binding.animatableServiceView.getHidingInfoAnimator()
        hide.start()
        hide.awaitEnd()
        binding.animatableServiceView.visibility = View.GONE
        binding.touchableView.visibility = View.GONE
    }
}
