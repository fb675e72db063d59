/*
 * Top-level extension giving a barber's newest photo URL by createdAt, or empty string when none.
 */
package com.privovik.squirecommander.domain.entity

import com.privovik.squirecommander.data.entity.Barber

fun Barber.getAvatarUrl(): String {
    val lastPhoto = photos.sortedByDescending { it.createdAt }
    return if (lastPhoto.size > 0) lastPhoto[0].url else ""
}
