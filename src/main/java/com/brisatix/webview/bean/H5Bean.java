package com.brisatix.webview.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

/**
 * What a web page container opens: the url, an optional title, the bar theme (a PageTheme value)
 * and optional extra HTTP headers for the first load. Parcelable so that it survives in intents
 * and saved state.
 */
public class H5Bean implements Parcelable {

    public String pageUrl;
    public String pageTitle;
    public int theme = PageTheme.THEME_WHITE;
    public Map<String, String> httpHeaders;

    public H5Bean() {
    }

    protected H5Bean(Parcel in) {
        pageUrl = in.readString();
        pageTitle = in.readString();
        theme = in.readInt();
        int size = in.readInt();
        if (size >= 0) {
            httpHeaders = new HashMap<>();
            for (int i = 0; i < size; i++) {
                httpHeaders.put(in.readString(), in.readString());
            }
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(pageUrl);
        dest.writeString(pageTitle);
        dest.writeInt(theme);
        if (httpHeaders == null) {
            dest.writeInt(-1);
        } else {
            dest.writeInt(httpHeaders.size());
            for (Map.Entry<String, String> entry : httpHeaders.entrySet()) {
                dest.writeString(entry.getKey());
                dest.writeString(entry.getValue());
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<H5Bean> CREATOR = new Creator<H5Bean>() {
        @Override
        public H5Bean createFromParcel(Parcel in) {
            return new H5Bean(in);
        }

        @Override
        public H5Bean[] newArray(int size) {
            return new H5Bean[size];
        }
    };
}
