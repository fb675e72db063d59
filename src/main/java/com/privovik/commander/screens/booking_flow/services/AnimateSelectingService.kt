/*
 * Runs the service-selection transition by starting the container fade sequence and the fragment's
 * card transition together in the given scope. The list's item animator stays detached until both
 * finish.
 */
package com.privovik.commander.screens.booking_flow.services

import com.privovik.commander.databinding.FragmentSelectServiceBinding
import com.privovik.squireui.list.SquireListItem
import com.privovik.squireui.widgets.Point
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

class AnimateSelectingService(
    private val binding: FragmentSelectServiceBinding,
    private val listItems: List<SquireListItem>,
    private val fragment: SelectServiceFragment,
    private val startPoint: Point
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // disable list item animations during the transition
        val listAnim = binding.servicesList.itemAnimator
        binding.servicesList.itemAnimator = null

        val fade = scope.async {
            ContainersFade(binding, listItems, fragment)(this)
        }

        val ct = scope.async {
            fragment.selectCardTransition(binding, startPoint)
        }

        // Both are awaited before the animator is restored, so it comes back only after the slower
        // one ends; an exception from either skips the restore.
        fade.await()
        ct.await()

        // restore the original item animator
        binding.servicesList.itemAnimator = listAnim
    }
}
