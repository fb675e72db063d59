/*
 * Maps customer payloads to the domain Client, turning each nested appointment, photo and
 * notification setting into its domain form.
 */
package com.privovik.commander.data.features.barbers

import com.privovik.commander.data.Name
import com.privovik.commander.data.features.appointments.AppointmentDto
import com.privovik.commander.data.features.appointments.toDomain
import com.privovik.commander.screens.clients.data.Client
import com.privovik.commander.screens.notifications.data.toDomain
import com.privovik.commander.screens.notifications.entity.Notification
import com.privovik.common.utils.DateUtils
import com.privovik.common.utils.isUUID
import com.privovik.common.utils.isValidEmail

/**
 * isSquireClient is true when the username is a valid email or is not a UUID; a missing user or
 * username yields false. A null notifications block becomes an empty list.
 */
fun CustomerDto.toDomain() = Client(
    id = id,
    name = Name(firstName = firstName, lastName = lastName),
    email = email,
    birthDate = birthDate,
    phone = phone,
    notes = notes,
    isSquireClient = user?.username?.run { isValidEmail() || !isUUID() } ?: false,
    isPrepaidOnly = isPrepaidOnly,
    appointments = appointments.map(AppointmentDto::toDomain),
    photos = photos.map { it.toDomain() },
    notifications = notifications?.toDomainNotifications().orEmpty()
)

/**
 * createdAt is parsed to a LocalDate through DateUtils, so any time-of-day part is dropped.
 */
fun CustomerPhotoDto.toDomain() = Client.Photo(
    id = id,
    url = url,
    thumbnail = thumbnail,
    createdAt = with(DateUtils) { createdAt.toLocalDate() }
)

/**
 * Only the notification kinds that are present are kept, each tagged with its Type, in the order
 * cancel, confirm, reschedule.
 */
private fun CustomerDto.NotificationsResponse.toDomainNotifications() = listOfNotNull(
    cancelNotification?.toDomain(Notification.Type.CANCEL),
    confirmNotification?.toDomain(Notification.Type.CONFIRM),
    rescheduleNotification?.toDomain(Notification.Type.RESCHEDULE)
)
