/*
 * Holds a notice for each of four payment channels and turns them into parallel lists. getNotices
 * and getUrls both walk the channels in the order alipay, weixin, jd, baifubao and keep only those
 * whose note is neither null nor blank, so position i in one list belongs to the same channel as
 * position i in the other.
 */
package com.brisatix.rennevel.ui.collect.domain.model;

import androidx.annotation.NonNull;

import com.google.common.base.Function;
import com.google.common.base.Predicate;
import com.google.common.base.Strings;
import com.google.common.collect.FluentIterable;
import com.brisatix.rennevel.data.model.IBean;

import java.util.List;

import lombok.Data;
import lombok.experimental.Accessors;

import nullness.MaybeNull;

@Data
@Accessors(chain = true)
public class PaywayNotice implements IBean {

    public Notice alipay;
    public Notice weixin;
    public Notice jd;
    public Notice baifubao;

    /**
     * type is a position in getUrls, not a fixed channel: with alipay's note blank and weixin's
     * note set, getUrl(0) returns weixin's url. A type outside the list throws
     * IndexOutOfBoundsException.
     */
    public @NonNull String getUrl(int type) {
        return getUrls().get(type);
    }

    public List<String> getUrls() {
        // The order is fixed as alipay, weixin, jd, baifubao, and a channel is kept only when its
        // note is not null or blank, as in getNotices.
        return FluentIterable.of(alipay, weixin, jd, baifubao)
                .filter(new Predicate<Notice>() {
                    @Override
                    public boolean apply(@MaybeNull Notice input) {
                        return input != null && input.note != null && !Strings.isNullOrEmpty(input.note.trim());
                    }
                })
                .transform(new Function<Notice, String>() {
                    @Override
                    public @MaybeNull
                    String apply(@NonNull Notice input) {
                        // A kept channel with no url yields an empty string, so the list keeps its
                        // length and stays aligned with getNotices.
                        return input.url == null ? "" : input.url;
                    }
                }).
                toList();
    }

    public List<String> getNotices() {
        return FluentIterable.of(alipay, weixin, jd, baifubao)
                .filter(new Predicate<Notice>() {
                    @Override
                    public boolean apply(@MaybeNull Notice input) {
                        // Null notes go first so the later trim never meets a null.
                        return input != null && input.note != null;
                    }
                })
                .transform(new Function<Notice, String>() {
                    @Override
                    public @MaybeNull
                    String apply(@NonNull Notice input) {
                        return input.note;
                    }
                }).filter(new Predicate<String>() {
                    @Override
                    public boolean apply(@NonNull String input) {
                        // Blank notes are also dropped here, as in getUrls, so the indexes agree.
                        return !Strings.isNullOrEmpty(input.trim());
                    }
                }).toList();
    }

    @Data
    @Accessors(chain = true)
    public static class Notice{
        public String note;
        public boolean redirect;
        public String url;
    }

}
