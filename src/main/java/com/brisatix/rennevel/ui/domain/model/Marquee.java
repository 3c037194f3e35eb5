/*
 * Holds the marquee response: a list of records, each a MarqueeInfo carrying its schedule times,
 * display text and images, an optional popup with button configs, and button styling colours.
 * Marquee and the two nested config classes use Lombok @Data with chained setters. MarqueeInfo has
 * only hand-written getters and bases its identity on pcid alone, so lists of records compare or
 * deduplicate by that key.
 */
package com.brisatix.rennevel.ui.domain.model;

import android.text.TextUtils;

import com.brisatix.rennevel.data.model.IBean;

import java.util.List;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * Scrappy获取跑马灯的接口
 */

@Data
@Accessors(chain = true)
public class Marquee implements IBean {

    /**
     * Lombok generates getRecords and setRecords for this list, and the setter returns the Marquee
     * itself so calls can be chained.
     */
    private List<MarqueeInfo> records;

    public class MarqueeInfo implements IBean {
        private long offline_time;
        private long online_time;
        private String pcid;
        public String picture;
        private String product_name;
        private PopConfig popup_config;
        private String rich_text;
        public String title;
        public String jump_url;
        private String button_text;
        public int carousel_time;
        private boolean closable;
        private boolean force_popup;
        private String icon_img;
        private boolean icon_required;
        private boolean is_linked;
        private boolean is_preview;
        private String lantern_type;
        public int show_type;
        private String button_gradient_colour_left;
        private String button_gradient_colour_right;
        private String button_text_color;

        public long getOffline_time() {
            return offline_time;
        }

        public long getOnline_time() {
            return online_time;
        }

        public String getPcid() {
            return pcid;
        }

        /**
         * Returns pcid, the same value as getPcid, which is also the only field used by equals and
         * hashCode.
         */
        public String getKey() {
            return pcid;
        }
        /**
         * The getter name is camel case although the field is product_name.
         */
        public String getProductName() {
            return product_name;
        }

        public String getPicture() {
            return picture;
        }

        public PopConfig getPopup_config() {
            return popup_config;
        }

        public String getRich_text() {
            return rich_text;
        }

        public String getTitle() {
            return title;
        }

        public String getJump_url() {
            return jump_url;
        }

        public String getButton_text() {
            return button_text;
        }

        public int getCarousel_time() {
            return carousel_time;
        }

        public boolean isClosable() {
            return closable;
        }

        public boolean isForce_popup() {
            return force_popup;
        }

        public String getIcon_img() {
            return icon_img;
        }

        public boolean isIcon_required() {
            return icon_required;
        }

        public boolean isLinked() {
            return is_linked;
        }

        public boolean isPreview() {
            return is_preview;
        }

        public String getLantern_type() {
            return lantern_type;
        }

        public int getShow_type() {
            return show_type;
        }

        public String getButton_gradient_colour_left() {
            return button_gradient_colour_left;
        }

        public String getButton_gradient_colour_right() {
            return button_gradient_colour_right;
        }

        public String getButton_text_color() {
            return button_text_color;
        }

        @Override
        public boolean equals(Object o) {
            // Identity rests on pcid alone: two records with pcid "A" are equal even if their
            // titles or times differ, and TextUtils.equals also treats two null pcids as equal.
            // The getClass check keeps an instance of a subclass from matching.
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            MarqueeInfo marqueeInfo = (MarqueeInfo) o;
            return TextUtils.equals(pcid, marqueeInfo.pcid);
        }

        @Override
        public int hashCode() {
            // Kept in step with equals: a null pcid hashes to 0, so all records without a pcid
            // share one hash and compare equal.
            return pcid != null ? pcid.hashCode() : 0;
        }

        @Data
        @Accessors(chain = true)
        public class PopConfig implements IBean {
            private String title;
            private String title_color;
            private int size;
            /**
             * The button_num count is stored separately and is not checked against the size of
             * button_config.
             */
            private int button_num;
            private List<BtnConfig> button_config;

            public List<BtnConfig> getButton_config() {
                return button_config;
            }

            public int getButton_num() {
                return button_num;
            }

            public int getSize() {
                return size;
            }

            public String getTitle() {
                return title;
            }

            public String getTitle_color() {
                return title_color;
            }
        }

        @Data
        @Accessors(chain = true)
        public class BtnConfig implements IBean{
            private String text;
            private String color;
            private String bg_color;
            private int type;
            private String jump_url;


            public String getBg_color() {
                return bg_color;
            }

            public String getColor() {
                return color;
            }

            public String getJump_url() {
                return jump_url;
            }

            public String getText() {
                return text;
            }

            public int getType() {
                return type;
            }
        }
    }
}
