/*
 * Carries a Bluetooth LE scan result (name, MAC address and signal strength) between components as
 * a Parcelable. writeToParcel and the Parcel constructor must agree on order: first a one-element
 * int array holding rssi, then a three-element string array of name, MAC and a null slot. Equality
 * and hashing use only the MAC, so two records of one device with different names or signal
 * strengths count as the same element in sets and maps.
 */
package com.brisatix.service.ble.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

public class BLEDevice implements Parcelable {

    // 设备名
    public String deviceName;
    // macID
    public String mac;
    // 信号强度
    public int rssi;


    public BLEDevice() {
    }

    /**
     * Reads in the same order that writeToParcel writes; the third string is read but discarded.
     */
    public BLEDevice(Parcel in) {
        int[] rssi = new int[1];
        in.readIntArray(rssi);
        setRssi(rssi[0]);

        String[] args = new String[3];
        in.readStringArray(args);
        setDeviceName(args[0]);
        setMac(args[1]);
    }

    public static final Creator<BLEDevice> CREATOR = new Creator<BLEDevice>() {
        @Override
        public BLEDevice createFromParcel(Parcel in) {
            return new BLEDevice(in);
        }

        @Override
        public BLEDevice[] newArray(int size) {
            return new BLEDevice[size];
        }
    };

    public static Parcelable.Creator<BLEDevice> getCreator() {
        return CREATOR;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getMac() {
        return mac;
    }

    public int getRssi() {
        return rssi;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setRssi(int rssi) {
        this.rssi = rssi;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        BLEDevice device = (BLEDevice) obj;
        // Throws NullPointerException when this mac is null, as hashCode does too, so mac must be
        // set before comparing or hashing.
        return mac.equals(device.mac);
    }

    @Override
    public int hashCode() {
        return mac.hashCode();
    }

    @Override
    public String toString() {
        return "BLEDevice{" +
                "deviceName='" + deviceName + '\'' +
                ", mac='" + mac + '\'' +
                ", rssi=" + rssi +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeIntArray(new int[]{getRssi()});
        // 长度须与读取时的数组长度 (3) 一致
        dest.writeStringArray(new String[]{getDeviceName(), getMac(), null});
    }
}
