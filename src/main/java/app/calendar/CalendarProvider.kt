/*
 * Adds, finds and deletes events in the device calendar through the Android calendar content
 * provider, creating a calendar for this app when none can be found. addEvent first resolves a
 * calendar id through getOrCreateCalendarId, which calls queryCalendarId and, if that finds
 * nothing, insertCalendar followed by a second query. It then skips insertion when getEventsOnDate
 * already holds an event with the same title and times, and otherwise writes the event row plus an
 * optional reminder row. The lookup and delete methods all query the events table with no
 * selection and filter the rows in Kotlin by comparing column values as strings.
 */
package app.calendar

import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.graphics.Color
import android.net.Uri
import android.provider.CalendarContract
import dateutil.DateUtils
import com.brisatix.util.model.CalendarEvent
import java.util.Calendar
import java.util.TimeZone
import annotations.Exported

object CalendarProvider {
    /**
     * Raw provider URIs for the calendars, events and reminders tables, parsed again on each use.
     */
    const val calendarsUri = "content://com.android.calendar/calendars"
    const val eventsUri = "content://com.android.calendar/events"
    const val remindersUri = "content://com.android.calendar/reminders"

    const val calendarName = "appcalendar"
    const val blankTitle = ""
    /**
     * Written both as a column value and as a query parameter in insertCalendar, so the two must
     * stay the same.
     */
    const val accountType = "com.example.util"
    const val idColumn = "_id"
    const val blankFilter = ""

    /**
     * Returns the new event's row id as a string, or null when the context is null, no calendar id
     * can be obtained, a matching event already exists, or the insert yields no URI. Start and end
     * are epoch milliseconds, and previousMinute is the reminder lead time in minutes, used only
     * when hasAlarm is true.
     */
    @JvmStatic
    @Exported
    fun addEvent(
        context: Context?,
        title: String?,
        description: String?,
        reminderStartTime: Long,
        reminderEndTime: Long,
        previousMinute: Int,
        location: String?,
        allDay: Boolean,
        hasAlarm: Boolean
    ): String? {
        return if (context == null) {
            null
        } else {
            // A negative id from getOrCreateCalendarId means that neither the query nor the
            // creation of a calendar succeeded.
            val calendarId = getOrCreateCalendarId(context =  context)
            if (calendarId < 0) {
                return null
            }
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = reminderStartTime
            val startDate = calendar.time
            val startMillis = startDate.time
            calendar.timeInMillis = reminderEndTime
            val endDate = calendar.time
            val endMillis = endDate.time
            // Uses the same DateUtils.formatDate call that getEventsOnDate applies to each row's
            // dtstart, so the date strings compare equal for events starting on the same day.
            val dateStr = DateUtils.formatDate(startMillis, blankTitle)
            val list = getEventsOnDate(context, dateStr)
            val iterator = list.iterator()

            while(iterator.hasNext()) {
                val event = iterator.next()
                // Stored dtstart and dtend are read back as strings, so the new times are compared
                // as decimal millisecond strings; an exact title and time match counts as a
                // duplicate.
                if (title == event.title && event.startDate == startMillis.toString() && event.endDate == endMillis.toString()) {
                    return null
                }
            }

            val values = ContentValues()
            values.put(CalendarContract.Events.TITLE, title)
            values.put(CalendarContract.Events.DESCRIPTION, description)
            values.put(CalendarContract.Events.CALENDAR_ID, calendarId)
            values.put(CalendarContract.Events.DTSTART, startMillis)
            if (!allDay) {
                values.put(CalendarContract.Events.DTEND, endMillis)
            } else {
                // The code expects DateUtils.getDay to return hyphen-separated year, month and
                // day; the month is reduced by one because Calendar months start at zero, so a
                // month part of 3 becomes 2.
                val currentEndDate = DateUtils.getDay(endMillis)
                val currentEndDateList = currentEndDate.split("-")
                values.put(
                    CalendarContract.Events.DTEND, getEndOfDayMillis(
                        currentEndDateList[0].toInt(),
                        currentEndDateList[1].toInt() - 1, currentEndDateList[2].toInt()
                    )
                )
            }

            values.put(CalendarContract.Events.HAS_ALARM, hasAlarm)
            values.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().id)
            values.put(CalendarContract.Events.EVENT_END_TIMEZONE, TimeZone.getDefault().id)
            values.put(CalendarContract.Events.EVENT_LOCATION, location)
            values.put(CalendarContract.Events.ALL_DAY, allDay)
            val eventsUriParse: Uri = Uri.parse(eventsUri)
            // Insert returns the new row's URI, whose last path segment holds the event id.
            val uri = context.contentResolver.insert(eventsUriParse, values)
            if (uri == null) {
                return null
            }

            if (hasAlarm) {
                val reminderValues = ContentValues()
                // The reminder links to the event through its id, so it can only be written after
                // the event insert has succeeded; the result of this second insert is not checked.
                val id = ContentUris.parseId(uri)
                reminderValues.put("event_id", id)
                reminderValues.put("minutes", previousMinute)
                reminderValues.put("method", CalendarContract.Reminders.METHOD_ALERT)
                val remindersUriParse: Uri = Uri.parse(remindersUri)
                context.contentResolver.insert(remindersUriParse, reminderValues)
            }
            return ContentUris.parseId(uri).toString()
        }
    }

    @JvmStatic
    @Exported
    fun deleteEventById(context: Context?, id: String): Boolean {
        if (context == null) {
            return false
        } else {
            var eventsUriParse: Uri = Uri.parse(eventsUri)
            val cursor: Cursor? = context.contentResolver.query(
                eventsUriParse,
                null,
                null,
                null,
                null
            )
            if (cursor == null) {
                return false
            } else {
                var flag = false

                // The finally block closes the cursor on every exit, including the early return
                // inside the loop.
                try {
                    if (cursor.count > 0) {
                        cursor.moveToFirst()

                        while (!cursor.isAfterLast) {
                            val eventId: String = cursor.getString(cursor.getColumnIndex(idColumn))
                            if (id == eventId) {
                                val _id: Int = cursor.getInt(cursor.getColumnIndex(idColumn))
                                eventsUriParse = Uri.parse(eventsUri)
                                val uri: Uri = ContentUris.withAppendedId(eventsUriParse, _id.toLong())
                                val len: Int = context.contentResolver.delete(uri, null, null)
                                // A -1 count stops the scan at once and returns false even if
                                // earlier rows were already deleted.
                                if (len == -1) {
                                    return false
                                }

                                flag = true
                            }

                            cursor.moveToNext()
                        }
                    }
                } finally {
                    cursor.close()
                }

                return flag
            }
        }
    }

    @JvmStatic
    @Exported
    fun deleteEvent(context: Context?, title: String, startDate: String, endDate: String): Boolean {
        if (context == null) {
            return false
        } else {
            var eventsUriParse: Uri = Uri.parse(eventsUri)
            val cursor: Cursor? = context.contentResolver.query(
                eventsUriParse,
                null,
                null,
                null,
                null
            )
            if (cursor == null) {
                return false
            } else {
                var flag = false

                try {
                    if (cursor.count > 0) {
                        cursor.moveToFirst()

                        while (!cursor.isAfterLast) {
                            val tempTitle: String = cursor.getString(cursor.getColumnIndex("title"))
                            val tempStartDate: String = cursor.getString(cursor.getColumnIndex("dtstart"))
                            val tempEndDate: String = cursor.getString(cursor.getColumnIndex("dtend"))
                            if (title == tempTitle && startDate == tempStartDate && endDate == tempEndDate) {
                                val id: Int = cursor.getInt(cursor.getColumnIndex(idColumn))
                                eventsUriParse = Uri.parse(eventsUri)
                                val uri: Uri = ContentUris.withAppendedId(eventsUriParse, id.toLong())
                                val len: Int = context.contentResolver.delete(uri, null, null)
                                if (len == -1) {
                                    return false
                                }

                                flag = true
                            }

                            cursor.moveToNext()
                        }
                    }
                } finally {
                    cursor.close()
                }

                return flag
            }
        }
    }

    @JvmStatic
    @Exported
    fun getEventsOnDate(context: Context, date: String): List<CalendarEvent> {
        val contentResolver = context.contentResolver
        val eventsUriParse: Uri = Uri.parse(eventsUri)
        val cursor = contentResolver.query(
            eventsUriParse, null, null, null,
            null
        )
        val result: MutableList<CalendarEvent> = ArrayList<CalendarEvent>()

        if (cursor!!.moveToFirst()) {
            do {
                val startDateOfCalendar: String = cursor.getString(cursor.getColumnIndex("dtstart"))

                if (date != DateUtils.formatDate(
                        java.lang.Long.parseLong(startDateOfCalendar),
                        ""
                    )
                ) {
                    // In a do-while loop, continue jumps to the moveToNext condition, so a skipped
                    // row still advances the cursor.
                    continue
                } else {
                    val event = CalendarEvent()

                    event.id = cursor.getString(cursor.getColumnIndex(idColumn))
                    event.title = cursor.getString(cursor.getColumnIndex("title"))
                    event.location = cursor.getString(cursor.getColumnIndex("eventLocation"))
                    event.notes = cursor.getString(cursor.getColumnIndex("description"))
                    event.startDate = startDateOfCalendar
                    event.endDate = cursor.getString(cursor.getColumnIndex("dtend"))
                    // The provider stores allDay as an integer, and only 1 maps to true.
                    event.isAllDay = cursor.getInt(cursor.getColumnIndex("allDay")) == 1
                    result.add(event)
                }
            } while (cursor.moveToNext())

            cursor.close()
        }

        return result
    }

    @JvmStatic
    @Exported
    fun getEventsById(context: Context, id: String): List<CalendarEvent> {
        val contentResolver = context.contentResolver
        val eventsUriParse: Uri = Uri.parse(eventsUri)
        val cursor = contentResolver.query(
            eventsUriParse, null, null, null,
            null
        )
        val result: MutableList<CalendarEvent> = ArrayList<CalendarEvent>()
        if (cursor!!.moveToFirst()) {
            do {
                val idOfCalendar: String = cursor.getString(cursor.getColumnIndex(idColumn))
                if (idOfCalendar != id) {
                    continue
                } else {
                    val event = CalendarEvent()
                    event.title = cursor.getString(cursor.getColumnIndex("title"))
                    event.location = cursor.getString(cursor.getColumnIndex("eventLocation"))
                    event.notes = cursor.getString(cursor.getColumnIndex("description"))
                    event.startDate = cursor.getString(cursor.getColumnIndex("dtstart"))
                    event.endDate = cursor.getString(cursor.getColumnIndex("dtend"))
                    result.add(event)
                }
            } while (cursor.moveToNext())

            cursor.close()
        }

        return result
    }

    /**
     * Creates a local calendar with owner access and returns its row id, or -1 if the insert gives
     * no URI.
     */
    fun insertCalendar(context: Context): Long {
        val timeZone = TimeZone.getDefault()
        val value = ContentValues()
        value.put("name", calendarName)
        value.put("account_name", blankTitle)
        value.put("account_type", accountType)
        value.put("calendar_displayName", blankTitle)
        value.put("visible", 1)
        value.put("calendar_color", Color.BLUE)
        value.put("calendar_access_level", CalendarContract.Calendars.CAL_ACCESS_OWNER)
        value.put("sync_events", 1)
        value.put("calendar_timezone", timeZone.id)
        value.put("ownerAccount", blankTitle)
        value.put("canOrganizerRespond", 0)
        var calendarUri: Uri = Uri.parse(calendarsUri)
        // The caller_is_syncadapter flag with a matching account name and type is what lets the
        // calendar provider accept a calendar insert and its sync-adapter-only columns.
        calendarUri = calendarUri.buildUpon()
            .appendQueryParameter("caller_is_syncadapter", "true")
            .appendQueryParameter("account_name", blankTitle)
            .appendQueryParameter("account_type", accountType)
            .build()
        val result = context.contentResolver.insert(calendarUri, value)
        return if (result == null) -1L else ContentUris.parseId(result)
    }

    /**
     * Re-queries after a successful insert instead of converting the returned row id, so the id
     * comes from queryCalendarId in both paths.
     */
    fun getOrCreateCalendarId(context: Context): Int {
        var calendarId = queryCalendarId(context)
        if (calendarId < 0) {
            val result = insertCalendar(context)
            if (result >= 0L) {
                calendarId = queryCalendarId(context)
            } else {
                calendarId = -1
            }
        }

        return calendarId
    }

    /**
     * Returns the _id of the first row the calendars query returns, whatever its name, or -1 when
     * the cursor is null or empty.
     */
    fun queryCalendarId(context: Context): Int {
        val eventsUriParse: Uri = Uri.parse(calendarsUri)
        val cursor: Cursor? = context.contentResolver.query(
            eventsUriParse,
            null,
            null,
            null,
            null
        )
        if (cursor == null) {
            return -1
        } else {
            var result = -1

            try {
                if (cursor.count > 0) {
                    cursor.moveToFirst()
                    result = cursor.getInt(cursor.getColumnIndex(idColumn))
                    // Returning from inside try still runs the finally block, so the cursor is
                    // closed on this path too.
                    return result
                }
            } finally {
                cursor.close()
            }

            return result
        }
    }

    // Last second (23:59:59 UTC) of the given day, used as the end of all-day events.
    fun getEndOfDayMillis(year: Int, month: Int, day: Int): Long {
        // Uses UTC rather than the default zone, because the provider expects all-day event times
        // at UTC day boundaries.
        val calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
        // Kotlin's indexed assignment calls Calendar.set(year, month, day, hour, minute, second);
        // month is zero-based, as prepared in addEvent, and the millisecond field keeps whatever
        // value getInstance gave it.
        calendar[year, month, day, 23, 59] = 59
        return calendar.timeInMillis
    }
}
