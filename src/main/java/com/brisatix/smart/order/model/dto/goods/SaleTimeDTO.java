/*
 * One sale window for an item, with start and end times kept as the raw JSON strings, unparsed.
 */
package com.brisatix.smart.order.model.dto.goods;

import java.io.Serializable;

import lombok.Getter;
import com.google.gson.annotations.SerializedName;

@Getter
public class SaleTimeDTO implements Serializable {

    /**
     * 结束时间
     */
    @SerializedName("end_time")
    private String endTime;
    /**
     * 开始时间
     */
    @SerializedName("start_time")
    private String startTime;
}
