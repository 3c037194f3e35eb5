/*
 * Wraps one GoodsDTO together with the shopper's GoodsExtraBO choices, delegating every item
 * getter to goods.getItem(). On top of that it derives display values: a capped stock label,
 * sold-out and multi-spec flags, and whether the current time falls outside all sale windows. It
 * also builds a discount label that prefers the lowest spec discount over the item's own. goods
 * must be set before any of these getters runs, since they all dereference it.
 */
package com.brisatix.smart.order.model.bo.goods;

import com.brisatix.smart.order.model.dto.goods.GoodsDTO;
import com.brisatix.smart.order.model.dto.goods.SaleTimeDTO;
import com.brisatix.smart.order.model.dto.goods.SpecDTO;
import com.brisatix.smart.order.util.NumberUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import com.google.gson.annotations.SerializedName;

import collections.CollectionUtils2;

/**
 * 商品，包括商品基本信息以及套餐和优惠信息
 */
public class GoodsBO implements Serializable {

    /**
     * Public and Gson-mapped under the key goods. The no-arg constructor leaves it null, and in
     * that state every delegating getter throws NullPointerException.
     */
    @SerializedName("goods") public GoodsDTO goods;
    // 商品相关额外信息，比如选择的规格，属性，套餐等操作
    @SerializedName("extra") public GoodsExtraBO extra;

    public GoodsBO() {
    }

    public GoodsBO(GoodsDTO goods) {
        this.goods = goods;
    }

    public long getActivityPrice() {
        return goods.getItem().getActivityPrice();
    }

    public String getCategoryId() {
        return goods.getItem().getCategoryId();
    }

    public GoodsExtraBO getExtra() {
        return extra;
    }

    public GoodsDTO getGoods() {
        return goods;
    }

    public void setGoods(GoodsDTO goods) {
        this.goods = goods;
    }

    public void setExtra(GoodsExtraBO extra) {
        this.extra = extra;
    }

    public String getId() {
        return goods.getItem().getId();
    }

    public String getName() {
        return goods.getItem().getName();
    }

    public long getPackFee() {
        return goods.getItem().getPackFee();
    }

    public String getPhotoUrl() {
        return goods.getItem().getPhotoUrl();
    }

    public long getPrice() {
        return goods.getItem().getPrice();
    }

    /**
     * Caps the label at 99: a sku of 120 gives "99+", 5 gives "5", 0 or a negative value gives its
     * own digits, and a null sku gives an empty string.
     */
    public String getRemainingStock() {
        String stock = "";
        if (getSku() != null) {
            if (getSku() > 99L) {
                stock = "99+";
            } else {
                stock = getSku().toString();
            }
        }
        return stock;
    }

    public Long getSku() {
        return goods.getItem().getSku();
    }

    /**
     * Returns a fresh empty list when goods has no specs, so callers never see null; adding to
     * that list changes nothing on goods.
     */
    public List<SpecDTO> getSpecs() {
        return goods.getSpecs() != null ? goods.getSpecs() : new ArrayList<SpecDTO>();
    }

    public String getUnit() {
        return goods.getItem().getUnit();
    }

    /**
     * One spec or none counts as single, so a lone spec never gets the 起 suffix in
     * getDiscountDetail.
     */
    public boolean isMultiSpec() {
        return getSpecs().size() > 1;
    }

    /**
     * 当前时间是否不在任何销售时间段内
     */
    public boolean isNotSale() {
        // With no sale windows at all the item is always on sale, so the method returns false.
        List<SaleTimeDTO> saleTimes = goods.getItem().getSaleTimes();
        if (CollectionUtils2.isNullOrEmpty(saleTimes)) {
            return false;
        }
        for (SaleTimeDTO saleTime : saleTimes) {
            // Each window rebuilds its calendars from the current time, so its start and end land
            // on today's date.
            long nowTime = System.currentTimeMillis();
            Calendar nowTimeCalendar = Calendar.getInstance();
            nowTimeCalendar.setTimeInMillis(nowTime);

            String startTime = saleTime.getStartTime();
            // Start and end must be in "HH:mm" form; text without a colon or with non-digits
            // throws instead of being skipped.
            String[] startTimeArray = startTime.split(":");
            Calendar startTimeCalendar = Calendar.getInstance();
            startTimeCalendar.setTimeInMillis(nowTime);
            startTimeCalendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(startTimeArray[0]));
            startTimeCalendar.set(Calendar.MINUTE, Integer.parseInt(startTimeArray[1]));
            startTimeCalendar.set(Calendar.SECOND,0);
            startTimeCalendar.set(Calendar.MILLISECOND,0);

            String endTime = saleTime.getEndTime();
            String[] endTimeArray = endTime.split(":");
            Calendar endTimeCalendar = Calendar.getInstance();
            endTimeCalendar.setTimeInMillis(nowTime);
            endTimeCalendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(endTimeArray[0]));
            endTimeCalendar.set(Calendar.MINUTE, Integer.parseInt(endTimeArray[1]));
            endTimeCalendar.set(Calendar.SECOND,0);
            endTimeCalendar.set(Calendar.MILLISECOND,0);

            // Both bounds are inclusive and built on today's date with seconds cleared. For
            // example, 10:00-14:00 covers 14:00:00.000 but not 14:00:00.001.
            // An end earlier than the start means the window crosses midnight.
            if (startTimeCalendar.getTimeInMillis() <= endTimeCalendar.getTimeInMillis()
                    ? (nowTimeCalendar.getTimeInMillis() >= startTimeCalendar.getTimeInMillis()
                    && nowTimeCalendar.getTimeInMillis() <= endTimeCalendar.getTimeInMillis())
                    : (nowTimeCalendar.getTimeInMillis() >= startTimeCalendar.getTimeInMillis()
                    || nowTimeCalendar.getTimeInMillis() <= endTimeCalendar.getTimeInMillis())) {
                // The first window containing the current time ends the search; true is returned
                // only after every window misses.
                return false;
            }
        }
        return true;
    }

    public boolean isPackage() {
        // Compares against the literal PACKAGE, so the item type must be non-null and match that
        // case exactly.
        return goods.getItem().getItemType().equals("PACKAGE");
    }

    public boolean isSoldOut() {
        // A null sku never counts as sold out; only a known sku of 0 or less does.
        return getSku() != null && getSku() <= 0L;
    }

    // 计量单位类型 1 为称重商品
    public boolean isWeight() {
        return goods.getItem().getUnitType() == 1L;
    }

    /**
     * 获取折扣信息，规格可能有多个，菜品只有一个折扣
     */
    public String getDiscountDetail() {
        // 商品没有价格时不显示折扣
        if (goods.getItem().getPrice() == 0L) {
            // A zero price would make the per-mille rate below divide by zero, so the method
            // returns before that.
            return "";
        }
        // The rate is in thousandths of the full price: an activity price of 850 over a price of
        // 1000 gives 850, which becomes 0.85 before formatting.
        float weightDiscountRate = (goods.getItem().getActivityPrice() * 1000.0f) / (float) goods.getItem().getPrice();
        long activityDiscount = goods.getItem().getActivityDiscount();
        float minDiscountRate = 0.0f;
        long minActivityDiscount = 0;
        for (SpecDTO spec : getSpecs()) {
            float specDiscountRate = (spec.getActivityPrice() * 1000.0f) / (float) spec.getPrice();
            long specActivityDiscount = spec.getActivityDiscount();
            // 剔除不打折的，选择最低折扣
            if (specDiscountRate > 0.0f) {
                // The first positive spec rate seeds the minimum and replaces the item's own rate;
                // specs with rates 900 and 850 end with 850.
                if (minDiscountRate == 0.0f) {
                    minDiscountRate = specDiscountRate;
                    weightDiscountRate = minDiscountRate;
                }
                if (specDiscountRate < minDiscountRate) {
                    minDiscountRate = specDiscountRate;
                    weightDiscountRate = minDiscountRate;
                }
            }
            // 剔除不打折的，选择最优价格
            if (specActivityDiscount > 0L) {
                // Applies the same selection to the second-portion discount: specs with 80 and 70
                // leave 70, and zero values are ignored.
                if (minActivityDiscount == 0) {
                    minActivityDiscount = specActivityDiscount;
                    activityDiscount = minActivityDiscount;
                }
                if (specActivityDiscount < minActivityDiscount) {
                    minActivityDiscount = specActivityDiscount;
                    activityDiscount = minActivityDiscount;
                }
            }
        }

        String suffix = "";
        // 优先使用活动折扣
        if (activityDiscount > 0L) {
            return "第2份" + NumberUtil.toZhe(activityDiscount * 0.01) + "折";
        } else if (weightDiscountRate > 0.0f) {
            // 起 is added only when there is more than one spec, since the rate is then the lowest
            // among several.
            suffix = isMultiSpec() ? "起" : "";
            return NumberUtil.toZhe(weightDiscountRate * 0.001) + "折" + suffix;
        } else {
            // Returns empty when there is neither a second-portion discount nor a positive price
            // rate, for example when the activity price is 0.
            return "";
        }
    }
}
