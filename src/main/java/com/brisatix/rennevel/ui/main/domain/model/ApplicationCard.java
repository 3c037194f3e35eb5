/*
 * Holds a list of application cards, each with refresh settings, ordering hints, grouping and
 * badge data, plus nested display content. Lombok generates getters, setters, equals, hashCode and
 * toString, and chained accessors make every setter return the object, so several settings can be
 * applied in one expression.
 */
package com.brisatix.rennevel.ui.main.domain.model;

import com.brisatix.rennevel.badge.BadgeViewCase;
import com.brisatix.rennevel.data.model.IBean;

import java.util.List;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class ApplicationCard implements IBean {
    /**
     * The cards to show; this stays null until set, since no default is assigned.
     */
    private List<Card> cards;

    @Data
    @Accessors(chain = true)
    public static class Card implements IBean {
        private String refresh_event;//触发刷新事件
        private long refresh_delay;//事件触发后多长时间刷新
        private String product_id; //必填 应用标识，应支持ALL 不允许重复
        private String priority; //必填 优先级：high > normal > low
        private boolean invisible; //付款动态是否隐藏该应用展示的卡片，true-隐藏
        private Content content;
        private long timestamp;//非必填，卡片的生成时间戳，单位ms，用于排序
        private String product_name;//必填，应用名称，如收款、花呗、租赁
        private String group_name;//必填 分组名称：6大分组 交易营销、资金信贷、会员运营、支付清算、行业解决方案、聚合收银
        private String status_name;
        private String badge_code;
        private String product_code;
        private String status_code;
        private int intelligence_sort;
        private int intelligence_priority;
        /**
         * Starts true for every new card, unlike the other boolean flags, which default to false,
         * so a caller must set it to false explicitly to turn it off.
         */
        private boolean needRecord = true;
        private BadgeViewCase viewCase;

        @Data
        @Accessors(chain = true)
        public static class Content implements IBean {
            private String product_icon;//非必填，应用图标name
            private String title;// 必填 应用卡片标题
            private String sub_title;// 非必填 应用卡片副标题，当作应用名称展示
            private String description; //非必填 应用卡片描述
            private String btn_text; //应用卡片按钮文案最多 4 个字
            private String jump_url; // 必填 跳转的url
        }
    }
}
