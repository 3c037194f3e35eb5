/*
 * Holds an account report response: one summary of totals plus three lists of rows broken down by
 * payment channel, by store and by time unit, with each row type as a nested class. All of these
 * classes are plain data holders whose setters return this, so values can be chained, e.g. new
 * AccountSummaryReportBean().setTradeCount(2).setTradeAmount(500). Getters return stored values
 * and references as they are. A field the response omits keeps its Java default: 0 for numbers and
 * null for strings, lists and nested objects.
 */
package com.brisatix.rennevel.ui.main.domain.model;

import com.brisatix.rennevel.data.model.IBean;

import java.util.List;

/**
 * Top-level model returned by the report calls; each of its four parts is null when the response
 * omits it, so check before dereferencing or iterating.
 */
public class AccountReport implements IBean {

    private AccountSummaryReportBean accountSummaryReport;
    private List<IncomePayWayReportsBean> incomePayWayReports;
    private List<IncomeStoreReportsBean> incomeStoreReports;
    private List<IncomeTimeUnitReportsBean> incomeTimeUnitReports;

    /**
     * Returns the stored summary object itself, so changes a caller makes to it show up in this
     * report as well.
     */
    public AccountSummaryReportBean getAccountSummaryReport() {
        return accountSummaryReport;
    }

    /**
     * Hands back the list reference as stored, with no copy; rows added or removed through it
     * change this report.
     */
    public List<IncomePayWayReportsBean> getIncomePayWayReports() {
        return incomePayWayReports;
    }

    public List<IncomeStoreReportsBean> getIncomeStoreReports() {
        return incomeStoreReports;
    }

    public List<IncomeTimeUnitReportsBean> getIncomeTimeUnitReports() {
        return incomeTimeUnitReports;
    }

    /**
     * Stores the given object by reference and returns this for chaining; passing null clears the
     * summary.
     */
    public AccountReport setAccountSummaryReport(AccountSummaryReportBean accountSummaryReport) {
        this.accountSummaryReport = accountSummaryReport;
        return this;
    }

    /**
     * Keeps the caller's list itself rather than a copy, so later edits to that list are seen
     * through getIncomePayWayReports.
     */
    public AccountReport setIncomePayWayReports(List<IncomePayWayReportsBean> incomePayWayReports) {
        this.incomePayWayReports = incomePayWayReports;
        return this;
    }

    public AccountReport setIncomeStoreReports(List<IncomeStoreReportsBean> incomeStoreReports) {
        this.incomeStoreReports = incomeStoreReports;
        return this;
    }

    public AccountReport setIncomeTimeUnitReports(List<IncomeTimeUnitReportsBean> incomeTimeUnitReports) {
        this.incomeTimeUnitReports = incomeTimeUnitReports;
        return this;
    }

    /**
     * Totals for the whole requested range: amounts are long and counts are int, whereas the
     * breakdown rows below hold most of the same figures as double.
     */
    public static class AccountSummaryReportBean implements IBean {
            /**
             *  买家数(人)
             */
            private int buyerCount;
            /**
             *  结算金额
             */
            private long clearingAmount;
        /**
         *  到账金额
         */
        private long receivedAmount;
            /**
             *  退款金额
             */
            private long refundAmount;
            /**
             *  退款笔数
             */
            private int refundCount;
            /**
             *  交易金额
             */
            private long tradeAmount;
            /**
             *  交易笔数
             */
            private int tradeCount;
            /**
             *  手续费
             */
            private long tradeFee;
            /**
             *  平台优惠金额
             */
            private long brisatixFavorableAmount;
            /**
             *  平台优惠交易金额
             */
            private long brisatixFavorableTradeAmount;
            /**
             *  平台优惠交易笔数
             */
            private int brisatixFavorableTradeCount;

        public int getBuyerCount() {
            return buyerCount;
        }

        public long getClearingAmount() {
            return clearingAmount;
        }

        public long getReceivedAmount() {
            return receivedAmount;
        }

        public long getRefundAmount() {
            return refundAmount;
        }

        public int getRefundCount() {
            return refundCount;
        }

        /**
         * With long amounts and int counts, dividing getTradeAmount() by getTradeCount() is
         * integer division: 1000 / 3 gives 333, and a count of 0 throws ArithmeticException.
         */
        public long getTradeAmount() {
            return tradeAmount;
        }

        public int getTradeCount() {
            return tradeCount;
        }

        /**
         * The fee is a long like the amounts, so subtracting it from getTradeAmount() stays exact
         * integer arithmetic with no rounding.
         */
        public long getTradeFee() {
            return tradeFee;
        }

        public long getBrisatixFavorableAmount() {
            return brisatixFavorableAmount;
        }

        public long getBrisatixFavorableTradeAmount() {
            return brisatixFavorableTradeAmount;
        }

        /**
         * This count is int here but double in IncomeTimeUnitReportsBean, so comparing summed time
         * rows with the summary means converting one side, e.g. (int) 4.0 == 4.
         */
        public int getBrisatixFavorableTradeCount() {
            return brisatixFavorableTradeCount;
        }

        /**
         * Each setter assigns one field and returns this, so a whole summary can be filled in one
         * chained expression.
         */
        public AccountSummaryReportBean setBuyerCount(int buyerCount) {
            this.buyerCount = buyerCount;
            return this;
        }

        public AccountSummaryReportBean setClearingAmount(long clearingAmount) {
            this.clearingAmount = clearingAmount;
            return this;
        }

        public AccountSummaryReportBean setReceivedAmount(long receivedAmount) {
            this.receivedAmount = receivedAmount;
            return this;
        }

        public AccountSummaryReportBean setRefundAmount(long refundAmount) {
            this.refundAmount = refundAmount;
            return this;
        }

        public AccountSummaryReportBean setRefundCount(int refundCount) {
            this.refundCount = refundCount;
            return this;
        }

        public AccountSummaryReportBean setTradeAmount(long tradeAmount) {
            this.tradeAmount = tradeAmount;
            return this;
        }

        public AccountSummaryReportBean setTradeCount(int tradeCount) {
            this.tradeCount = tradeCount;
            return this;
        }

        public AccountSummaryReportBean setTradeFee(long tradeFee) {
            this.tradeFee = tradeFee;
            return this;
        }

        public AccountSummaryReportBean setBrisatixFavorableAmount(long brisatixFavorableAmount) {
            this.brisatixFavorableAmount = brisatixFavorableAmount;
            return this;
        }

        public AccountSummaryReportBean setBrisatixFavorableTradeAmount(long brisatixFavorableTradeAmount) {
            this.brisatixFavorableTradeAmount = brisatixFavorableTradeAmount;
            return this;
        }

        public AccountSummaryReportBean setBrisatixFavorableTradeCount(int brisatixFavorableTradeCount) {
            this.brisatixFavorableTradeCount = brisatixFavorableTradeCount;
            return this;
        }
    }

    /**
     * One row per payment channel; every numeric field is double, so a channel code of 3 reads
     * back as 3.0, and String.valueOf gives "3.0", not "3".
     */
    public static class IncomePayWayReportsBean implements IBean {
        /**
         *  通道类型
         */
        private double payWay;
        /**
         *  通道
         */
        private String payWayName;
        /**
         *  交易金额
         */
        private double tradeAmount;
        /**
         *  交易笔数
         */
        private double tradeCount;

        /**
         * Comparing the code to an int widens the int, so getPayWay() == 3 is true for 3.0;
         * casting with (int) drops any fraction, turning 3.7 into 3.
         */
        public double getPayWay() {
            return payWay;
        }

        public String getPayWayName() {
            return payWayName;
        }

        public double getTradeAmount() {
            return tradeAmount;
        }

        public double getTradeCount() {
            return tradeCount;
        }

        /**
         * Returns this, so a row can be built in a chain such as new
         * IncomePayWayReportsBean().setPayWay(3).setTradeCount(7), where the int arguments widen
         * to double.
         */
        public IncomePayWayReportsBean setPayWay(double payWay) {
            this.payWay = payWay;
            return this;
        }

        public IncomePayWayReportsBean setPayWayName(String payWayName) {
            this.payWayName = payWayName;
            return this;
        }

        public IncomePayWayReportsBean setTradeAmount(double tradeAmount) {
            this.tradeAmount = tradeAmount;
            return this;
        }

        public IncomePayWayReportsBean setTradeCount(double tradeCount) {
            this.tradeCount = tradeCount;
            return this;
        }
    }

    /**
     * One row per store, identified by storeId as a string; amounts, fee and count are doubles,
     * unlike the long and int totals in AccountSummaryReportBean.
     */
    public static class IncomeStoreReportsBean implements IBean {
        /**
         *  到账金额
         */
        private double receivedAmount;
        /**
         *  门店名称
         */
        private String storeName;
        /**
         *  交易手续费
         */
        private double tradeFee;
        /**
         *  门店id
         */
        private String storeId;
        /**
         *  结算金额
         */
        private double clearingAmount;
        /**
         *  交易金额
         */
        private double tradeAmount;
        /**
         *  交易笔数
         */
        private double tradeCount;

        public double getClearingAmount() {
            return clearingAmount;
        }

        public double getReceivedAmount() {
            return receivedAmount;
        }

        /**
         * The row's id is a String, so rows for the same store are matched with equals, not ==.
         */
        public String getStoreId() {
            return storeId;
        }

        public String getStoreName() {
            return storeName;
        }

        /**
         * Since both values are double, tradeAmount / tradeCount never throws: 1000.0 / 3.0 gives
         * about 333.33, and a count of 0.0 gives Infinity, or NaN when the amount is also 0.
         */
        public double getTradeAmount() {
            return tradeAmount;
        }

        public double getTradeCount() {
            return tradeCount;
        }

        public double getTradeFee() {
            return tradeFee;
        }

        public IncomeStoreReportsBean setClearingAmount(double clearingAmount) {
            this.clearingAmount = clearingAmount;
            return this;
        }

        public IncomeStoreReportsBean setReceivedAmount(double receivedAmount) {
            this.receivedAmount = receivedAmount;
            return this;
        }

        public IncomeStoreReportsBean setStoreId(String storeId) {
            this.storeId = storeId;
            return this;
        }

        public IncomeStoreReportsBean setStoreName(String storeName) {
            this.storeName = storeName;
            return this;
        }

        public IncomeStoreReportsBean setTradeAmount(double tradeAmount) {
            this.tradeAmount = tradeAmount;
            return this;
        }

        public IncomeStoreReportsBean setTradeCount(double tradeCount) {
            this.tradeCount = tradeCount;
            return this;
        }

        public IncomeStoreReportsBean setTradeFee(double tradeFee) {
            this.tradeFee = tradeFee;
            return this;
        }
    }

    /**
     * The row carries several time fields (hour, date, month, year and weekSpan), and the response
     * decides which are filled. An unfilled number reads 0, so an hour of 0 cannot be told apart
     * from an absent one.
     */
    public static class IncomeTimeUnitReportsBean implements IBean {
                /**
                 *  买家数(人)
                 */
                private double buyerCount;
                /**
                 *  结算金额
                 */
                private double clearingAmount;
                /**
                 *  到账金额
                 */
                private double receivedAmount;
                /**
                 *  入库退货金额
                 */
                private long storeInRefundAmount;
                /**
                 *  退货入库笔数
                 */
                private int storeInRefundCount;
                /**
                 *  入库总金额
                 */
                private long storeInTotalAmount;
                /**
                 *  入库总笔数
                 */
                private int storeInTotalCount;
                /**
                 *  交易金额
                 */
                private long tradeAmount;
                /**
                 *  交易笔数
                 */
                private int tradeCount;
        /**
         * tradeDate stays a raw string; nothing in this class parses it or checks its format.
         */
        private String tradeDate;
            /**
             *  交易手续费
             */
            private long tradeFee;
            /**
             *  交易小时
             */
            private double tradeHour;
        /**
         *  月
         */
        private double tradeMonth;
        /**
         *  年
         */
        private double tradeYear;
        /**
         * Nested week range, null unless the response includes it.
         */
        private WeekSpanBean weekSpan;
            /**
             *  平台优惠金额
             */
            private double brisatixFavorableAmount;
            /**
             *  平台优惠交易金额
             */
            private double brisatixFavorableTradeAmount;
            /**
             *  平台优惠交易笔数
             */
            private double brisatixFavorableTradeCount;


        public double getBuyerCount() {
            return buyerCount;
        }

        public double getClearingAmount() {
            return clearingAmount;
        }

        public double getReceivedAmount() {
            return receivedAmount;
        }

        /**
         * The store-in figures use long and int like the summary totals, not the double used by
         * the neighbouring clearing and received amounts.
         */
        public long getStoreInRefundAmount() {
            return storeInRefundAmount;
        }

        public int getStoreInRefundCount() {
            return storeInRefundCount;
        }

        public long getStoreInTotalAmount() {
            return storeInTotalAmount;
        }

        public int getStoreInTotalCount() {
            return storeInTotalCount;
        }

        /**
         * Types are mixed within this row: tradeAmount is long but clearingAmount is double, so an
         * expression combining them is computed in double, e.g. 500L - 12.5 gives 487.5.
         */
        public long getTradeAmount() {
            return tradeAmount;
        }

        /**
         * tradeCount is int here while buyerCount and brisatixFavorableTradeCount are double, so
         * adding these counts together yields a double.
         */
        public int getTradeCount() {
            return tradeCount;
        }

        public String getTradeDate() {
            return tradeDate;
        }

        public long getTradeFee() {
            return tradeFee;
        }

        /**
         * Time parts are doubles, so hour 9 reads 9.0; cast it to int before using it as an index
         * or in a switch, since switch does not accept double.
         */
        public double getTradeHour() {
            return tradeHour;
        }

        public double getTradeMonth() {
            return tradeMonth;
        }

        public double getTradeYear() {
            return tradeYear;
        }

        public WeekSpanBean getWeekSpan() {
            return weekSpan;
        }

        public double getBrisatixFavorableAmount() {
            return brisatixFavorableAmount;
        }

        public double getBrisatixFavorableTradeAmount() {
            return brisatixFavorableTradeAmount;
        }

        public double getBrisatixFavorableTradeCount() {
            return brisatixFavorableTradeCount;
        }

        /**
         * Setter parameter types mirror the fields, so setTradeAmount takes a long and
         * setBuyerCount a double; passing 2.5 to setTradeAmount does not compile without a cast.
         */
        public IncomeTimeUnitReportsBean setBuyerCount(double buyerCount) {
            this.buyerCount = buyerCount;
            return this;
        }

        public IncomeTimeUnitReportsBean setClearingAmount(double clearingAmount) {
            this.clearingAmount = clearingAmount;
            return this;
        }

        public IncomeTimeUnitReportsBean setReceivedAmount(double receivedAmount) {
            this.receivedAmount = receivedAmount;
            return this;
        }

        public IncomeTimeUnitReportsBean setStoreInRefundAmount(long storeInRefundAmount) {
            this.storeInRefundAmount = storeInRefundAmount;
            return this;
        }

        public IncomeTimeUnitReportsBean setStoreInRefundCount(int storeInRefundCount) {
            this.storeInRefundCount = storeInRefundCount;
            return this;
        }

        public IncomeTimeUnitReportsBean setStoreInTotalAmount(long storeInTotalAmount) {
            this.storeInTotalAmount = storeInTotalAmount;
            return this;
        }

        public IncomeTimeUnitReportsBean setStoreInTotalCount(int storeInTotalCount) {
            this.storeInTotalCount = storeInTotalCount;
            return this;
        }

        public IncomeTimeUnitReportsBean setTradeAmount(long tradeAmount) {
            this.tradeAmount = tradeAmount;
            return this;
        }

        public IncomeTimeUnitReportsBean setTradeCount(int tradeCount) {
            this.tradeCount = tradeCount;
            return this;
        }

        public IncomeTimeUnitReportsBean setTradeDate(String tradeDate) {
            this.tradeDate = tradeDate;
            return this;
        }

        public IncomeTimeUnitReportsBean setTradeFee(long tradeFee) {
            this.tradeFee = tradeFee;
            return this;
        }

        public IncomeTimeUnitReportsBean setTradeHour(double tradeHour) {
            this.tradeHour = tradeHour;
            return this;
        }

        public IncomeTimeUnitReportsBean setTradeMonth(double tradeMonth) {
            this.tradeMonth = tradeMonth;
            return this;
        }

        public IncomeTimeUnitReportsBean setTradeYear(double tradeYear) {
            this.tradeYear = tradeYear;
            return this;
        }

        /**
         * Stores the week range by reference; passing null removes it.
         */
        public IncomeTimeUnitReportsBean setWeekSpan(WeekSpanBean weekSpan) {
            this.weekSpan = weekSpan;
            return this;
        }

        public IncomeTimeUnitReportsBean setBrisatixFavorableAmount(double brisatixFavorableAmount) {
            this.brisatixFavorableAmount = brisatixFavorableAmount;
            return this;
        }

        public IncomeTimeUnitReportsBean setBrisatixFavorableTradeAmount(double brisatixFavorableTradeAmount) {
            this.brisatixFavorableTradeAmount = brisatixFavorableTradeAmount;
            return this;
        }

        public IncomeTimeUnitReportsBean setBrisatixFavorableTradeCount(double brisatixFavorableTradeCount) {
            this.brisatixFavorableTradeCount = brisatixFavorableTradeCount;
            return this;
        }

        /**
         * Holds the start and end of a week as strings, plus its year, month and week-of-month as
         * doubles; nothing here checks that start precedes end or that the numbers agree with the
         * dates.
         */
        public static class WeekSpanBean implements IBean {
                private double month;
                private String weekEndDate;
                private double weekOfMonth;
                private String weekStartDate;
                private double year;

            /**
             * month and year are doubles, so formatting them directly gives "5.0" rather than "5".
             */
            public double getMonth() {
                return month;
            }

            public String getWeekEndDate() {
                return weekEndDate;
            }

            /**
             * Returns a double, so week 2 of a month reads 2.0.
             */
            public double getWeekOfMonth() {
                return weekOfMonth;
            }

            public String getWeekStartDate() {
                return weekStartDate;
            }

            public double getYear() {
                return year;
            }

            /**
             * Setters return this, so a span can be built as new
             * WeekSpanBean().setWeekOfMonth(2).setMonth(5), with the int arguments widening to
             * double.
             */
            public WeekSpanBean setMonth(double month) {
                this.month = month;
                return this;
            }

            public WeekSpanBean setWeekEndDate(String weekEndDate) {
                this.weekEndDate = weekEndDate;
                return this;
            }

            public WeekSpanBean setWeekOfMonth(double weekOfMonth) {
                this.weekOfMonth = weekOfMonth;
                return this;
            }

            public WeekSpanBean setWeekStartDate(String weekStartDate) {
                this.weekStartDate = weekStartDate;
                return this;
            }

            public WeekSpanBean setYear(double year) {
                this.year = year;
                return this;
            }
        }
    }
}
