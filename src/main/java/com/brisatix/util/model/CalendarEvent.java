/*
 * Holds one calendar event as plain strings plus an all-day flag, with a getter and setter for
 * each field and no checks or conversions, so dates keep whatever text form the code that fills
 * them gives.
 */
package com.brisatix.util.model;

/** A calendar event as CalendarProvider reads it for a web page (UtilsModule): id, title, place, notes, start and end, whole day. */
public class CalendarEvent {
    private String id;
    private String title;
    private String location;
    private String notes;
    private String startDate;
    private String endDate;
    /**
     * Read through isAllDay() and written through setAllDay.
     */
    private boolean isAllDay;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getLocation() { return location; }
    public void setLocation(String location) { this.location = location; }
    public String getNotes() { return notes; }
    public void setNotes(String notes) { this.notes = notes; }
    public String getStartDate() { return startDate; }
    public void setStartDate(String startDate) { this.startDate = startDate; }
    public String getEndDate() { return endDate; }
    public void setEndDate(String endDate) { this.endDate = endDate; }
    public boolean isAllDay() { return isAllDay; }
    public void setAllDay(boolean allDay) { isAllDay = allDay; }
}
