/*
 * Limits a date picker to bounds held in public mutable fields: a year range and inclusive start
 * and end calendars, set through the constructor or setters and returned as is by the getters.
 * isOutOfRange packs a year, month and day into one integer and compares it with the same packing
 * of the two calendars.
 */
package com.brisatix.ui.dialog.picker;

import android.os.Parcel;
import android.os.Parcelable;

import com.wdullaer.materialdatetimepicker.date.DateRangeLimiter;

import java.util.Calendar;

public class WDateRangeLimiter implements DateRangeLimiter {
    public int maxYear;
    public int minYear;
    public Calendar startDate;
    public Calendar endDate;

    @Override
    public Calendar setToNearestDate(Calendar calendar) {
        // Returns the given calendar unchanged; no clamping into the start and end dates happens
        // here.
        return calendar;
    }

    @Override
    public int getMinYear() {
        return minYear;
    }

    @Override
    public int getMaxYear() {
        return maxYear;
    }

    @Override
    public Calendar getStartDate() {
        return startDate;
    }

    @Override
    public Calendar getEndDate() {
        return endDate;
    }

    /**
     * Returns true for a day after endDate or before startDate, comparing year, month and day.
     * Both dates must be non-null before this is called.
     */
    @Override
    public boolean isOutOfRange(int year, int month, int day) {

        // Packs the date as year*10000 + month*100 + day, so integer order matches date order
        // because month and day each fit in two digits; month 11 day 3 adds 1103, below day 4's
        // 1104. The month must use the zero-based numbering of Calendar.MONTH for the keys to line
        // up.
        int key = year * 10000 + month * 100 + day;
        if (key > dateKey(endDate)) {
            return true;
        }
        return key < dateKey(startDate);
    }

    private static int dateKey(Calendar c) {
        return c.get(Calendar.YEAR) * 10000 + c.get(Calendar.MONTH) * 100 + c.get(Calendar.DAY_OF_MONTH);

    }

    public WDateRangeLimiter(int maxYear, int minYear, Calendar startDate, Calendar endDate) {
        this.maxYear = maxYear;
        this.minYear = minYear;
        this.startDate = startDate;
        this.endDate = endDate;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    public WDateRangeLimiter(Parcel in) {
    }

    public static final Parcelable.Creator<WDateRangeLimiter> CREATOR = new Parcelable.Creator<WDateRangeLimiter>() {
        @Override
        public WDateRangeLimiter createFromParcel(Parcel source) {
            return new WDateRangeLimiter(source);
        }

        @Override
        public WDateRangeLimiter[] newArray(int size) {
            return new WDateRangeLimiter[size];
        }
    };

    public void setEndDate(Calendar endDate) {
        this.endDate = endDate;
    }

    public void setMinYear(int minYear) {
        this.minYear = minYear;
    }

    public void setStartDate(Calendar startDate) {
        this.startDate = startDate;
    }

    public void setMaxYear(int maxYear) {
        this.maxYear = maxYear;
    }
}
