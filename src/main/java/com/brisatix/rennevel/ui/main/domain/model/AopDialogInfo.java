/*
 * Describes pop-up dialogs and the limits on showing them, as lists of Detail and Limit entries
 * inside one holder. Each nested type mixes Lombok accessors for a few fields with hand-written
 * camelCase accessors for snake_case fields. Every setter, generated or written, returns its own
 * instance so calls chain. The outer holder exposes its two lists only through getters.
 */
package com.brisatix.rennevel.ui.main.domain.model;

import com.brisatix.rennevel.data.model.IBean;

import java.util.List;

import lombok.Getter;
import lombok.Setter;
import lombok.experimental.Accessors;

public class AopDialogInfo implements IBean {

    /**
     * No setter exists for either list, so on a fresh instance both getters return null rather
     * than an empty list.
     */
    @Getter
    private List<Detail> popup_list;
    @Getter
    private List<Limit> limit_list;

    /**
     * Lombok's chain setting makes the generated setType return this Limit, matching the
     * hand-written setters below.
     */
    @Accessors(chain = true)
    public static class Limit implements IBean {
        @Getter
        @Setter
        private int type;
        /**
         * Held as a long while limit_times is an int, so the duration can exceed the int range
         * where the count cannot.
         */
        private long limit_during;
        private int limit_times;
        private String field_code;

        public String getFieldCode() {
            return field_code;
        }

        public long getLimitDuring() {
            return limit_during;
        }

        public int getLimitTimes() {
            return limit_times;
        }

        public Limit setFieldCode(String field_code) {
            this.field_code = field_code;
            return this;
        }

        public Limit setLimitDuring(long limit_during) {
            this.limit_during = limit_during;
            return this;
        }

        public Limit setLimitTimes(int limit_times) {
            this.limit_times = limit_times;
            return this;
        }
    }

    /**
     * Lombok generates getters and chained setters only for type, scene, closable, picture, icon1
     * and icon2; every other field uses a hand-written camelCase method.
     */
    @Accessors(chain = true)
    public static class Detail implements IBean {

        @Getter
        @Setter
        private int type;
        /**
         * Both times are stored exactly as given; nothing here relates online_time to
         * offline_time, so either order is accepted.
         */
        private long online_time;
        private long offline_time;
        @Getter
        @Setter
        private int scene;
        private String field_code;
        private String pcid;
        /**
         * popup_name, publish_name and product_name have getters below but no setters, so this
         * class's own methods never assign them and they read as null.
         */
        private String popup_name;
        private String publish_name;
        private String text_title;
        private String text_title_colour;
        private int text_body_style;
        private String text_body_colour;
        private String text_body;
        @Getter
        @Setter
        private int closable;
        @Getter
        @Setter
        private String picture;
        private String picture_jump_url;
        /**
         * The two icon slots are independent Icon objects and either may be null, since nothing
         * here assigns a default.
         */
        @Getter
        @Setter
        private Icon icon1;
        @Getter
        @Setter
        private Icon icon2;
        private String product_name;

        public String getFieldCode() {
            return field_code;
        }

        public long getOfflineTime() {
            return offline_time;
        }

        public long getOnlineTime() {
            return online_time;
        }

        /**
         * getPcId and setPcId both map to the all-lowercase field pcid.
         */
        public String getPcId() {
            return pcid;
        }

        public String getPictureJumpUrl() {
            return picture_jump_url;
        }

        public String getPopupName() {
            return popup_name;
        }

        public String getProductName() {
            return product_name;
        }

        public String getPublishName() {
            return publish_name;
        }

        public String getTextBody() {
            return text_body;
        }

        public String getTextBodyColour() {
            return text_body_colour;
        }

        public int getTextBodyStyle() {
            return text_body_style;
        }

        public String getTextTitle() {
            return text_title;
        }

        public String getTextTitleColour() {
            return text_title_colour;
        }

        public Detail setFieldCode(String field_code) {
            this.field_code = field_code;
            return this;
        }

        public Detail setOfflineTime(long offline_time) {
            this.offline_time = offline_time;
            return this;
        }

        public Detail setOnlineTime(long online_time) {
            this.online_time = online_time;
            return this;
        }

        /**
         * The parameter pcId differs in case from the field pcid, so the plain assignment reaches
         * the field without needing this.
         */
        public Detail setPcId(String pcId) {
            pcid = pcId;
            return this;
        }

        /**
         * Sets picture_jump_url, the value getPictureJumpUrl reads back, and returns this Detail
         * for chaining.
         */
        public Detail setPictureJump_url(String picture_jump_url) {
            this.picture_jump_url = picture_jump_url;
            return this;
        }

        public Detail setTextBody(String text_body) {
            this.text_body = text_body;
            return this;
        }

        public Detail setTextBodyColour(String text_body_colour) {
            this.text_body_colour = text_body_colour;
            return this;
        }

        public Detail setTextBodyStyle(int text_body_style) {
            this.text_body_style = text_body_style;
            return this;
        }

        public Detail setTextTitle(String text_title) {
            this.text_title = text_title;
            return this;
        }

        public Detail setTextTitleColour(String text_title_colour) {
            this.text_title_colour = text_title_colour;
            return this;
        }

        /**
         * Icon has no Lombok annotations, so all four accessors are hand-written and each setter
         * returns this Icon.
         */
        public static class Icon implements IBean {

            private int icon_type;
            private String icon_text;
            private String jump_url;
            private String icon_url;

            public String getIconText() {
                return icon_text;
            }

            public int getIconType() {
                return icon_type;
            }

            public String getIconUrl() {
                return icon_url;
            }

            public String getJumpUrl() {
                return jump_url;
            }

            public Icon setIconText(String icon_text) {
                this.icon_text = icon_text;
                return this;
            }

            public Icon setIconType(int icon_type) {
                this.icon_type = icon_type;
                return this;
            }

            public Icon setIconUrl(String icon_url) {
                this.icon_url = icon_url;
                return this;
            }

            public Icon setJumpUrl(String jump_url) {
                this.jump_url = jump_url;
                return this;
            }
        }
    }

}
