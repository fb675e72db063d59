/*
 * Suspends while the fragment's searchAnimation runs with 0f and 100.
 */
package com.privovik.commander.screens.booking_flow.services

class SearchFadeOut(private val fragment: SelectServiceFragment) {
    suspend operator fun invoke() = this.fragment.searchAnimation(0f, 100)
}
