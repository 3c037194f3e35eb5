/*
 * Defines a tree of plain data beans. OperationCard holds a list of Card objects. Each Card can
 * nest child Cards through sub_fields and holds a list of Content entries. Each Content in turn
 * holds lists of Icon, Chart, NumDetail and Operation beans. Every class stores values through
 * getters and setters, most of which return this so calls can be chained. Each class overrides
 * equals and hashCode over its fields, so comparing two OperationCard objects walks every nested
 * list and compares it element by element. No logic runs beyond storage and comparison, and no
 * state is shared between instances except list references that callers pass in.
 */
package com.brisatix.rennevel.ui.main.domain.model;

import com.brisatix.rennevel.data.model.IBean;

import java.util.List;
import java.util.Objects;

/**
 * Root of the bean tree. Two instances are equal exactly when their card lists are equal, so
 * comparing whole layouts means comparing every Card and everything nested under it.
 */
public class OperationCard implements IBean {
    /**
     * Stays null until setCards is called. equals and hashCode both accept null here: a null list
     * equals only another null list, never an empty one.
     */
    private List<Card> cards;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The getClass comparison, unlike instanceof, means an instance of any subclass never
        // equals an OperationCard, which keeps equals symmetric.
        if (o == null || getClass() != o.getClass()) return false;
        OperationCard that = (OperationCard) o;
        // List.equals is order-sensitive and calls Card.equals position by position, so the same
        // cards in a different order make the two instances unequal.
        return Objects.equals(cards, that.cards);
    }

    public List<Card> getCards() {
        // Returns the stored list itself, so edits made through it change this object's equals and
        // hashCode results.
        return cards;
    }

    @Override
    public int hashCode() {
        // Objects.hash wraps the single field in an array and gives 31 + cards.hashCode(). A null
        // list therefore hashes to 31, and an empty list hashes to 32, because an empty List has
        // hash code 1.
        return Objects.hash(cards);
    }

    /**
     * Keeps the caller's list reference without copying it and returns this for chaining. If the
     * object is already a key in a hash-based collection, changing the list afterwards changes its
     * hash, and lookups may then miss it.
     */
    public OperationCard setCards(List<Card> cards) {
        this.cards = cards;
        return this;
    }

    /**
     * A single card. It may contain child cards of the same type through sub_fields and display
     * data through content. Both take part in equality, so comparing two cards compares their
     * whole subtrees.
     */
    public static class Card implements IBean{
        private String               color_bg_from;
        private String               color_bg_to;
        private String               refresh_event;
        /**
         * Compared with == in equals and defaults to 0 when never set.
         */
        private long                 refresh_delay;
        private String               field_id;
        private String               field_name;
        private String               priority;
        private String               name;
        private String               icon;
        private int                  display_type;//0：兼容老版本 1：轮播展示 2：非轮播展示
        private int                  intelligence_sort;//0：兼容老版本 1：智能排序
        /**
         * Child cards of the same type. Comparing this list calls Card.equals on each element, so
         * equality recurses down the tree.
         */
        private List<Card>           sub_fields;
        /**
         * Content entries, compared element by element through Content.equals, which checks every
         * Content field.
         */
        private List<Content>        content;
        private boolean              invisible;//信息是否展示给用户
        private String               badge_code;//是否需要小红点:1:需要,2:不需要
        /**
         * Starts at Integer.MAX_VALUE rather than 0, so a card whose position was never set
         * differs from one placed at 0. This field counts in equals but is left out of hashCode.
         */
        private int                  itemPosition = Integer.MAX_VALUE;//该bean的位置
        private long                 timestamp;//当前时间戳
        private boolean              hasView = false;//当前布局是否显示为减号
        /**
         * Starts at -1 rather than 0, which keeps a count that was never set apart from a count
         * set to 0. It is included in both equals and hashCode.
         */
        private long                 badgeCTime = -1;//小红点点击次数
        private String               groupCardFieldId;//分组即替card的filedId
        private boolean              isGroupCardHeader;//是不是分组头
        private boolean              isGroupCardFooter;//是不是分组的尾
        private boolean              isGroupCard;//是不是分组内的card
        private long                 groupCardTimeTamp;//替卡刷新
        private String               groupName;//分组卡的类的名字
        private String               groupIcon;//分组卡的类的icon
        /**
         * Starts at -1, which keeps an unset value apart from the first valid index 0. It is part
         * of both equals and hashCode.
         */
        private int                  cardDisplayPosition = -1;//卡片的真实位置
        private String               group_id;//分组id
        private String               group_designation;//特殊卡
        private String               subtitle_img;
        /**
         * Plain int defaulting to 0. In equals it is compared through Objects.equals, which boxes
         * both values to Integer and compares them by value.
         */
        private int                  group_order;
        private String               auth_code;//如果认证失败，后续不展示
        private int                  auth_control = 0; //此卡在auth_code认证失败得情况下，是否展示  0：不展示（默认） 1：展示

        /**
         * Compares 32 of the 33 fields, leaving out only timestamp. The primitive fields are
         * checked first with ==. The String and List fields follow with Objects.equals, which
         * treats two nulls as equal and a null against a non-null as different. The && chain stops
         * at the first mismatch. Because sub_fields and content are Lists, this check descends
         * into nested cards and their contents.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            // Exact class match is required, so a subclass instance is never equal to a plain
            // Card.
            if (o == null || getClass() != o.getClass()) return false;
            Card card = (Card) o;
            // group_order and auth_control near the end of this chain are ints, so Objects.equals
            // autoboxes them. For example, 3 and 3 box to equal Integer objects and give true, the
            // same result == would give.
            return refresh_delay == card.refresh_delay&&invisible == card.invisible && display_type == card.display_type &&
                    intelligence_sort == card.intelligence_sort&& itemPosition==card.itemPosition&& hasView == card.hasView && badgeCTime==card.badgeCTime
                    && isGroupCardHeader == card.isGroupCardHeader && isGroupCardFooter == card.isGroupCardFooter&& isGroupCard == card.isGroupCard && groupCardTimeTamp == card.groupCardTimeTamp
                    && cardDisplayPosition == card.cardDisplayPosition && Objects.equals(sub_fields, card.sub_fields) &&
                    Objects.equals(color_bg_from, card.color_bg_from) && Objects.equals(color_bg_to, card.color_bg_to) &&
                    Objects.equals(refresh_event, card.refresh_event) && Objects.equals(field_id, card.field_id) && Objects.equals(field_name, card.field_name) && Objects.equals(priority, card.priority) &&
                    Objects.equals(name, card.name)&& Objects.equals(icon, card.icon)  && Objects.equals(content, card.content)
                    && Objects.equals(badge_code,card.badge_code)&&Objects.equals(groupCardFieldId,card.groupCardFieldId)&&Objects.equals(groupName,card.groupName)
                    && Objects.equals(groupIcon,card.groupIcon)&&Objects.equals(group_id,card.group_id)&&Objects.equals(group_designation,card.group_designation)
                    && Objects.equals(subtitle_img,card.subtitle_img)
                    && Objects.equals(group_order, card.group_order)
                    && Objects.equals(auth_code, card.auth_code)
                    && Objects.equals(auth_control, card.auth_control);
        }

        public String getAuth_code() {
            return auth_code;
        }

        /**
         * Returns 0 unless setAuth_control has stored another value, matching the field
         * initializer.
         */
        public int getAuth_control() {
            return auth_control;
        }

        /**
         * Returns -1 until setBadgeCTime assigns a value.
         */
        public long getBadgeCTime() {
            return badgeCTime;
        }

        public String getBadge_code() {
            return badge_code;
        }

        /**
         * Returns -1 until setCardDisplayPosition is called.
         */
        public int getCardDisplayPosition() {
            return cardDisplayPosition;
        }

        public String getColor_bg_from() {
            return color_bg_from;
        }

        public String getColor_bg_to() {
            return color_bg_to;
        }

        /**
         * Returns the live list, not a copy, so modifying it alters this card's equals and
         * hashCode results.
         */
        public List<Content> getContent() {
            return content;
        }
        public int getDisplay_type() {
            return display_type;
        }

        public String getField_id() {
            return field_id;
        }

        public String getField_name() {
            return field_name;
        }

        public String getGroupCardFieldId() {
            return groupCardFieldId;
        }

        public long getGroupCardTimeTamp() {
            return groupCardTimeTamp;
        }

        /**
         * Accessor for the group_designation field despite the camelCase method name. The value
         * counts in both equals and hashCode.
         */
        public String getGroupDesignation() {return group_designation;}

        public String getGroupIcon() {
            return groupIcon;
        }

        /**
         * Returns group_id as stored, which may be null.
         */
        public String getGroupId() {return group_id;}

        public String getGroupName() {
            return groupName;
        }

        /**
         * Returns the int group_order, which is 0 if never assigned.
         */
        public int getGroupOrder() {return group_order;}

        public String getIcon() {
            return icon;
        }

        public int getIntelligence_sort() {
            return intelligence_sort;
        }

        /**
         * Holds Integer.MAX_VALUE until setItemPosition has been called.
         */
        public int getItemPosition() {
            return itemPosition;
        }

        public String getName() {
            return name;
        }

        public String getPriority() {
            return priority;
        }

        /**
         * Returns 0 unless setRefresh_delay stored another value.
         */
        public long getRefresh_delay() {
            return refresh_delay;
        }

        public String getRefresh_event() {
            return refresh_event;
        }

        /**
         * Returns the child-card list itself, which may be null.
         */
        public List<Card> getSub_fields() {
            return sub_fields;
        }

        /**
         * Accessor for the subtitle_img field, which counts in equals and hashCode.
         */
        public String getSubtitleImg() {
            return subtitle_img;
        }

        /**
         * Returns 0 until setTimestamp is called.
         */
        public long getTimestamp() {
            return timestamp;
        }

        /**
         * Hashes 31 fields: every field compared in equals except itemPosition, with timestamp
         * excluded as it is in equals. Leaving fields out keeps the equals/hashCode contract,
         * because cards equal under equals also agree on every hashed field. The only effect is
         * that cards differing solely in itemPosition get the same hash. Nested lists contribute
         * their own hash codes, so each call hashes the whole subtree.
         */
        @Override
        public int hashCode() {
            return Objects.hash(sub_fields,
                    color_bg_from,
                    color_bg_to,
                    refresh_event,
                    refresh_delay,
                    field_id,
                    field_name,
                    priority,
                    invisible,
                    name,
                    icon,
                    display_type,
                    intelligence_sort,
                    content,
                    badge_code,
                    hasView,
                    badgeCTime,
                    groupCardFieldId,
                    isGroupCardHeader ,
                    isGroupCardFooter ,
                    isGroupCard ,
                    groupCardTimeTamp ,
                    groupName ,
                    groupIcon,
                    cardDisplayPosition ,
                    group_id,
                    group_designation,
                    subtitle_img,
                    group_order,
                    auth_code,
                    auth_control);
        }

        /**
         * True only for cards marked as belonging to a group through setGroupCard. The flag counts
         * in equality.
         */
        public boolean isGroupCard() {
            return isGroupCard;
        }

        public boolean isGroupCardFooter() {
            return isGroupCardFooter;
        }

        public boolean isGroupCardHeader() {
            return isGroupCardHeader;
        }

        public boolean isHasView() {
            return hasView;
        }

        /**
         * Starts false. Flipping it makes an otherwise identical card unequal, since invisible is
         * compared in equals.
         */
        public boolean isInvisible() {
            return invisible;
        }

        /**
         * Returns void, unlike most Card setters, so it cannot sit inside a chain of fluent calls.
         */
        public void setAuth_code(String auth_code) {
            this.auth_code = auth_code;
        }

        /**
         * Also returns void, so it ends a fluent chain. The stored int counts in equals and
         * hashCode.
         */
        public void setAuth_control(int auth_control) {
            this.auth_control = auth_control;
        }

        /**
         * Fluent setter that returns this so setters can be chained, e.g. new
         * Card().setName(n).setIcon(i).
         */
        public Card setBadgeCTime(long badgeCTime) {
            this.badgeCTime = badgeCTime;
            return this;
        }

        public Card setBadge_code(String badge_code) {
            this.badge_code = badge_code;
            return this;
        }

        public Card setCardDisplayPosition(int cardDisplayPosition) {
            this.cardDisplayPosition = cardDisplayPosition;
            return this;
        }

        public Card setColor_bg_from(String color_bg_from) {
            this.color_bg_from = color_bg_from;
            return this;
        }

        public Card setColor_bg_to(String color_bg_to) {
            this.color_bg_to = color_bg_to;
            return this;
        }

        /**
         * Stores the list reference as given, so later edits to the caller's list show through
         * this card and its equality.
         */
        public Card setContent(List<Content> content) {
            this.content = content;
            return this;
        }
        public Card setDisplay_type(int display_type) {
            this.display_type = display_type;
            return this;
        }

        public Card setField_id(String field_id) {
            this.field_id = field_id;
            return this;
        }

        public Card setField_name(String field_name) {
            this.field_name = field_name;
            return this;
        }

        /**
         * Writes isGroupCard. The parameter is named groupCard, so no this qualifier is needed to
         * tell the two apart.
         */
        public Card setGroupCard(boolean groupCard) {
            isGroupCard = groupCard;
            return this;
        }

        public Card setGroupCardFieldId(String groupCardFieldId) {
            this.groupCardFieldId = groupCardFieldId;
            return this;
        }

        /**
         * Same naming pattern as setGroupCard: the parameter groupCardFooter writes the field
         * isGroupCardFooter.
         */
        public Card setGroupCardFooter(boolean groupCardFooter) {
            isGroupCardFooter = groupCardFooter;
            return this;
        }

        /**
         * The parameter groupCardHeader writes the field isGroupCardHeader and returns this for
         * chaining.
         */
        public Card setGroupCardHeader(boolean groupCardHeader) {
            isGroupCardHeader = groupCardHeader;
            return this;
        }

        /**
         * groupCardTimeTamp is compared with == and hashed, so a new value makes the card unequal
         * to its earlier copy.
         */
        public Card setGroupCardTimeTamp(long groupCardTimeTamp) {
            this.groupCardTimeTamp = groupCardTimeTamp;
            return this;
        }

        public Card setGroupIcon(String groupIcon) {
            this.groupIcon = groupIcon;
            return this;
        }

        public Card setGroupName(String groupName) {
            this.groupName = groupName;
            return this;
        }

        public Card setHasView(boolean hasView) {
            this.hasView = hasView;
            return this;
        }

        public Card setIcon(String icon) {
            this.icon = icon;
            return this;
        }

        public Card setIntelligence_sort(int intelligence_sort) {
            this.intelligence_sort = intelligence_sort;
            return this;
        }

        public Card setInvisible(boolean invisible) {
            this.invisible = invisible;
            return this;
        }

        /**
         * Changes equals results but not hashCode, because itemPosition is compared in equals
         * only.
         */
        public Card setItemPosition(int itemPosition) {
            this.itemPosition = itemPosition;
            return this;
        }

        public Card setName(String name) {
            this.name = name;
            return this;
        }

        public Card setPriority(String priority) {
            this.priority = priority;
            return this;
        }

        public Card setRefresh_delay(long refresh_delay) {
            this.refresh_delay = refresh_delay;
            return this;
        }

        public Card setRefresh_event(String refresh_event) {
            this.refresh_event = refresh_event;
            return this;
        }

        /**
         * Stores the child list by reference. The card's equality then depends on that list's
         * current contents.
         */
        public Card setSub_fields(List<Card> sub_fields) {
            this.sub_fields = sub_fields;
            return this;
        }

        /**
         * timestamp takes no part in equals or hashCode, so setting it changes neither.
         */
        public Card setTimestamp(long timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        /**
         * Display data for one card entry, with nested lists of Icon, Chart, NumDetail and
         * Operation beans. Its equals and hashCode both cover all 60 of its fields.
         */
        public static class Content implements IBean{
            private String        style_name;
            private String        style_code;
            private String        icon;
            private String        name;  // 主标题
            private String        desc;   // 描述
            private String        desc1; // 主标题金额2
            private String        desc2; // 主标题金额后缀2
            private String        desc_color; // 描述颜色
            private boolean       is_icon_type;   // 数据icon对应的type
            private List<Icon>    icons;//多个小icon的数组
            private String        btn_text; // 按钮标题
            private String        btn_url; // 按钮url
            private String        bg_url; // 背景url
            private String        main_url; // 主图url
            private String        title; // 标题
            private String        label; // 副标题
            private String        value; // 主标题金额
            private String        value_suffix; // 主标题金额后缀
            private String        text; // 按钮文字
            private String        color_bg_from; // 迁移色背景颜色1
            private String        color_bg_to; // 迁移色背景颜色2
            private String        color_bt_from; // 按钮迁移颜色1
            private String        color_bt_to; // 按钮迁移颜色2
            private String        color_bg;
            private String        color_btn;
            private String        color_line;
            private String        color_block_from;
            private String        color_block_to;
            private String        group_name;
            private String        state_name;
            private String        state_code;
            private String        chart_type;//0:不带折线图 1:带实线
            /**
             * Chart points, compared through Chart.equals position by position.
             */
            private List<Chart>   chart_data;//折线图信息
            /**
             * NumDetail entries, compared through NumDetail.equals, which checks label, value, url
             * and auth_code.
             */
            private List<NumDetail>    data;//多个主标题显示以及数组
            private String        op_icon;
            private String        op_text;
            private String        op_btn_url;
            private String        op_bg;//背景图
            private String        op_text_color;//按钮文案颜色
            private String        op_button;//按钮文案
            private String        op_button_color;//按钮颜色
            private String        op_button_from;//按钮颜色
            private String        op_button_to;//按钮颜色
            private String        op_button_url;
            private String        op_bg_color;//额外标签得背景颜色
            private String        op_small_pic;//额外标签的图
            private String        op_desc;//额外标签的文字
            private String        op_desc_color;//额外标签的文字颜色
            private String        op_url;
            private String        op_badge;
            private String        op_auth_code;
            private String        pic;
            private String        product_name;//重塑商采的商品描述
            private String        publication_id;//跳转的id
            private String        url;//广告卡的跳转链接
            private String        trackJumpUrl;//只用于上报的广告跳转链接
            /**
             * Operations, compared element by element through Operation.equals.
             */
            private List<Operation> ops;
            private String        auth_code;//如果认证失败，后续不展示
            private int           auth_control = 0; //此卡在auth_code认证失败得情况下，是否展示  0：不展示（默认） 1：展示
            /**
             * Defaults to false and counts in both equals and hashCode.
             */
            private boolean       hasBox = false;

            /**
             * Checks all 60 fields. The two booleans is_icon_type and hasBox are compared with ==
             * first. Every String and List field, plus the int auth_control, is compared with
             * Objects.equals. Two Content objects with every reference field null are equal, while
             * a null against a non-null value in any field makes them unequal. chart_data, data,
             * icons and ops are Lists, so their element classes' equals decide the result for
             * nested data.
             */
            @Override
            public boolean equals(Object o) {
                if (this == o) return true;
                // The exact class match rules out subclass instances before the cast below.
                if (o == null || getClass() != o.getClass()) return false;
                Content content = (Content) o;
                return is_icon_type == content.is_icon_type&& hasBox==content.hasBox&& Objects.equals(style_code, content.style_code) && Objects.equals(icon, content.icon) && Objects.equals(name, content.name)
                        && Objects.equals(desc,content.desc) && Objects.equals(desc_color,content.desc_color) && Objects.equals(desc1,content.desc1) && Objects.equals(desc2,content.desc2)
                        && Objects.equals(btn_text, content.btn_text)&& Objects.equals(btn_url, content.btn_url)&& Objects.equals(bg_url, content.bg_url) && Objects.equals(main_url, content.main_url)
                        && Objects.equals(title, content.title)&& Objects.equals(label,content.label) && Objects.equals(value,content.value)&& Objects.equals(value_suffix,content.value_suffix)
                        && Objects.equals(text,content.text) && Objects.equals(color_bg_from,content.color_bg_from) && Objects.equals(color_bg_to,content.color_bg_to)&& Objects.equals(color_bt_from, content.color_bt_from)
                        && Objects.equals(color_bt_to, content.color_bt_to)&& Objects.equals(color_bg, content.color_bg)
                        && Objects.equals(color_btn, content.color_btn) && Objects.equals(color_line, content.color_line)
                        && Objects.equals(color_block_from, content.color_block_from) && Objects.equals(color_block_to, content.color_block_to)
                        && Objects.equals(state_name, content.state_name)&& Objects.equals(state_code, content.state_code) && Objects.equals(chart_type,content.chart_type)
                        && Objects.equals(chart_data, content.chart_data) && Objects.equals(data, content.data)&& Objects.equals(op_icon, content.op_icon)
                        && Objects.equals(op_text, content.op_text)&& Objects.equals(op_btn_url, content.op_btn_url) && Objects.equals(op_bg, content.op_bg)
                        && Objects.equals(op_text_color, content.op_text_color)&& Objects.equals(op_button, content.op_button) && Objects.equals(op_button_color, content.op_button_color)
                        && Objects.equals(op_button_from, content.op_button_from)&& Objects.equals(op_button_to, content.op_button_to) && Objects.equals(op_button_url, content.op_button_url)
                        && Objects.equals(op_bg_color,content.op_bg_color) && Objects.equals(op_small_pic,content.op_small_pic)
                        && Objects.equals(op_desc, content.op_desc) && Objects.equals(op_desc_color, content.op_desc_color)&& Objects.equals(op_url, content.op_url)&& Objects.equals(op_badge, content.op_badge)
                        && Objects.equals(op_auth_code, content.op_auth_code)&& Objects.equals(pic, content.pic)&& Objects.equals(icons, content.icons)
                        && Objects.equals(product_name, content.product_name)&& Objects.equals(group_name, content.group_name)&& Objects.equals(publication_id, content.publication_id)&& Objects.equals(style_name, content.style_name)&& Objects.equals(url, content.url)&& Objects.equals(trackJumpUrl, content.trackJumpUrl)&& Objects.equals(ops, content.ops)
                        && Objects.equals(auth_code, content.auth_code)&& Objects.equals(auth_control, content.auth_control);
            }

            /**
             * Returns auth_code as stored, possibly null.
             */
            public String getAuth_code() {return auth_code;}

            public int getAuth_control() {
                return auth_control;
            }

            public String getBg_url() {
                return bg_url;
            }

            public String getBtn_text() {
                return btn_text;
            }

            public String getBtn_url() {
                return btn_url;
            }

            /**
             * Returns the stored chart list by reference, which may be null or empty.
             */
            public List<Chart> getChart_data() {
                return chart_data;
            }

            public String getChart_type() {
                return chart_type;
            }

            public String getColor_bg() {
                return color_bg;
            }

            public String getColor_bg_from() {
                return color_bg_from;
            }

            public String getColor_bg_to() {
                return color_bg_to;
            }

            public String getColor_block_from() {
                return color_block_from;
            }

            public String getColor_block_to() {
                return color_block_to;
            }

            public String getColor_bt_from() {
                return color_bt_from;
            }

            public String getColor_bt_to() {
                return color_bt_to;
            }

            public String getColor_btn() {
                return color_btn;
            }

            public String getColor_line() {
                return color_line;
            }

            /**
             * Returns the NumDetail list by reference, so changes to it affect this Content's
             * equality.
             */
            public List<NumDetail> getData() {
                return data;
            }

            public String getDesc() {
                return desc;
            }

            public String getDesc1() {return desc1;}

            public String getDesc2() {return desc2;}

            public String getDesc_color() {
                return desc_color;
            }

            public String getGroup_name() {
                return group_name;
            }

            public String getIcon() {
                return icon;
            }

            /**
             * Returns the icon list by reference. Its elements are compared through Icon.equals.
             */
            public List<Icon> getIcons() {
                return icons;
            }

            public String getLabel() {
                return label;
            }

            public String getMain_url() {return main_url;}

            public String getName() {
                return name;
            }

            public String getOp_auth_code() {
                return op_auth_code;
            }

            public String getOp_badge() {
                return op_badge;
            }

            public String getOp_bg() {
                return op_bg;
            }

            public String getOp_bg_color() {
                return op_bg_color;
            }

            public String getOp_btn_url() {
                return op_btn_url;
            }

            public String getOp_button() {
                return op_button;
            }

            public String getOp_button_color() {
                return op_button_color;
            }

            public String getOp_button_from() {
                return op_button_from;
            }

            public String getOp_button_to() {
                return op_button_to;
            }

            public String getOp_button_url() {
                return op_button_url;
            }

            public String getOp_desc() {
                return op_desc;
            }

            public String getOp_desc_color() {
                return op_desc_color;
            }

            public String getOp_icon() {
                return op_icon;
            }

            public String getOp_small_pic() {
                return op_small_pic;
            }

            public String getOp_text() {
                return op_text;
            }

            public String getOp_text_color() {
                return op_text_color;
            }

            public String getOp_url() {
                return op_url;
            }

            /**
             * Returns the stored operation list itself, which may be null.
             */
            public List<Operation> getOps() {
                return ops;
            }

            public String getPic() {
                return pic;
            }

            public String getProduct_name() {
                return product_name;
            }

            public String getPublication_id() {
                return publication_id;
            }

            public String getState_code() {
                return state_code;
            }

            public String getState_name() {
                return state_name;
            }

            public String getStyle_code() {return style_code;}

            public String getStyle_name() {
                return style_name;
            }

            public String getText() {
                return text;
            }

            public String getTitle() {
                return title;
            }

            public String getTrackJumpUrl() {return trackJumpUrl;}

            public String getUrl() {return url;}

            public String getValue() {
                return value;
            }

            public String getValue_suffix() {
                return value_suffix;
            }

            /**
             * Hashes the same 60 fields that equals compares, in a different order. The order
             * changes the number produced but not correctness, since equal objects still agree on
             * every input. The varargs call boxes the int and both booleans, and each List adds
             * its elements' hash codes, so nested charts, details, icons and operations all feed
             * in.
             */
            @Override
            public int hashCode() {
                return Objects.hash(style_code,
                        icon,
                        is_icon_type,
                        name,
                        desc,
                        desc_color,
                        desc1,
                        desc2,
                        btn_text,
                        btn_url,
                        bg_url,
                        main_url,
                        title,
                        label,
                        value,value_suffix,text,color_bg_from,color_bg_to,color_bt_from,color_bt_to,color_bg,color_btn,color_line,color_block_from,color_block_to,state_name,state_code,chart_type,chart_data,data
                        ,op_icon,op_text,op_btn_url,op_bg,op_text_color,op_button,op_button_color,op_button_from,op_button_to,op_button_url,op_bg_color,op_small_pic,op_desc,op_desc_color
                        ,op_url,op_badge,op_auth_code,pic,icons,product_name,group_name,publication_id,style_name,url,trackJumpUrl,hasBox,ops
                        ,auth_code,auth_control
                        );
            }

            /**
             * Returns false unless setHasBox(true) was called.
             */
            public boolean isHasBox() {
                return hasBox;
            }

            public boolean isIs_icon_type() {
                return is_icon_type;
            }

            /**
             * Returns void, so it cannot be chained like the Content setters that return this.
             */
            public void setAuth_code(String auth_code) {this.auth_code = auth_code;}

            /**
             * Also returns void. The stored int is compared in equals through autoboxing in
             * Objects.equals.
             */
            public void setAuth_control(int auth_control) {
                this.auth_control = auth_control;
            }

            public Content setBg_url(String bg_url) {
                this.bg_url = bg_url;
                return this;
            }

            public Content setBtn_text(String btn_text) {
                this.btn_text = btn_text;
                return this;
            }

            public Content setBtn_url(String btn_url) {
                this.btn_url = btn_url;
                return this;
            }

            /**
             * Keeps the chart list reference. Later additions to it change this Content's hash.
             */
            public Content setChart_data(List<Chart> chart_data) {
                this.chart_data = chart_data;
                return this;
            }

            public Content setChart_type(String chart_type) {
                this.chart_type = chart_type;
                return this;
            }

            public Content setColor_bg(String color_bg) {
                this.color_bg = color_bg;
                return this;
            }

            public Content setColor_bg_from(String color_bg_from) {
                this.color_bg_from = color_bg_from;
                return this;
            }

            public Content setColor_bg_to(String color_bg_to) {
                this.color_bg_to = color_bg_to;
                return this;
            }

            public Content setColor_block_from(String color_block_from) {
                this.color_block_from = color_block_from;
                return this;
            }

            public Content setColor_block_to(String color_block_to) {
                this.color_block_to = color_block_to;
                return this;
            }

            public Content setColor_bt_from(String color_bt_from) {
                this.color_bt_from = color_bt_from;
                return this;
            }

            public Content setColor_bt_to(String color_bt_to) {
                this.color_bt_to = color_bt_to;
                return this;
            }

            public Content setColor_btn(String color_btn) {
                this.color_btn = color_btn;
                return this;
            }

            public Content setColor_line(String color_line) {
                this.color_line = color_line;
                return this;
            }

            /**
             * Stores the NumDetail list without copying it.
             */
            public Content setData(List<NumDetail> data) {
                this.data = data;
                return this;
            }

            public Content setDesc(String desc) {
                this.desc = desc;
                return this;
            }

            public Content setDesc1(String desc1) {this.desc1 = desc1; return this;}

            public Content setDesc2(String desc2) {this.desc2 = desc2; return this;}

            public Content setDesc_color(String desc_color) {
                this.desc_color = desc_color;
                return this;
            }

            public Content setGroup_name(String group_name) {
                this.group_name = group_name;
                return this;
            }

            /**
             * Sets a field that is part of equality, so flipping it makes an otherwise identical
             * Content unequal.
             */
            public Content setHasBox(boolean hasBox) {
                this.hasBox = hasBox;
                return this;
            }

            public Content setIcon(String icon) {
                this.icon = icon;
                return this;
            }

            /**
             * is_icon_type is compared with == and hashed, like hasBox.
             */
            public Content setIs_icon_type(boolean is_icon_type) {
                this.is_icon_type = is_icon_type;
                return this;
            }

            public Content setLabel(String label) {
                this.label = label;
                return this;
            }

            public Content setMain_url(String main_url) {this.main_url = main_url;return this;}

            public Content setName(String name) {
                this.name = name;
                return this;
            }

            /**
             * Returns void, breaking the fluent pattern. op_auth_code is still compared in equals
             * and included in the hash.
             */
            public void setOp_auth_code(String op_auth_code) {
                this.op_auth_code = op_auth_code;
            }

            public Content setOp_bg(String op_bg) {
                this.op_bg = op_bg;
                return this;
            }

            public Content setOp_btn_url(String op_btn_url) {
                this.op_btn_url = op_btn_url;
                return this;
            }

            public Content setOp_button(String op_button) {
                this.op_button = op_button;
                return this;
            }

            public Content setOp_button_from(String op_button_from) {
                this.op_button_from = op_button_from;
                return this;
            }

            public Content setOp_button_to(String op_button_to) {
                this.op_button_to = op_button_to;
                return this;
            }

            public Content setOp_button_url(String op_button_url) {
                this.op_button_url = op_button_url;
                return this;
            }

            public Content setOp_icon(String op_icon) {
                this.op_icon = op_icon;
                return this;
            }

            public Content setOp_text(String op_text) {
                this.op_text = op_text;
                return this;
            }

            public Content setOp_text_color(String op_text_color) {
                this.op_text_color = op_text_color;
                return this;
            }

            public Content setProduct_name(String product_name) {
                this.product_name = product_name;
                return this;
            }

            public Content setPublication_id(String publication_id) {
                this.publication_id = publication_id;
                return this;
            }

            public Content setState_code(String state_code) {
                this.state_code = state_code;
                return this;
            }

            public Content setState_name(String state_name) {
                this.state_name = state_name;
                return this;
            }

            public Content setStyle_code(String style_code) {this.style_code = style_code; return this;}

            public Content setStyle_name(String style_name) {
                this.style_name = style_name;
                return this;
            }

            public Content setText(String text) {
                this.text = text;
                return this;
            }

            public Content setTitle(String title) {
                this.title = title;
                return this;
            }

            public Content setTrackJumpUrl(String trackJumpUrl) {this.trackJumpUrl = trackJumpUrl;return this;}

            public Content setUrl(String url) {this.url = url;return this;}

            public Content setValue(String value) {
                this.value = value;
                return this;
            }

            public Content setValue_suffix(String value_suffix) {
                this.value_suffix = value_suffix;
                return this;
            }

            /**
             * One operation entry held in Content.ops. Equality compares all 11 of its String
             * fields.
             */
            public static class Operation implements IBean{
                private String op_title;
                private String op_title_color;
                private String op_text;
                private String op_text_color;
                private String op_bg_pic;
                private String op_desc;
                private String op_desc_color;
                private String op_url;
                private String op_badge;
                private String op_small_pic;
                private String op_auth_code;

                /**
                 * The return expression has the form !(!a || !b || ...), which by De Morgan's law
                 * is a && b && .... The objects are equal only when all 11 fields match, nulls
                 * matching nulls, and evaluation stops at the first field that differs.
                 */
                @Override
                public boolean equals(Object o) {
                    if (this == o) return true;
                    if (o == null || getClass() != o.getClass()) return false;
                    Operation operation = (Operation) o;
                    return  !(!Objects.equals(op_title, operation.op_title) || !Objects.equals(op_title_color, operation.op_title_color) || !Objects.equals(op_text, operation.op_text)
                            || !Objects.equals(op_text_color,operation.op_text_color) || !Objects.equals(op_bg_pic, operation.op_bg_pic) || !Objects.equals(op_desc, operation.op_desc)
                            || !Objects.equals(op_desc_color, operation.op_desc_color) || !Objects.equals(op_url, operation.op_url) || !Objects.equals(op_badge,operation.op_badge)
                            || !Objects.equals(op_small_pic,operation.op_small_pic) || !Objects.equals(op_auth_code,operation.op_auth_code));
                }

                public String getOp_auth_code() {
                    return op_auth_code;
                }

                public String getOp_badge() {
                    return op_badge;
                }

                public String getOp_bg_pic() {
                    return op_bg_pic;
                }

                public String getOp_desc() {
                    return op_desc;
                }

                public String getOp_desc_color() {
                    return op_desc_color;
                }

                public String getOp_small_pic() {
                    return op_small_pic;
                }

                public String getOp_text() {
                    return op_text;
                }

                public String getOp_text_color() {
                    return op_text_color;
                }

                public String getOp_title() {
                    return op_title;
                }

                public String getOp_title_color() {
                    return op_title_color;
                }

                public String getOp_url() {
                    return op_url;
                }

                @Override
                public int hashCode() {
                    // Hashes the same 11 fields that equals compares, so equal operations always
                    // hash alike.
                    return Objects.hash(op_title,op_title_color,op_text,op_text_color,op_bg_pic,op_desc,op_desc_color,op_url,op_badge,op_small_pic,
                            op_auth_code);
                }

                /**
                 * Stores the value without returning this, so it cannot be chained.
                 */
                public void setOp_auth_code(String op_auth_code) {
                    this.op_auth_code = op_auth_code;
                }
            }

            /**
             * A label, value and url entry with an auth_code. Equality and hash cover all four
             * fields.
             */
            public static class NumDetail implements IBean{
                private String        label;
                private String        value;
                private String        url;
                private String auth_code;

                @Override
                public boolean equals(Object o) {
                    if (this == o) return true;
                    if (o == null || getClass() != o.getClass()) return false;
                    NumDetail numDetail = (NumDetail) o;
                    // Same negated-or form as Operation.equals: true only if label, value, url and
                    // auth_code all match.
                    return !(!Objects.equals(label, numDetail.label)|| !Objects.equals(value, numDetail.value)
                            || !Objects.equals(url,numDetail.url) || !Objects.equals(auth_code,numDetail.auth_code));
                }

                public String getAuth_code() {
                    return auth_code;
                }

                public String getLabel() {
                    return label;
                }

                public String getUrl() {
                    return url;
                }

                public String getValue() {
                    return value;
                }

                @Override
                public int hashCode() {
                    // With all four fields null, Objects.hash gives 31^4 = 923521. The running
                    // result starts at 1 and, for each null element, is multiplied by 31 and
                    // increased by 0: 31, 961, 29791, 923521.
                    return Objects.hash(label,value,url,auth_code);
                }

                /**
                 * Fluent setter that returns this, so label, url and value can be set in one
                 * chain.
                 */
                public NumDetail setLabel(String label) {
                    this.label = label;
                    return this;
                }

                public NumDetail setUrl(String url) {
                    this.url = url;
                    return this;
                }

                public NumDetail setValue(String value) {
                    this.value = value;
                    return this;
                }
            }

            /**
             * One chart point: the int no plus six String fields. Equality and hash cover all
             * seven.
             */
            public static class Chart implements IBean{
                /**
                 * Defaults to 0 and is compared with ==.
                 */
                private int no;
                private String date;
                private String value;
                private String icon;
                private String name;
                private String suffix;
                private String wrapDate;

                @Override
                public boolean equals(Object o) {
                    if (this == o) return true;
                    if (o == null || getClass() != o.getClass()) return false;
                    Chart chart = (Chart) o;
                    // no is compared first with ==, then each String with Objects.equals. Any
                    // difference makes the charts unequal, including null against an empty string.
                    return no == chart.no&& Objects.equals(date, chart.date) && Objects.equals(value, chart.value)
                            && Objects.equals(icon, chart.icon)&& Objects.equals(name, chart.name)&& Objects.equals(suffix, chart.suffix)
                            && Objects.equals(wrapDate, chart.wrapDate);
                }

                public String getDate() {
                    return date;
                }

                public String getIcon() {
                    return icon;
                }

                public String getName() {
                    return name;
                }

                public int getNo() {
                    return no;
                }

                public String getSuffix() {
                    return suffix;
                }

                public String getValue() {
                    return value;
                }

                public String getWrapDate() {
                    return wrapDate;
                }

                @Override
                public int hashCode() {
                    // The varargs call boxes no to Integer and hashes the same seven fields that
                    // equals compares.
                    return Objects.hash(no,date,value,icon,name,suffix,wrapDate);
                }

                public Chart setDate(String date) {
                    this.date = date;
                    return this;
                }

                public Chart setIcon(String icon) {
                    this.icon = icon;
                    return this;
                }

                public Chart setName(String name) {
                    this.name = name;
                    return this;
                }

                /**
                 * Fluent setter for the int no. It returns this.
                 */
                public Chart setNo(int no) {
                    this.no = no;
                    return this;
                }

                public Chart setSuffix(String suffix) {
                    this.suffix = suffix;
                    return this;
                }

                public Chart setValue(String value) {
                    this.value = value;
                    return this;
                }

                public Chart setWrapDate(String wrapDate) {
                    this.wrapDate = wrapDate;
                    return this;
                }
            }

            /**
             * A small icon entry with name, url, badge and auth code fields. Equality and hash
             * cover all five.
             */
            public static class Icon implements IBean{
                private String        icon;
                private String        icon_name;
                private String        icon_url;
                private String        icon_badge;
                private String        icon_auth_code;

                @Override
                public boolean equals(Object o) {
                    if (this == o) return true;
                    if (o == null || getClass() != o.getClass()) return false;
                    Icon icon1 = (Icon) o;
                    // Written in the same De Morgan form: equal only when all five fields match,
                    // stopping at the first that differs.
                    return !(!Objects.equals(icon, icon1.icon) || !Objects.equals(icon_name, icon1.icon_name) ||
                            !Objects.equals(icon_url, icon1.icon_url) || !Objects.equals(icon_badge,icon1.icon_badge) ||
                            !Objects.equals(icon_auth_code,icon1.icon_auth_code));
                }

                public String getIcon() {
                    return icon;
                }

                public String getIcon_auth_code() {
                    return icon_auth_code;
                }

                public String getIcon_badge() {
                    return icon_badge;
                }

                public String getIcon_name() {
                    return icon_name;
                }

                public String getIcon_url() {
                    return icon_url;
                }

                @Override
                public int hashCode() {
                    // Hashes the same five fields that equals compares, so equal icons share a
                    // hash.
                    return Objects.hash(icon,icon_name,icon_url,icon_badge,icon_auth_code);
                }

                public Icon setIcon(String icon) {
                    this.icon = icon;
                    return this;
                }

                /**
                 * Returns void, so a chain of Icon setters must end with this call.
                 */
                public void setIcon_auth_code(String icon_auth_code) {
                    this.icon_auth_code = icon_auth_code;
                }

                public Icon setIcon_badge(String icon_badge) {
                    this.icon_badge = icon_badge;
                    return this;
                }

                public Icon setIcon_name(String icon_name) {
                    this.icon_name = icon_name;
                    return this;
                }

                public Icon setIcon_url(String icon_url) {
                    this.icon_url = icon_url;
                    return this;
                }

            }
        }
    }
}
