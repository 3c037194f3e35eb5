/*
 * Carries page settings (title, url, bar, status bar and title colors, and two hide flags) and
 * makes them Parcelable, so they can be written to an Android Parcel and rebuilt from it.
 * writeToParcel and the Parcel constructor must handle the fields in the same order. CREATOR is
 * the hook the platform calls to rebuild one.
 */
package com.brisatix.weex.model;

import android.os.Parcel;
import android.os.Parcelable;

public class WeexBean implements Parcelable {

    public boolean hideNavigation;
    private String title;
    private String url;
    private String barColor;
    private String statusBarColor;
    private String titleColor;
    private boolean hideToolBar;

    public WeexBean() {
    }

    public String getBarColor() {
        return barColor;
    }

    public String getStatusBarColor() {
        return statusBarColor;
    }

    public String getTitle() {
        return title;
    }

    public String getTitleColor() {
        return titleColor;
    }

    public String getUrl() {
        return url;
    }

    public boolean isHideNavigation() {
        return hideNavigation;
    }

    public boolean isHideToolBar() {
        return hideToolBar;
    }

    public void setBarColor(String barColor) {
        this.barColor = barColor;
    }

    public void setHideNavigation(boolean hideNavigation) {
        this.hideNavigation = hideNavigation;
    }

    public void setHideToolBar(boolean hideToolBar) {
        this.hideToolBar = hideToolBar;
    }

    public void setStatusBarColor(String statusBarColor) {
        this.statusBarColor = statusBarColor;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleColor(String titleColor) {
        this.titleColor = titleColor;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the five strings first, then the two flags as single bytes (1 for true, 0 for false);
     * writeString accepts null strings.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.url);
        dest.writeString(this.barColor);
        dest.writeString(this.statusBarColor);
        dest.writeString(this.titleColor);
        dest.writeByte(hideToolBar ? (byte) 1 : 0);
        dest.writeByte(hideNavigation ? (byte) 1 : 0);
    }

    /**
     * Reads in exactly the order writeToParcel wrote: swapping two reads would put, say, the url
     * into title, and any non-zero flag byte reads as true.
     */
    public WeexBean(Parcel in) {
        this.title = in.readString();
        this.url = in.readString();
        this.barColor = in.readString();
        this.statusBarColor = in.readString();
        this.titleColor = in.readString();
        this.hideToolBar = (in.readByte() != 0);
        this.hideNavigation = (in.readByte() != 0);
    }

    /**
     * The platform uses this to rebuild single instances and to size arrays through newArray.
     */
    public static final Parcelable.Creator<WeexBean> CREATOR = new Parcelable.Creator<WeexBean>() {
        @Override
        public WeexBean createFromParcel(Parcel source) {
            return new WeexBean(source);
        }

        @Override
        public WeexBean[] newArray(int size) {
            return new WeexBean[size];
        }
    };
}
