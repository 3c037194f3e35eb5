/*
 * Holds a user's trade quota as a data bean: total, temporary and fixed amounts, a max-reached
 * flag, per-entry detail lists and one bank-card limits record. Lombok @Data generates accessors,
 * equals, hashCode and toString, so the class holds no logic of its own.
 */
package com.brisatix.rennevel.ui.merchant.domain.model;

import com.brisatix.rennevel.data.model.IBean;

import java.util.List;

import lombok.Data;

@Data
public class UserTradeQuota implements IBean {

    /**
     * Status strings meant for the detailStatus fields in the detail classes below.
     */
    public static final String STATUS_EFFECTIVE = "EFFECTIVE"; // 生效中
    public static final String STATUS_NOT_EFFECTIVE = "NOT_EFFECTIVE"; // 未生效

    public static final int SQB_BANKCARD = 0;
    private long totalQuota; // 总剩余额度
    private long temporaryQuota; // 临时额度
    private long fixedQuota; // 固定额度
    private boolean maxQuota; // 总是否达到最大值

    private List<TemporaryQuotaDetail> temporaryQuotaDetailList;// 临时额度详情
    private List<FixedQuotaDetail> fixedQuotaDetailList;// 固定额度详情
    private BankcardQuotaDetail bankcardQuota;// 提现银行卡额度详情

    /**
     * Non-static inner class, so creating an instance directly needs an enclosing UserTradeQuota.
     */
    @Data
    public class TemporaryQuotaDetail implements IBean {
        private String detailStatus;// 状态
        private String beginDate;//开始日期
        private String endDate; //截止日期
        private int quotaType; //额度种类
        private long quota;  // 额度
        private String quotaTypeDesc;

    }

    @Data
    public class FixedQuotaDetail implements IBean {
        private String detailStatus;// 状态
        private int quotaType; //额度种类
        private long quota;  // 额度
        private String quotaTypeDesc;// 类别

    }

    @Data
    public class BankcardQuotaDetail implements IBean {
        private boolean hasBankcard; //false:无卡  true:有卡
        private int riskLevel;// 风险等级

        private boolean lklCreditMaxQuota;// 拉卡拉信用卡是否达到最大值
        private boolean lklBankCardMaxQuota;// 拉卡拉储蓄卡是否达到最大值

        /**
         * Boxed Long, so these limits may be null, while the primitive long quotas above default
         * to 0.
         */
        private Long sqbBankCardSingleQuota; //单笔
        private Long sqbBankCardDayQuota; //当天
        private Long sqbBankCardMonthQuota; //当月

        private Long lklBankCardSingleQuota;// 单笔
        private Long lklBankCardDayQuota; //当天
        private Long lklBankCardMonthQuota; //当月
        private Long lklCreditCardSingleQuota;
        private Long lklCreditCardDayQuota;
        private Long lklCreditCardMonthQuota;
    }

}
