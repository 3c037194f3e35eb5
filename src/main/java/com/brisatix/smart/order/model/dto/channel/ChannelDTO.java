/*
 * Carries one channel's identifier, merchant id, merchant name and platform type, mapped by Gson
 * from camel-case JSON keys, and is Serializable so that it can be passed as a whole.
 */
package com.brisatix.smart.order.model.dto.channel;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;
import com.google.gson.annotations.SerializedName;

@Getter
@Setter
public class ChannelDTO implements Serializable {

    /**
     * 渠道标识
     */
    @SerializedName("channel")
    private String channel;
    /**
     * 渠道商户ID
     */
    @SerializedName("channelId")
    private long channelId;
    /**
     * 渠道商户名
     */
    @SerializedName("channelName")
    private String channelName;
    /**
     * 平台类型
     */
    @SerializedName("type")
    private String type;
}
