/*
 * Holds one page of business orders: the pagination id to send for the next page and a list of
 * Record, each with a list of Tag. Record and Tag both define value equality over every field. A
 * Record's equality compares its tags list element by element through Tag.equals, so two
 * separately built copies of the same order count as one in collections and list comparisons. In
 * both classes hashCode hashes exactly the fields equals compares, which keeps equal objects in
 * the same hash bucket.
 */
package com.brisatix.rennevel.ui.main.domain.model;

import com.brisatix.rennevel.data.model.IBean;

import java.util.List;
import java.util.Objects;

/**
 * One page of the business-order flow (takeout and in-store orders): the records and the id that
 * asks for the next page.
 */
public class BizOrderRes implements IBean {

    private String pagenationId;
    private List<Record> results;

    public String getPagenationId() {
        return pagenationId;
    }

    public void setPagenationId(String pagenationId) {
        this.pagenationId = pagenationId;
    }

    public List<Record> getResults() {
        return results;
    }

    public void setResults(List<Record> results) {
        this.results = results;
    }

    /**
     * One order. Two records are equal when all their fields are, so a page that repeats a cached
     * order does not add it twice.
     */
    public static class Record implements IBean {

        private String url;
        private String label;
        private String content;
        /**
         * Pay time in milliseconds.
         */
        private long payTime;
        /**
         * Boxed, so a missing income stays null and is compared with Objects.equals, unlike
         * payTime, which is a primitive compared with ==.
         */
        private Long expectedIncome;
        private String payStatus;
        private List<Tag> tags;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public long getPayTime() {
            return payTime;
        }

        public void setPayTime(long payTime) {
            this.payTime = payTime;
        }

        public Long getExpectedIncome() {
            return expectedIncome;
        }

        public void setExpectedIncome(Long expectedIncome) {
            this.expectedIncome = expectedIncome;
        }

        public String getPayStatus() {
            return payStatus;
        }

        public void setPayStatus(String payStatus) {
            this.payStatus = payStatus;
        }

        public List<Tag> getTags() {
            return tags;
        }

        public void setTags(List<Tag> tags) {
            this.tags = tags;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof Record)) {
                return false;
            }
            Record r = (Record) o;
            // Example: two records with the same url, label and payTime but one tag whose color
            // differs are unequal, because List.equals asks Tag.equals for each pair in order; a
            // different tag order also makes them unequal.
            return payTime == r.payTime && Objects.equals(url, r.url) && Objects.equals(label, r.label)
                    && Objects.equals(content, r.content) && Objects.equals(expectedIncome, r.expectedIncome)
                    && Objects.equals(payStatus, r.payStatus) && Objects.equals(tags, r.tags);
        }

        @Override
        public int hashCode() {
            // Objects.hash boxes payTime and hashes the tags list through each Tag.hashCode, so
            // equal records always produce equal hashes.
            return Objects.hash(url, label, content, payTime, expectedIncome, payStatus, tags);
        }
    }

    /**
     * A coloured tag shown on an order.
     */
    public static class Tag implements IBean {

        private String title;
        private String color;
        private String backGroundColor;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public String getBackGroundColor() {
            return backGroundColor;
        }

        public void setBackGroundColor(String backGroundColor) {
            this.backGroundColor = backGroundColor;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            // instanceof also rejects null, so equals(null) returns false.
            if (!(o instanceof Tag)) {
                return false;
            }
            Tag t = (Tag) o;
            return Objects.equals(title, t.title) && Objects.equals(color, t.color) && Objects.equals(backGroundColor, t.backGroundColor);
        }

        @Override
        public int hashCode() {
            // Uses the same three fields as equals; a tag with all three null still hashes without
            // error.
            return Objects.hash(title, color, backGroundColor);
        }
    }
}
