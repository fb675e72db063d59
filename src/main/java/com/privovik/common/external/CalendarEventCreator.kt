/*
 * Opens the calendar's insert-event screen prefilled from a CalendarEvent. The public directionsTo
 * resolves each Text against the injected activity into plain strings. It then passes them to the
 * private overload, which builds an ACTION_INSERT intent on the events content URI. The intent is
 * started only if some activity resolves it; otherwise an error is logged and nothing opens.
 */
package com.privovik.common.external

import android.app.Activity
import android.content.Intent
import android.provider.CalendarContract
import com.privovik.resources.Text
import java.time.ZonedDateTime
import javax.inject.Inject
import timber.log.Timber

class CalendarEventCreator @Inject constructor(
    val activity: Activity
) {

    data class CalendarEvent(
            val title: Text,
            val description: Text,
            val location: Text?,
            val start: ZonedDateTime,
            @Suppress("MemberVisibilityCanBePrivate") val end: ZonedDateTime
    )

    @Suppress("unused")
    fun directionsTo(event: CalendarEvent) {
        directionsTo(
                event.title.resolve(activity).toString(),
                event.description.resolve(activity).toString(),
                event.location?.resolve(activity)?.toString(),
                event.start,
                event.end
        )
    }

    private fun directionsTo(title: String, description: String, location: String?, start: ZonedDateTime, end: ZonedDateTime) {
        val intent = Intent(Intent.ACTION_INSERT)
                .setData(CalendarContract.Events.CONTENT_URI)
                .putExtra(CalendarContract.Events.TITLE, title)
                .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, start.toEpochSecond() * 1000L)
                .putExtra(CalendarContract.EXTRA_EVENT_END_TIME, end.toEpochSecond() * 1000L)
                .putExtra(CalendarContract.Events.EVENT_LOCATION, location)
                .putExtra(CalendarContract.Events.DESCRIPTION, description)
        if (intent.resolveActivity(activity.packageManager) != null) {
            activity.startActivity(intent)
        } else {
            Timber.e("Couldn't resolve a calendar activity")
        }
    }
}
