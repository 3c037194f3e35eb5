/*
 * Parcelable request that carries one print job across a process boundary: template type, bill
 * type, store id, order number, raw data, a string map of order fields and a copy count.
 * writeToParcel and the Parcel constructor must handle fields in the same sequence, or the
 * receiver reads values into the wrong fields.
 */
package com.brisatix.rennevel.pos.controller.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

public class PrintDataReq implements Parcelable {
    private String type;

    private String billType;

    private String storeId;

    private String orderNo;

    private String data;

    private Map<String,String> orderInfoMap;

    private int copy; // 打印份数

    public PrintDataReq() {
    }

    public String getBillType() {
        return billType;
    }

    public int getCopy() {
        return copy;
    }

    public String getData() {
        return data;
    }

    public Map<String, String> getOrderInfoMap() {
        return orderInfoMap;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getStoreId() {
        return storeId;
    }

    public String getType() {
        return type;
    }

    public void setBillType(String billType) {
        this.billType = billType;
    }

    public void setCopy(int copy) {
        this.copy = copy;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setOrderInfoMap(Map<String, String> orderInfoMap) {
        this.orderInfoMap = orderInfoMap;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public static final Creator<PrintDataReq> CREATOR = new Creator<PrintDataReq>() {
        @Override
        public PrintDataReq createFromParcel(Parcel in) {
            return new PrintDataReq(in);
        }

        @Override
        public PrintDataReq[] newArray(int size) {
            return new PrintDataReq[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is type, storeId, orderNo, data, map, copy, billType; it differs from the
        // declaration order, and the Parcel constructor must follow it exactly.
        dest.writeString(type);
        dest.writeString(storeId);
        dest.writeString(orderNo);
        dest.writeString(data);
        dest.writeMap(orderInfoMap);
        dest.writeInt(copy);
        dest.writeString(billType);
    }

    /**
     * billType is not set here, so it stays null unless setBillType is called, and it is parcelled
     * as null.
     */
    public PrintDataReq(String templateType, String storeId, String orderNo, String data, Map<String, String> orderInfoMap, int copy) {
        type = templateType;
        this.storeId = storeId;
        this.orderNo = orderNo;
        this.data = data;
        this.orderInfoMap = orderInfoMap;
        this.copy = copy;
    }

    public PrintDataReq(Parcel in){
        type = in.readString();
        storeId = in.readString();
        orderNo = in.readString();
        data = in.readString();
        // A fresh map is created before reading, so the receiver always gets a non-null map.
        orderInfoMap = new HashMap<>();
        // String's class loader is enough because keys and values are plain strings.
        in.readMap(orderInfoMap,String.class.getClassLoader());
        copy = in.readInt();
        billType = in.readString();
    }
}
