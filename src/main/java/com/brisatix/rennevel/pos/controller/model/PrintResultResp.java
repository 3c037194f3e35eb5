/*
 * Parcelable response wrapping a single TaskResult. The nested result is written with
 * writeParcelable and read back with TaskResult's class loader so it can be rebuilt.
 */
package com.brisatix.rennevel.pos.controller.model;

import android.os.Parcel;
import android.os.Parcelable;

public class PrintResultResp implements Parcelable {
    private TaskResult task_result;

    public PrintResultResp() {
    }

    public TaskResult getTask_result() {
        return task_result;
    }

    public void setTask_result(TaskResult task_result) {
        this.task_result = task_result;
    }

    /**
     * The Parcelable machinery looks up this static field by the name CREATOR to rebuild
     * instances.
     */
    public static Creator<PrintResultResp> CREATOR = new Creator<PrintResultResp>() {
        @Override
        public PrintResultResp createFromParcel(Parcel source) {
            return new PrintResultResp(source);
        }

        @Override
        public PrintResultResp[] newArray(int size) {
            return new PrintResultResp[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(task_result, 0);
    }

    /**
     * Builds a TaskResult whose order_sn copies order_id, for example ("A1", "ok") gives id A1, sn
     * A1, result ok.
     */
    public PrintResultResp(String order_id, String result) {
        this.task_result = new TaskResult(order_id, result);
    }

    public PrintResultResp(Parcel source) {
        this.task_result = source.readParcelable(TaskResult.class.getClassLoader());
    }
}
