/*
 * Maps a data-layer Barber to a display model with the joined full name, the newest photo URL and
 * the shop id, which is null without a shop.
 */
package com.privovik.squirecommander.domain.entity

import com.privovik.squirecommander.data.entity.Barber

data class BarberDomain(
    val fullname: String,
    val avatarUrl: String,
    val shopId: String?
) {
    companion object {
        fun fromBarber(barber: Barber): BarberDomain {
            return BarberDomain(
                fullname = barber.firstName + " " + barber.lastName,
                avatarUrl = barber.getAvatarUrl(),
                shopId = barber.shop?.id
            )
        }

        /**
         * Sorts photos newest first by createdAt and takes the first; no photos give an empty
         * string.
         */
        private fun Barber.getAvatarUrl(): String {
            val lastPhoto = photos.sortedByDescending { it.createdAt }
            return if (lastPhoto.size > 0) lastPhoto[0].url else ""
        }
    }
}
