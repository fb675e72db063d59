/*
 * Swaps the list content in three phases, each waiting for all its animations before the next
 * starts. First the list and search fade out together. Then the selected-service container is
 * shown transparent, the new items are set, and the list scrolls to the top. Finally the
 * container, list and checkmark fade in together.
 */
package com.privovik.commander.screens.booking_flow.services

import android.view.View
import com.privovik.commander.databinding.FragmentSelectServiceBinding
import com.privovik.squireui.list.SquireListItem
import com.privovik.squireui.utils.awaitNextLayout
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

class ContainersFade(
    private val binding: FragmentSelectServiceBinding,
    private val listItems: List<SquireListItem>,
    private val fragment: SelectServiceFragment
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        val fadeOut = scope.async {
            fragment.selectListFadeOut()
        }

        val searchOut = scope.async {
            SearchFadeOut(this@ContainersFade.fragment)()
        }

        fadeOut.await()
        searchOut.await()

        binding.selectedServiceContainer.visibility = View.VISIBLE
        // Visible at alpha 0, the container takes part in layout without showing until the fade-in
        // phase.
        binding.selectedServiceContainer.alpha = 0f

        binding.servicesList.adapter.setItems(listItems)
        // Waits for a layout pass with the new items so the scroll below applies to them.
        binding.servicesList.awaitNextLayout()

        binding.servicesList.scrollToPosition(0)

        val ssIn = scope.async {
            ServiceContainerFadeIn(fragment)()
        }

        val listIn = scope.async {
            fragment.selectListFadeIn()
        }

        val checkFadeIn = scope.async {
            fragment.selectCheckmarkFadeIn(binding)
        }

        listIn.await()
        checkFadeIn.await()
        ssIn.await()
    }
}
