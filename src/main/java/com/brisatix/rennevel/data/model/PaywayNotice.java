/*
 * Holds a notice for each of four payment channels and flattens them into index-aligned lists.
 * getNotices and getUrls both walk the channels in the same fixed order and keep only channels
 * with a non-blank note, so entry i of one list belongs to the same channel as entry i of the
 * other. getUrl relies on that alignment to look up a url by position.
 */
package com.brisatix.rennevel.data.model;

import androidx.annotation.NonNull;

import com.google.common.base.Function;
import com.google.common.base.Predicate;
import com.google.common.base.Strings;
import com.google.common.collect.FluentIterable;

import java.util.List;

import androidx.annotation.Nullable;
import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class PaywayNotice {
    public Notice alipay;
    public Notice weixin;
    public Notice jd;
    public Notice baifubao;

    @Data
    @Accessors(chain = true)
    public static class Notice {
        public String note;
        public boolean redirect;
        public String url;

    }

    public List<String> getNotices() {
        // The first filter drops null channels and channels with a null note, and the last filter
        // drops notes that are empty after trimming. For example, alipay " ", weixin "Pay" and the
        // rest null give ["Pay"].
        return FluentIterable.of(alipay, weixin, jd, baifubao)
            .filter(new Predicate<Notice>() {
                @Override
                public boolean apply(@Nullable Notice input) {
                    return input != null && input.getNote() != null;
                }
            })
            .transform(new Function<Notice, String>() {
                @Override
                @Nullable
                public String apply(@NonNull Notice input) {
                    return input.getNote();
                }
            })
            .filter(new Predicate<String>() {
                @Override
                public boolean apply(@NonNull String input) {
                    // The trim is only used for the test, so a kept note is returned with its
                    // original whitespace.
                    return !Strings.isNullOrEmpty(input.trim());
                }
            })
            .toList();
    }

    /**
     * Keeps the same channel order and note filters as getNotices.
     */
    public List<String> getUrls(){
        return FluentIterable.of(alipay, weixin, jd, baifubao)
                .filter(new Predicate<Notice>() {
                    @Override
                    public boolean apply(@Nullable Notice input) {
                        // The two note checks from getNotices are combined into one predicate
                        // here, which keeps the positions aligned; the url itself is never
                        // filtered.
                        return input != null && input.getNote() != null
                                && !Strings.isNullOrEmpty(input.getNote().trim());
                    }
                })
                .transform(new Function<Notice, String>() {
                    @Override
                    @Nullable
                    public String apply(@NonNull Notice input) {
                        String result = input.getUrl();
                        // toList builds a Guava ImmutableList, which rejects null elements, so a
                        // null url becomes "" and the channel keeps its slot.
                        if (result == null) {
                            result = "";
                        }
                        return result;
                    }
                })
                .toList();
    }

    @NonNull
    public String getUrl(int position){
        // The list is rebuilt on every call. position must be from 0 to size-1 of getNotices, or
        // get throws IndexOutOfBoundsException; with notes only on weixin and jd, position 1
        // returns jd's url.
        List<String> list = getUrls();
        return list.get(position);
    }
}
