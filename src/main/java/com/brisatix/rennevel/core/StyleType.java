package com.brisatix.rennevel.core;

public enum StyleType {
    // 账号管理,设置页面等通用PART
    COMMON_ITEM_1,
    ME_TOTAL_1,
    ME_CARD_1,
    // 我的-账号管理
    ME_ACCOUNT_1,
    // 我的-用户信息
    ME_USR,
    // 我的-bottom版本
    ME_VERSION,

    HOME_SHORT_1,
    // 首页-常用功能
    HOME_COMMON_1,
    // 首页-广告
    HOME_AD_1,
    // 首页-消息
    HOME_MESSAGE_1,
    // 首页-消息
    HOME_MESSAGE_2,
    // 首页-消息
    HOME_MESSAGE_3,
    // 首页-更多
    HOME_COMMON_MORE_1,
    HOME_COLLECT_1,

}
