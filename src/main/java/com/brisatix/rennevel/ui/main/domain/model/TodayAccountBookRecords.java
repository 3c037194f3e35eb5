/*
 * Carries one store's account-book summary for today: trade, refund, clearing and in-store totals,
 * plus the individual records and the pay-way icons shown with them. Counts are int and amounts
 * are long. Both nested beans follow the same pattern of private fields with setters that return
 * this for chaining. AccountRecordsBean adds int constants for matching its status and type codes,
 * and defaults its pay way to "DEFAULT" so a record built without one still has a non-null value.
 */
package com.brisatix.rennevel.ui.main.domain.model;

import com.brisatix.rennevel.data.model.IBean;

import java.util.List;

public class TodayAccountBookRecords implements IBean {


    /**
     * Defaults to false until setDisplay assigns it; as with every primitive field here, an unset
     * value reads as zero or false rather than null.
     */
    private boolean display;
    private int tradeNum;
    private long tradeAmount;
    private int tradeRefundNum;
    private long tradeRefundAmount;
    /**
     * Kept as a String, not a number, so the value is passed on exactly as supplied and any
     * arithmetic needs parsing first.
     */
    private String oldConsumerRate;
    private String storeId;
    /**
     * Both lists start as null, and their setters keep the caller's list by reference, so later
     * changes to that list show through getAccountRecords and getPayWayIcons.
     */
    private List<AccountRecordsBean> accountRecords;
    private int buyerCount;
    private boolean showSummaryDetail;
    /**
     * Paired with showSummaryDetail; the flag and the address are separate fields, and nothing
     * here checks that the address is set when the flag is true.
     */
    private String showSummaryDetailUrl;
    private long clearingAmount;
    private String clearingAmountExplain;
    /**
     * Stored as a raw long with no unit conversion in this class, so comparisons against other
     * times must use the same unit as whatever set it.
     */
    private long latestTime;
    private List<PayWayIconsBean> payWayIcons;
    /**
     * The four storeIn fields keep in-store totals apart from the tradeNum and tradeAmount group;
     * no field is computed from another, so this class never checks that refunds stay within
     * totals.
     */
    private long storeInRefundAmount;
    private int storeInRefundCount;
    private long storeInTotalAmount;
    private int storeInTotalCount;

    public List<AccountRecordsBean> getAccountRecords() {
        return accountRecords;
    }

    public int getBuyerCount() {
        return buyerCount;
    }

    /**
     * 今日清算款
     */
    public long getClearingAmount() {
        return clearingAmount;
    }

    public String getClearingAmountExplain() {
        return clearingAmountExplain;
    }

    public long getLatestTime() {
        return latestTime;
    }

    public String getOldConsumerRate() {
        return oldConsumerRate;
    }

    public List<PayWayIconsBean> getPayWayIcons() {
        return payWayIcons;
    }

    public String getShowSummaryDetailUrl() {
        return showSummaryDetailUrl;
    }

    public String getStoreId() {
        return storeId;
    }

    /**
     * 店内收账  退款  总金额
     */
    public long getStoreInRefundAmount() {
        return storeInRefundAmount;
    }

    /**
     * 店内收账  退款  总笔数
     */
    public int getStoreInRefundCount() {
        return storeInRefundCount;
    }

    /**
     * 店内收账  总金额
     */
    public long getStoreInTotalAmount() {
        return storeInTotalAmount;
    }

    /**
     * 店内收账  总笔数
     */
    public int getStoreInTotalCount() {
        return storeInTotalCount;
    }

    /**
     * 今日交易额
     */
    public long getTradeAmount() {
        return tradeAmount;
    }

    /**
     * 今日交易额  总笔数
     */
    public int getTradeNum() {
        return tradeNum;
    }

    /**
     * 今日退款额
     */
    public long getTradeRefundAmount() {
        return tradeRefundAmount;
    }

    /**
     * 今日交易额  退款总笔数
     */
    public int getTradeRefundNum() {
        return tradeRefundNum;
    }

    public boolean isDisplay() {
        return display;
    }

    public boolean isShowSummaryDetail() {
        return showSummaryDetail;
    }

    /**
     * Returns this so a full summary can be built in one chained expression, e.g. new
     * TodayAccountBookRecords().setTradeNum(3).setTradeAmount(1500); each setter below follows the
     * same rule.
     */
    public TodayAccountBookRecords setAccountRecords(List<AccountRecordsBean> accountRecords) {
        this.accountRecords = accountRecords;
        return this;
    }

    public TodayAccountBookRecords setBuyerCount(int buyerCount) {
        this.buyerCount = buyerCount;
        return this;
    }

    public TodayAccountBookRecords setClearingAmount(long clearingAmount) {
        this.clearingAmount = clearingAmount;
        return this;
    }

    public TodayAccountBookRecords setClearingAmountExplain(String clearingAmountExplain) {
        this.clearingAmountExplain = clearingAmountExplain;
        return this;
    }

    public TodayAccountBookRecords setDisplay(boolean display) {
        this.display = display;
        return this;
    }

    public TodayAccountBookRecords setLatestTime(long latestTime) {
        this.latestTime = latestTime;
        return this;
    }

    public TodayAccountBookRecords setPayWayIcons(List<PayWayIconsBean> payWayIcons) {
        this.payWayIcons = payWayIcons;
        return this;
    }

    public TodayAccountBookRecords setShowSummaryDetail(boolean showSummaryDetail) {
        this.showSummaryDetail = showSummaryDetail;
        return this;
    }

    public TodayAccountBookRecords setShowSummaryDetailUrl(String showSummaryDetailUrl) {
        this.showSummaryDetailUrl = showSummaryDetailUrl;
        return this;
    }

    public TodayAccountBookRecords setStoreId(String storeId) {
        this.storeId = storeId;
        return this;
    }

    public TodayAccountBookRecords setStoreInRefundAmount(long storeInRefundAmount) {
        this.storeInRefundAmount = storeInRefundAmount;
        return this;
    }

    public TodayAccountBookRecords setStoreInRefundCount(int storeInRefundCount) {
        this.storeInRefundCount = storeInRefundCount;
        return this;
    }

    public TodayAccountBookRecords setStoreInTotalAmount(long storeInTotalAmount) {
        this.storeInTotalAmount = storeInTotalAmount;
        return this;
    }

    public TodayAccountBookRecords setStoreInTotalCount(int storeInTotalCount) {
        this.storeInTotalCount = storeInTotalCount;
        return this;
    }

    public TodayAccountBookRecords setTradeAmount(long tradeAmount) {
        this.tradeAmount = tradeAmount;
        return this;
    }

    public TodayAccountBookRecords setTradeNum(int tradeNum) {
        this.tradeNum = tradeNum;
        return this;
    }

    public TodayAccountBookRecords setTradeRefundAmount(long tradeRefundAmount) {
        this.tradeRefundAmount = tradeRefundAmount;
        return this;
    }

    public TodayAccountBookRecords setTradeRefundNum(int tradeRefundNum) {
        this.tradeRefundNum = tradeRefundNum;
        return this;
    }

    /**
     * Describes one payment method for display with a normal and a grey icon string, kept as
     * separate fields so the caller can pick either without changing the bean.
     */
    public static class PayWayIconsBean implements IBean {

        private String payWay;
        private String payWayGreyIcon;
        private String payWayIcon;

        public String getPayWay() {
            return payWay;
        }

        public String getPayWayGreyIcon() {
            return payWayGreyIcon;
        }

        public String getPayWayIcon() {
            return payWayIcon;
        }

        public PayWayIconsBean setPayWay(String payWay) {
            this.payWay = payWay;
            return this;
        }

        public PayWayIconsBean setPayWayGreyIcon(String payWayGreyIcon) {
            this.payWayGreyIcon = payWayGreyIcon;
            return this;
        }

        public PayWayIconsBean setPayWayIcon(String payWayIcon) {
            this.payWayIcon = payWayIcon;
            return this;
        }
    }

    /**
     * One ledger entry; status and type are plain ints that callers compare against the constants
     * below, and any code not listed there passes through unchanged.
     */
    public static class AccountRecordsBean implements IBean {

        /**
         * 支付状态
         */
        public static final int STATUS_SUCCESS = 1;
        /**
         * STATUS_SUCCESS and STATUS_FAIL are the only status codes named here; a record with
         * status 0, the int default, matches neither.
         */
        public static final int STATUS_FAIL = 404;

        /**
         * 账单类型
         */
        public static final int TYPE_CANCEL = 10;
        /**
         * TYPE_CANCEL, TYPE_REFUND and TYPE_PAYMENT are matched by equality against getType, so
         * each further record type needs its own constant.
         */
        public static final int TYPE_REFUND = 11;
        public static final int TYPE_PAYMENT = 30;

        /**
         * actualReceiveAmount and totalFee are separate received and receivable figures; this
         * class stores both as given and never derives one from the other, so their difference,
         * e.g. 1000 receivable minus 800 received giving 200, must be worked out by the caller.
         */
        private long actualReceiveAmount;  // 实收
        private int category;
        private long ctime;
        private String detailUrl;
        /**
         * Starts as null, not empty; callers must check before iterating since no default list is
         * created.
         */
        private List<String> discountIconList;
        private String merchantId;
        private String operatorName;
        private String orderSn;  // 流水号
        /**
         * Held as an int, not a boolean, so any whole number can arrive here; no range is
         * enforced.
         */
        private int outerDiscount;
        private String payWay;
        private String payWayIcon;
        private String payWayGreyIcon;
        private int status;
        private String tag;
        private long totalFee;  // 应收
        private String transactionSn;
        private int type;

        /**
         * Presets payWay to "DEFAULT" so getPayWay returns a non-null value for a record built
         * without setPayWay; passing null to setPayWay still overwrites it.
         */
        public AccountRecordsBean() {
            this.payWay = "DEFAULT";
        }

        public long getActualReceiveAmount() {
            return actualReceiveAmount;
        }

        public int getCategory() {
            return category;
        }

        public long getCtime() {
            return ctime;
        }

        public String getDetailUrl() {
            return detailUrl;
        }

        public List<String> getDiscountIconList() {
            return discountIconList;
        }

        public String getMerchantId() {
            return merchantId;
        }

        public String getOperatorName() {
            return operatorName;
        }

        public String getOrderSn() {
            return orderSn;
        }

        public int getOuterDiscount() {
            return outerDiscount;
        }

        public String getPayWay() {
            return payWay;
        }

        public String getPayWayGreyIcon() {
            return payWayGreyIcon;
        }

        public String getPayWayIcon() {
            return payWayIcon;
        }

        public int getStatus() {
            return status;
        }

        public String getTag() {
            return tag;
        }

        public long getTotalFee() {
            return totalFee;
        }

        public String getTransactionSn() {
            return transactionSn;
        }

        public int getType() {
            return type;
        }

        /**
         * The int overload widens its argument to long before storing, so
         * setActualReceiveAmount(500) and setActualReceiveAmount(500L) leave the same value, and
         * int callers compile without a cast.
         */
        public AccountRecordsBean setActualReceiveAmount(int actualReceiveAmount) {
            this.actualReceiveAmount = actualReceiveAmount;
            return this;
        }

        public AccountRecordsBean setActualReceiveAmount(long actualReceiveAmount) {
            this.actualReceiveAmount = actualReceiveAmount;
            return this;
        }

        public AccountRecordsBean setCategory(int category) {
            this.category = category;
            return this;
        }

        public AccountRecordsBean setCtime(long ctime) {
            this.ctime = ctime;
            return this;
        }

        public AccountRecordsBean setDetailUrl(String detailUrl) {
            this.detailUrl = detailUrl;
            return this;
        }

        public AccountRecordsBean setDiscountIconList(List<String> discountIconList) {
            this.discountIconList = discountIconList;
            return this;
        }

        public AccountRecordsBean setMerchantId(String merchantId) {
            this.merchantId = merchantId;
            return this;
        }

        public AccountRecordsBean setOperatorName(String operatorName) {
            this.operatorName = operatorName;
            return this;
        }

        public AccountRecordsBean setOrderSn(String orderSn) {
            this.orderSn = orderSn;
            return this;
        }

        public AccountRecordsBean setOuterDiscount(int outerDiscount) {
            this.outerDiscount = outerDiscount;
            return this;
        }

        public AccountRecordsBean setPayWay(String payWay) {
            this.payWay = payWay;
            return this;
        }

        public AccountRecordsBean setPayWayGreyIcon(String payWayGreyIcon) {
            this.payWayGreyIcon = payWayGreyIcon;
            return this;
        }

        public AccountRecordsBean setPayWayIcon(String payWayIcon) {
            this.payWayIcon = payWayIcon;
            return this;
        }

        public AccountRecordsBean setStatus(int status) {
            this.status = status;
            return this;
        }

        public AccountRecordsBean setTag(String tag) {
            this.tag = tag;
            return this;
        }

        /**
         * Same widening as the int setter for actualReceiveAmount: an int such as 1200 is stored
         * as the long 1200, with no loss since every int fits in a long.
         */
        public AccountRecordsBean setTotalFee(int totalFee) {
            this.totalFee = totalFee;
            return this;
        }

        public AccountRecordsBean setTotalFee(long totalFee) {
            this.totalFee = totalFee;
            return this;
        }

        public AccountRecordsBean setTransactionSn(String transactionSn) {
            this.transactionSn = transactionSn;
            return this;
        }

        public AccountRecordsBean setType(int type) {
            this.type = type;
            return this;
        }
    }


}
