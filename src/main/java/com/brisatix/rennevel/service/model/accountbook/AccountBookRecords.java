/*
 * Models one page of account-book data: lastRecordTime, a list of per-day Order groups that each
 * hold totals and Transaction rows, and a page-level list of PayWayIcon entries. Transaction
 * implements QMUISection.Model, so its isSameItem, isSameContent and cloneForDiff decide how a
 * section list matches rows, spots changed ones and snapshots them. Row identity rests on
 * transactionSn alone: isSameItem, equals and hashCode all use it, so two transactions with the
 * same transactionSn are one row and equal in hash sets and maps even if every other field
 * differs. Transaction setters return the object so cloneForDiff can copy in one chain.
 */
package com.brisatix.rennevel.service.model.accountbook;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.common.base.Objects;
import com.brisatix.rennevel.data.model.IBean;
import com.brisatix.ui.qmui.widget.section.QMUISection;

import java.io.Serializable;
import java.util.List;

public class AccountBookRecords implements IBean {

    /**
     * Boxed Long rather than long, so it stays null until setLastRecordTime is called, and callers
     * unboxing it must handle null first.
     */
    private Long lastRecordTime;

    /**
     * Per-day groups in whatever order they were set; null until setData is called, and the setter
     * stores the caller's list itself rather than a copy, so later edits to that list show here.
     */
    private List<Order> data;

    /**
     * Each entry pairs a payWay string with a normal and a grey icon; held at page level, separate
     * from the payWayIcon and payWayGreyIcon strings stored on each Transaction.
     */
    private List<PayWayIcon> payWayIcons;

    public Long getLastRecordTime() {
        return lastRecordTime;
    }

    public void setLastRecordTime(Long lastRecordTime) {
        this.lastRecordTime = lastRecordTime;
    }

    public List<Order> getData() {
        return data;
    }

    public void setData(List<Order> data) {
        this.data = data;
    }

    public List<PayWayIcon> getPayWayIcons() {
        return payWayIcons;
    }

    public void setPayWayIcons(List<PayWayIcon> payWayIcons) {
        this.payWayIcons = payWayIcons;
    }

    /**
     * Group of transactions labelled by the day string, with summary counts and amounts stored as
     * given; none of these totals is computed from the transactions list, so they can disagree
     * with it if set inconsistently.
     */
    public static class Order implements IBean {
        private String day;
        private int salesCount;
        private int salesAmount;
        private int storeInTotalCount;
        private int storeInTotalAmount;
        /**
         * Declared long while the other Order amounts are int, so any arithmetic mixing it with
         * storeInTotalAmount or salesAmount widens to long and its result must be held in a long.
         */
        private long storeInRefundAmount;
        private int storeInRefundCount;
        /**
         * Null until set; setTransactions keeps the passed list itself, so the caller and this
         * Order share one list.
         */
        private List<Transaction> transactions;

        public String getDay() {
            return day;
        }

        public int getSalesCount() {
            return salesCount;
        }

        public int getSalesAmount() {
            return salesAmount;
        }

        public int getStoreInTotalCount() {
            return storeInTotalCount;
        }

        public int getStoreInTotalAmount() {
            return storeInTotalAmount;
        }

        public long getStoreInRefundAmount() {
            return storeInRefundAmount;
        }

        public int getStoreInRefundCount() {
            return storeInRefundCount;
        }

        public List<Transaction> getTransactions() {
            return transactions;
        }

        public void setTransactions(List<Transaction> transactions) {
            this.transactions = transactions;
        }

        public void setDay(String day) {
            this.day = day;
        }

        public void setSalesCount(int salesCount) {
            this.salesCount = salesCount;
        }

        public void setSalesAmount(int salesAmount) {
            this.salesAmount = salesAmount;
        }

        public void setStoreInTotalCount(int storeInTotalCount) {
            this.storeInTotalCount = storeInTotalCount;
        }

        public void setStoreInTotalAmount(int storeInTotalAmount) {
            this.storeInTotalAmount = storeInTotalAmount;
        }

        public void setStoreInRefundAmount(long storeInRefundAmount) {
            this.storeInRefundAmount = storeInRefundAmount;
        }

        public void setStoreInRefundCount(int storeInRefundCount) {
            this.storeInRefundCount = storeInRefundCount;
        }

        /**
         * One row in a day group. It implements QMUISection.Model with itself as the type
         * parameter, so the section list compares Transaction against Transaction; it is also the
         * only class in this file that implements Serializable, so serializing an instance needs
         * its discountIconList to be a serializable List at runtime.
         */
        public static class Transaction implements Serializable, IBean, QMUISection.Model<Transaction> {

            private String transactionSn;

            private String orderSn;

            /**
             * totalFee and actualReceiveAmount are long while sqbDiscount and outerDiscount are
             * int; no method here derives one from the others, so whoever sets them must keep them
             * consistent.
             */
            private long totalFee;

            private long actualReceiveAmount;

            private int sqbDiscount;

            private int outerDiscount;

            private String storeName;

            private String storeSn;

            private String storeId;

            private String merchantId;

            /**
             * status and type are the only fields isSameContent compares, so a change to either is
             * what marks a row as changed in the section list.
             */
            private int status;

            private int type;

            private String operatorName;

            private String day;

            private long finishTime;

            private long ctime;

            /**
             * Initialised to "DEFAULT" instead of null, so a freshly constructed Transaction
             * reports a non-null payWay; setPayWay(null) still overwrites it with null.
             */
            private String payWay = "DEFAULT";

            private String payAccount;

            private int subPayWay;

            private String detailUrl;

            /**
             * Same names and int types as the Order fields, but nothing in this file adds a day's
             * transactions up into its Order.
             */
            private int salesCount;

            private int salesAmount;

            /**
             * setDiscountIconList stores the given reference, and cloneForDiff passes this same
             * reference on, so an original and its clone share one list and an in-place edit shows
             * in both.
             */
            private List<String> discountIconList;

            private String payWayIcon;

            private String payWayGreyIcon;

            private String tag;

            /**
             * Starts at 0 and is copied by cloneForDiff, but isSameContent ignores it, so changing
             * only viewType leaves a row reported as unchanged.
             */
            private int viewType = 0;

            private int category;

            public String getTransactionSn() {
                return transactionSn;
            }

            /**
             * Setters return this so calls chain, as in cloneForDiff; they do no validation, so
             * null or negative values are stored as given.
             */
            public Transaction setTransactionSn(String transactionSn) {
                this.transactionSn = transactionSn;
                return this;
            }

            public String getOrderSn() {
                return orderSn;
            }

            public Transaction setOrderSn(String orderSn) {
                this.orderSn = orderSn;
                return this;
            }

            public long getTotalFee() {
                return totalFee;
            }

            public Transaction setTotalFee(long totalFee) {
                this.totalFee = totalFee;
                return this;
            }

            public long getActualReceiveAmount() {
                return actualReceiveAmount;
            }

            public Transaction setActualReceiveAmount(long actualReceiveAmount) {
                this.actualReceiveAmount = actualReceiveAmount;
                return this;
            }

            public int getSqbDiscount() {
                return sqbDiscount;
            }

            public Transaction setSqbDiscount(int sqbDiscount) {
                this.sqbDiscount = sqbDiscount;
                return this;
            }

            public int getOuterDiscount() {
                return outerDiscount;
            }

            public Transaction setOuterDiscount(int outerDiscount) {
                this.outerDiscount = outerDiscount;
                return this;
            }

            public String getStoreName() {
                return storeName;
            }

            public Transaction setStoreName(String storeName) {
                this.storeName = storeName;
                return this;
            }

            public String getStoreSn() {
                return storeSn;
            }

            public Transaction setStoreSn(String storeSn) {
                this.storeSn = storeSn;
                return this;
            }

            public String getStoreId() {
                return storeId;
            }

            public Transaction setStoreId(String storeId) {
                this.storeId = storeId;
                return this;
            }

            public String getMerchantId() {
                return merchantId;
            }

            public Transaction setMerchantId(String merchantId) {
                this.merchantId = merchantId;
                return this;
            }

            public int getStatus() {
                return status;
            }

            public Transaction setStatus(int status) {
                this.status = status;
                return this;
            }

            public int getType() {
                return type;
            }

            public Transaction setType(int type) {
                this.type = type;
                return this;
            }

            public String getOperatorName() {
                return operatorName;
            }

            public Transaction setOperatorName(String operatorName) {
                this.operatorName = operatorName;
                return this;
            }

            public String getDay() {
                return day;
            }

            public Transaction setDay(String day) {
                this.day = day;
                return this;
            }

            public long getFinishTime() {
                return finishTime;
            }

            public Transaction setFinishTime(long finishTime) {
                this.finishTime = finishTime;
                return this;
            }

            public long getCtime() {
                return ctime;
            }

            public Transaction setCtime(long ctime) {
                this.ctime = ctime;
                return this;
            }

            public String getPayWay() {
                return payWay;
            }

            public Transaction setPayWay(String payWay) {
                this.payWay = payWay;
                return this;
            }

            public String getPayAccount() {
                return payAccount;
            }

            public Transaction setPayAccount(String payAccount) {
                this.payAccount = payAccount;
                return this;
            }

            public int getSubPayWay() {
                return subPayWay;
            }

            public Transaction setSubPayWay(int subPayWay) {
                this.subPayWay = subPayWay;
                return this;
            }

            public String getDetailUrl() {
                return detailUrl;
            }

            public Transaction setDetailUrl(String detailUrl) {
                this.detailUrl = detailUrl;
                return this;
            }

            public int getSalesCount() {
                return salesCount;
            }

            public Transaction setSalesCount(int salesCount) {
                this.salesCount = salesCount;
                return this;
            }

            public int getSalesAmount() {
                return salesAmount;
            }

            public Transaction setSalesAmount(int salesAmount) {
                this.salesAmount = salesAmount;
                return this;
            }

            public List<String> getDiscountIconList() {
                return discountIconList;
            }

            public Transaction setDiscountIconList(List<String> discountIconList) {
                this.discountIconList = discountIconList;
                return this;
            }

            public String getPayWayIcon() {
                return payWayIcon;
            }

            public Transaction setPayWayIcon(String payWayIcon) {
                this.payWayIcon = payWayIcon;
                return this;
            }

            public String getPayWayGreyIcon() {
                return payWayGreyIcon;
            }

            public Transaction setPayWayGreyIcon(String payWayGreyIcon) {
                this.payWayGreyIcon = payWayGreyIcon;
                return this;
            }

            public int getViewType() {
                return viewType;
            }

            public Transaction setViewType(int viewType) {
                this.viewType = viewType;
                return this;
            }

            public String getTag() {
                return tag;
            }

            public Transaction setTag(String tag) {
                this.tag = tag;
                return this;
            }

            public int getCategory() {
                return category;
            }

            public Transaction setCategory(int category) {
                this.category = category;
                return this;
            }

            /**
             * Two rows are the same item when transactionSn matches. TextUtils.equals returns true
             * for two nulls, so two transactions that both lack a transactionSn are treated as the
             * same item.
             */
            @Override
            public boolean isSameItem(@NonNull Transaction transaction) {
                return TextUtils.equals(transactionSn, transaction.transactionSn);
            }

            /**
             * Only status and type are compared: if two versions differ just in totalFee, say 100
             * against 200, this still returns true and the row counts as unchanged.
             */
            @Override
            public boolean isSameContent(@NonNull Transaction transaction) {
                return this.status == transaction.status && this.type == transaction.type;
            }

            /**
             * Returns a new Transaction filled through the chained setters from this object's
             * fields; strings are immutable, but discountIconList is passed by reference, so the
             * result is not a deep copy.
             */
            @NonNull
            @Override
            public Transaction cloneForDiff() {
                Transaction transaction =  new Transaction();
                transaction.setTransactionSn(transactionSn)
                .setOrderSn(orderSn)
                .setTotalFee(totalFee)
                .setSqbDiscount(sqbDiscount)
                .setOuterDiscount(outerDiscount)
                .setActualReceiveAmount(actualReceiveAmount)
                .setStoreName(storeName)
                .setStoreSn(storeSn)
                .setStoreId(storeId)
                .setMerchantId(merchantId)
                .setStatus(status)
                .setType(type)
                .setOperatorName(operatorName)
                .setSubPayWay(subPayWay)
                .setFinishTime(finishTime)
                .setCtime(ctime)
                .setDetailUrl(detailUrl)
                .setDiscountIconList(discountIconList)
                .setDay(day)
                .setPayWayIcon(payWayIcon)
                .setPayWayGreyIcon(payWayGreyIcon)
                .setSalesAmount(salesAmount)
                .setSalesCount(salesCount)
                .setViewType(viewType)
                .setTag(tag)
                .setCategory(category);
                return transaction;
            }

            /**
             * Hashes transactionSn alone, matching equals, so equal transactions always share a
             * hash code; Guava's Objects.hashCode accepts a null transactionSn without throwing.
             */
            @Override
            public int hashCode() {
                return Objects.hashCode(transactionSn);
            }

            /**
             * Requires the exact same runtime class, so a subclass instance never equals a plain
             * Transaction, then defers to isSameItem, making equality a transactionSn comparison.
             */
            @Override
            public boolean equals(@Nullable Object o) {
                if (this == o) return true;
                if (o == null || getClass() != o.getClass()) return false;
                // The cast cannot fail here because the class check above has already matched.
                return this.isSameItem((Transaction) o);
            }
        }


    }

    /**
     * Pairs a payWay string with a normal and a grey icon string. Transaction has fields of the
     * same three names, but nothing in this file copies values between the two classes.
     */
    public static class PayWayIcon implements IBean {
        private String payWay;
        private String payWayIcon;
        private String payWayGreyIcon;

        public String getPayWay() {
            return payWay;
        }

        public void setPayWay(String payWay) {
            this.payWay = payWay;
        }

        public String getPayWayIcon() {
            return payWayIcon;
        }

        public void setPayWayIcon(String payWayIcon) {
            this.payWayIcon = payWayIcon;
        }

        public String getPayWayGreyIcon() {
            return payWayGreyIcon;
        }

        public void setPayWayGreyIcon(String payWayGreyIcon) {
            this.payWayGreyIcon = payWayGreyIcon;
        }
    }
}
