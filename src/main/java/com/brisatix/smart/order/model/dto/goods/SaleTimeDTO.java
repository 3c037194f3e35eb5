package com.brisatix.smart.order.model.dto.goods;

import java.io.Serializable;

import lombok.Getter;
import ve.c_2;

/**
 * Times are held as strings, not time types, so parse them before comparing.
 */
@Getter
public class SaleTimeDTO implements Serializable {

    /**
     * 结束时间
     */
    @c_2("end_time")
    private String endTime;
    /**
     * 开始时间
     */
    @c_2("start_time")
    private String startTime;
}
