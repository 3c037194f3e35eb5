/*
 * Holds one trade summary and a list of per-unit trade figures, with every count and amount kept
 * as a long. Each unit also carries an item type that chooses between two list layouts and starts
 * at 0. Units take their identity from id alone through equals and hashCode, so a unit whose
 * figures change still equals its earlier copy. isSame compares every field to tell whether a
 * matched unit's content actually differs.
 */
package com.brisatix.rennevel.ui.main.domain.model;

import com.brisatix.util.model.BrisatixBean;

import java.util.List;
import java.util.Objects;

public class GroupTodayTradeInfo extends BrisatixBean {
    /**
     * Both fields are null until populated, and this class has no setter for either of them.
     */
    private List<GroupTradeUnit> childUnit;
    private Summary summary;

    public List<GroupTradeUnit> getChildUnit() {
        return childUnit;
    }

    public Summary getSummary() {
        return summary;
    }

    public static class Summary extends BrisatixBean {
        private long tradeAmount;
        private long storeInAmount;
        private long tradeNum;
        private long buyerCount;
        private long tradeRefundAmount;
        private long mchFavorableAmount;
        private long storeInCount;
        private String showSummaryDetailUrl;

        public long getBuyerCount() {
            return buyerCount;
        }

        public long getMchFavorableAmount() {
            return mchFavorableAmount;
        }

        public long getStoreInAmount() {
            return storeInAmount;
        }

        public long getStoreInCount() {
            return storeInCount;
        }

        public long getTradeAmount() {
            return tradeAmount;
        }

        public long getTradeNum() {
            return tradeNum;
        }

        public long getTradeRefundAmount() {
            return tradeRefundAmount;
        }

        public String getShowSummaryDetailUrl() {
            return showSummaryDetailUrl;
        }
    }

    /**
     * 品牌主列表和账单看板列表的条目UI不同，这里构造成通用的实体
     * itemType，0：品牌主item Ui类型；1：账单看板条目UI类型
     */
    public static class GroupTradeUnit extends BrisatixBean {
        /**
         * Changed through the chained setItemType. The only other chained setters cover
         * tradeAmount and tradeNum, so the remaining figures cannot be changed through this class.
         */
        private int itemType = 0;
        private long tradeAmount;
        private long storeInAmount;
        private long tradeNum;
        private long buyerCount;
        private long tradeRefundAmount;
        private long latestTime;
        private long mchFavorableAmount;
        private String id;
        private String name;
        private long storeInCount;

        public GroupTradeUnit setItemType(int itemType) {
            this.itemType = itemType;
            return this;
        }

        public GroupTradeUnit setTradeAmount(long tradeAmount) {
            this.tradeAmount = tradeAmount;
            return this;
        }

        public GroupTradeUnit setTradeNum(long tradeNum) {
            this.tradeNum = tradeNum;
            return this;
        }

        public long getBuyerCount() {
            return buyerCount;
        }

        public long getLatestTime() {
            return latestTime;
        }

        public long getMchFavorableAmount() {
            return mchFavorableAmount;
        }

        public String getId() {
            return id;
        }

        public int getItemType() {
            return itemType;
        }

        public String getName() {
            return name;
        }

        public long getStoreInAmount() {
            return storeInAmount;
        }

        public long getStoreInCount() {
            return storeInCount;
        }

        public long getTradeAmount() {
            return tradeAmount;
        }

        public long getTradeNum() {
            return tradeNum;
        }

        public long getTradeRefundAmount() {
            return tradeRefundAmount;
        }

        @Override
        public boolean equals(Object o) {
//            断言重写了equals()，那么也必须重写hashCode()

            if (this == o) return true;
            // Uses getClass rather than instanceof, so a subclass instance never equals a
            // GroupTradeUnit, even when the ids match.
            if (o == null || getClass() != o.getClass()) return false;
            GroupTradeUnit that = (GroupTradeUnit) o;
            // Only id counts here: two units with id "a" and trade amounts of 100 and 200 are
            // equal. Two units whose ids are both null are also equal, because Objects.equals
            // treats two nulls as equal.
            return  Objects.equals(id, that.id);
        }

        /**
         * Returns true only when every field matches, including itemType and name. For example,
         * the units with id "a" and amounts of 100 and 200 are equal under equals but not the same
         * here. This method overrides nothing, so collections never call it on their own.
         */
        public boolean isSame(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            GroupTradeUnit that = (GroupTradeUnit) o;
            return tradeAmount == that.tradeAmount &&
                    storeInAmount == that.storeInAmount &&
                    tradeNum == that.tradeNum &&
                    buyerCount == that.buyerCount &&
                    tradeRefundAmount == that.tradeRefundAmount &&
                    latestTime == that.latestTime &&
                    mchFavorableAmount == that.mchFavorableAmount &&
                    storeInCount == that.storeInCount &&
                    itemType == that.itemType &&
                    Objects.equals(id, that.id) &&
                    Objects.equals(name, that.name);
        }

        /**
         * Hashes only the id, matching equals, so equal units always produce the same hash; a null
         * id also hashes to one fixed value.
         */
        @Override
        public int hashCode() {
//            断言重写了equals()，那么也必须重写hashCode()
            return Objects.hash(id);
        }

        @Override
        public String toString() {
            // Prints every field, with itemType placed last even though it is declared first.
            return "GroupTradeUnit{" +
                    "tradeAmount=" + tradeAmount +
                    ", storeInAmount=" + storeInAmount +
                    ", tradeNum=" + tradeNum +
                    ", buyerCount=" + buyerCount +
                    ", tradeRefundAmount=" + tradeRefundAmount +
                    ", latestTime=" + latestTime +
                    ", mchFavorableAmount=" + mchFavorableAmount +
                    ", id='" + id + '\'' +
                    ", name='" + name + '\'' +
                    ", storeInCount=" + storeInCount +
                    ", itemType=" + itemType +
                    '}';
        }
    }
}
