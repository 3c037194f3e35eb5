/*
 * Mutable holder for one day's entry in the account book list: an expand flag, a state, that day's
 * transactions, a last record time, an old first visible position and a "more" flag. Every setter
 * returns this, so calls can be chained, as in new DateItemEntry().setExpand(true).setMore(false).
 * equals, hashCode and toString all use the same six fields, so two entries with equal field
 * values are interchangeable as map keys until one of them is changed.
 */
package app.accountbook.date;

import com.brisatix.rennevel.service.model.accountbook.AccountBookRecords;
import com.brisatix.rennevel.ui.accountbook.date.DateItemState;

import java.util.List;

import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.experimental.Accessors;

/**
 * 日账单实体类
 */
@Data
@Accessors(chain = true)
@NoArgsConstructor
public class DateItemEntry {

    /**
     * Compared directly in equals and hashed as 79 when true and 97 when false.
     */
    public boolean expand;

    public DateItemState state;

    /**
     * The setter stores the caller's list itself, so later changes to that list show up here and
     * in equals and hashCode, which compare element by element.
     */
    public List<AccountBookRecords.Order.Transaction> transactions;

    /**
     * Boxed so it may be null; equals treats two nulls as equal and hashCode uses 43 for null.
     */
    public Long lastRecordTime;

    public int oldFirstVisiblePosition;

    public boolean more;

    /**
     * equals calls other.canEqual(this), so a subclass that overrides this can refuse equality
     * with a plain entry and keep equals symmetric.
     */
    public boolean canEqual(final Object other) {
        return other instanceof DateItemEntry;
    }

    public Long getLastRecordTime() {
        return this.lastRecordTime;
    }

    public int getOldFirstVisiblePosition() {
        return this.oldFirstVisiblePosition;
    }

    public DateItemState getState() {
        return this.state;
    }

    public List<AccountBookRecords.Order.Transaction> getTransactions() {
        return this.transactions;
    }

    /**
     * Fields are checked in declaration order and the first mismatch returns false; null state,
     * transactions or lastRecordTime equal only another null.
     */
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof DateItemEntry)) return false;
        final DateItemEntry other = (DateItemEntry) o;
        if (!other.canEqual(this)) return false;
        if (this.isExpand() != other.isExpand()) return false;
        final Object this$state = this.getState();
        final Object other$state = other.getState();
        if (this$state == null ? other$state != null : !this$state.equals(other$state)) return false;
        final Object this$transactions = this.getTransactions();
        final Object other$transactions = other.getTransactions();
        if (this$transactions == null ? other$transactions != null : !this$transactions.equals(other$transactions))
            return false;
        final Object this$lastRecordTime = this.getLastRecordTime();
        final Object other$lastRecordTime = other.getLastRecordTime();
        if (this$lastRecordTime == null ? other$lastRecordTime != null : !this$lastRecordTime.equals(other$lastRecordTime))
            return false;
        if (this.getOldFirstVisiblePosition() != other.getOldFirstVisiblePosition()) return false;
        if (this.isMore() != other.isMore()) return false;
        return true;
    }

    public boolean isExpand() {
        return this.expand;
    }

    public boolean isMore() {
        return this.more;
    }

    public DateItemEntry setExpand(final boolean expand) {
        this.expand = expand;
        return this;
    }

    /**
     * Folds the fields with multiplier 59, letting int overflow wrap. For all-null fields, false
     * flags and position 0: 156, 9247, 545616, 32191387, 1899291833, then 112058218244 wraps to
     * 389068548. Changing a field after the entry is put in a hash set changes this value, so the
     * set can no longer find it.
     */
    public int hashCode() {
        int PRIME = 59;
        int result = 1;
        result = result * PRIME + (this.isExpand() ? 79 : 97);
        final Object $state = this.getState();
        result = result * PRIME + ($state == null ? 43 : $state.hashCode());
        final Object $transactions = this.getTransactions();
        result = result * PRIME + ($transactions == null ? 43 : $transactions.hashCode());
        final Object $lastRecordTime = this.getLastRecordTime();
        result = result * PRIME + ($lastRecordTime == null ? 43 : $lastRecordTime.hashCode());
        result = result * PRIME + this.getOldFirstVisiblePosition();
        result = result * PRIME + (this.isMore() ? 79 : 97);
        return result;
    }

    public DateItemEntry setLastRecordTime(final Long lastRecordTime) {
        this.lastRecordTime = lastRecordTime;
        return this;
    }

    public DateItemEntry setMore(final boolean more) {
        this.more = more;
        return this;
    }

    public DateItemEntry setOldFirstVisiblePosition(final int oldFirstVisiblePosition) {
        this.oldFirstVisiblePosition = oldFirstVisiblePosition;
        return this;
    }

    public DateItemEntry setState(final DateItemState state) {
        this.state = state;
        return this;
    }

    public DateItemEntry setTransactions(final List<AccountBookRecords.Order.Transaction> transactions) {
        this.transactions = transactions;
        return this;
    }

    /**
     * Prints the whole transactions list, so the output grows with the number of transactions.
     */
    public String toString() {
        return "DateItemEntry(isExpand=" + this.isExpand() + ", state=" + this.getState() + ", transactions=" + this.getTransactions() + ", lastRecordTime=" + this.getLastRecordTime() + ", oldFirstVisiblePosition=" + this.getOldFirstVisiblePosition() + ", isMore=" + this.isMore() + ")";
    }
}
