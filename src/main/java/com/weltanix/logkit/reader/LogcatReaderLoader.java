/*
 * Holds what is needed to build a logcat reader: an enabled flag, a multiple flag, and a map from
 * log ID to the last line read for it. The object can be carried across an Android Parcel. Callers
 * build it from a list of IDs, or through createDefault with just "main", then call createReader
 * to get a SingleLogcatReader for one map entry. writeToParcel and the Parcel constructor must
 * write and read the fields in the same order.
 */
package com.weltanix.logkit.reader;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import app.logcat.LogcatHelper;

import app.logcat2.LogSource;
import app.logcat2.SingleLogcatReader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LogcatReaderLoader implements Parcelable {
    public static final Creator<LogcatReaderLoader> CREATOR = new Creator<LogcatReaderLoader>() {
        @Override
        public LogcatReaderLoader createFromParcel(Parcel in) {
            return new LogcatReaderLoader(in);
        }

        @Override
        public LogcatReaderLoader[] newArray(int size) {
            return new LogcatReaderLoader[size];
        }
    };
    public boolean enabled;
    public boolean multiple;
    public Map<String, String> properties = new HashMap<>();

    public LogcatReaderLoader(Context context, List<String> logIds, boolean enabled) {
        this.enabled = enabled;
        // True only for two or more IDs in the list; a duplicate ID still counts here, although
        // the map keeps it only once.
        this.multiple = logIds.size() > 1;
        for (String logId : logIds) {
            // With enabled false, no helper call is made and each ID maps to null.
            String lastLine = enabled ? LogcatHelper.readLastLogLine(context, logId) : null;
            properties.put(logId, lastLine);
        }
    }

    public static LogcatReaderLoader createDefault(Context context, boolean enabled) {
        List<String> logIds = new ArrayList<>();
        logIds.add("main");
        return new LogcatReaderLoader(context, logIds, enabled);
    }

    public LogSource createReader() throws IOException {

        // Requires at least one entry, or next() throws. The keySet and values of an unmodified
        // HashMap iterate in the same order, so the key and the line come from the same entry.
        String logType = properties.keySet().iterator().next();
        String lastLine = properties.values().iterator().next();

        return new SingleLogcatReader(enabled, logType, lastLine);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(enabled ? 1 : 0);
        dest.writeInt(multiple ? 1 : 0);
        Bundle bundle = new Bundle();
        for (Map.Entry<String, String> entry : properties.entrySet()) {
            bundle.putString(entry.getKey(), entry.getValue());
        }
        dest.writeBundle(bundle);
    }

    public LogcatReaderLoader(Parcel in) {
        this.enabled = in.readInt() == 1;
        this.multiple = in.readInt() == 1;
        Bundle bundle = in.readBundle();
        // Null values survive the round trip, because putString stores null and getString returns
        // it.
        for (String key : bundle.keySet()) {
            properties.put(key, bundle.getString(key));
        }
    }
}
