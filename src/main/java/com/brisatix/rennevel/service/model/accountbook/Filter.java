/*
 * Holds one filter option for the account book list: its key, display name, selected value, icons,
 * and separate date and time parts. It also carries flags for an expand or close control.
 */
package com.brisatix.rennevel.service.model.accountbook;

import java.io.Serializable;
import java.util.UUID;

import lombok.Data;
import lombok.ToString;
import lombok.experimental.Accessors;

@Accessors(chain = true)
@Data
@ToString
public class Filter implements ITerminal, Serializable, Cloneable{

    /**
     * Keys for the start and end of a time range, kept apart from the display labels below.
     */
    public static final String KEY_START_TIME = "startTime";
    public static final String KEY_END_TIME = "endTime";

    public static final String START_TIME = "开始时间";
    public static final String END_TIME = "结束时间";

    /**
     * Type keys for the three filter groups: trade time, trade status and trade type.
     */
    public static final String TYPE_TRADE_TIME = "tradeTime";
    public static final String TYPE_TRADE_STATUS = "tradeStatus" ;
    public static final String TYPE_TRADE_TYPE = "tradeType" ;

    /**
     * Each new instance gets fresh random ids here and on timeId and dateId, so two filters with
     * equal content still differ in these fields.
     */
    public String uuid = UUID.randomUUID().toString();
    private String id;//过滤条件唯一的键
    private String name;//过滤条件显示的名字
    private String value;//过滤条件被选中的值
    private String icon;//过滤条件的图标
    private String greyIcon;//过滤条件的灰色图标

    private String timeId = UUID.randomUUID().toString();
    private String dateValue;
    private String dateName;
    private String timeValue;
    private String timeName;
    private String dateId = UUID.randomUUID().toString();

    public boolean isExpand = false;
    public boolean isClose = false;
}
