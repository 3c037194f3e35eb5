/*
 * Parcelable print result holding an order id, an order serial and a result string. The
 * two-argument constructor and setOrder_id both copy the id into order_sn; only setOrder_sn can
 * make the two differ.
 */
package com.brisatix.rennevel.pos.controller.model;

import android.os.Parcel;
import android.os.Parcelable;

public class TaskResult implements Parcelable {
    private String order_id; // 订单号
    private String order_sn; // 订单号
    private String result;

    public TaskResult() {
    }

    public String getOrder_id() {
        return order_id;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public String getResult() {
        return result;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
        // Any serial set earlier is overwritten here, so call setOrder_sn after this to keep a
        // different value.
        this.order_sn = order_id;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public static Creator<TaskResult> CREATOR = new Creator<TaskResult>() {
        @Override
        public TaskResult createFromParcel(Parcel source) {
            return new TaskResult(source);
        }

        @Override
        public TaskResult[] newArray(int size) {
            return new TaskResult[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order id, sn, result must match the reading sequence in the Parcel constructor.
        dest.writeString(order_id);
        dest.writeString(order_sn);
        dest.writeString(result);
    }

    public TaskResult(String orderId, String result) {
        this.order_id = orderId;
        this.order_sn = orderId;
        this.result = result;
    }

    public TaskResult(Parcel source) {
        this.order_id = source.readString();
        this.order_sn = source.readString();
        this.result = source.readString();
    }
}
