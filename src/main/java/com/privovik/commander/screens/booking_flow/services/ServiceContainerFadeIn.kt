/*
 * Suspends while the fragment's serviceContainerAnimation runs with 1f and 100L.
 */
package com.privovik.commander.screens.booking_flow.services

class ServiceContainerFadeIn(private val fragment: SelectServiceFragment) {
    suspend operator fun invoke() = fragment.serviceContainerAnimation(1f, 100L)
}
