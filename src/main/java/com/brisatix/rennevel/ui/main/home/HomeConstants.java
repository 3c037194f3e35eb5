/*
 * Defines int codes for credit-check, notice, order and clearing-card cases; values come in
 * blocks, with each clearing-card type or status parent code followed by the child codes for its
 * cases. Every value here is distinct, so any of them can share one switch.
 */
package com.brisatix.rennevel.ui.main.home;

/**
 * Holds only static final ints, so each use compiles to the literal value; changing a number here
 * needs a rebuild of every class that reads it.
 */
public class HomeConstants {

    /**
     * 征信失败
     */
    public static final int CREDIT_CHECK_FAILED = 0;
    /**
     * 系统维护
     */
    public static final int NOTICE_SYSTEM_MAINTENANCE = 1;
    /**
     * 无按钮修改公告内容
     */
    public static final int NOTICE_NO_BUTTON_UPDATE = 2;
    /**
     * 单按钮不修改公告
     */
    public static final int NOTICE_SINGLE_BUTTON_KEEP = 3;
    /**
     * 单按钮且修改公告
     */
    public static final int NOTICE_SINGLE_BUTTON_UPDATE = 4;
    /**
     * 订单
     */
    public static final int ORDER = 23;
    /**
     * 有数字
     */
    public static final int ORDER_WITH_NUMBER = 231;
    /**
     * 待处理order策略数量
     */
    public static final int PENDING_ORDER_POLICY_COUNT = 24;
    /**
     * 清算卡卡类型
     */
    public static final int CLEARING_CARD_TYPE = 25;

    /**
     * 清算卡卡类型  未绑卡
     */
    public static final int CLEARING_CARD_TYPE_UNBOUND = 26;
    /**
     * 清算卡卡类型  已绑卡
     */
    public static final int CLEARING_CARD_TYPE_BOUND = 27;
    /**
     * 清算卡卡类型  已输密码
     */
    public static final int CLEARING_CARD_TYPE_PASSWORD_ENTERED = 28;
    /**
     * 清算卡卡状态
     */
    public static final int CLEARING_CARD_STATUS = 29;
    /**
     * 清算卡卡状态  到账失败
     */
    public static final int CLEARING_CARD_STATUS_FAILED = 30;
    /**
     * 清算卡卡状态  等待到账
     */
    public static final int CLEARING_CARD_STATUS_PENDING = 31;
    /**
     * 清算卡卡状态  到账成功
     */
    public static final int CLEARING_CARD_STATUS_SUCCESS = 32;
    /**
     * 清算卡绑卡,等待到账
     */
    public static final int CLEARING_CARD_BINDING_PENDING = 35;
    /**
     * 清算卡绑卡,到账失败
     */
    public static final int CLEARING_CARD_BINDING_FAILED = 36;
    /**
     * 清算卡绑卡,认证中
     */
    public static final int CLEARING_CARD_BINDING_VERIFYING = 37;

}
