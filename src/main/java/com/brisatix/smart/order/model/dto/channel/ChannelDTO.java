package com.brisatix.smart.order.model.dto.channel;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;
import ve.c_2;

/**
 * channelId is a primitive long, so an unset value reads as 0, not null.
 */
@Getter
@Setter
public class ChannelDTO implements Serializable {

    /**
     * 渠道标识
     */
    @c_2("channel")
    private String channel;
    /**
     * 渠道商户ID
     */
    @c_2("channelId")
    private long channelId;
    /**
     * 渠道商户名
     */
    @c_2("channelName")
    private String channelName;
    /**
     * 平台类型
     */
    @c_2("type")
    private String type;
}
