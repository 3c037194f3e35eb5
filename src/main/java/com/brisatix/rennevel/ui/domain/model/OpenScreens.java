/*
 * Holds the open-screen response as a list of Screen records, each with its pcid, name, type,
 * retention time, image, schedule times, link flag, jump URL and button image. Both classes use
 * Lombok @Data with chained setters, so two Screen objects are equal only when all eleven fields
 * match.
 */
package com.brisatix.rennevel.ui.domain.model;

import com.brisatix.rennevel.data.model.IBean;

import java.util.List;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * Scrappy获取开屏图片接口
 */
@Data
@Accessors(chain = true)
public class OpenScreens implements IBean {
    /**
     * The generated setter returns the OpenScreens instance for chaining.
     */
    private List<Screen> records;

    @Data
    @Accessors(chain = true)
    public class Screen implements  IBean{
        private String pcid;
        private String name;
        private int screen_type;
        private int retention_time;
        private String screen_img;
        private boolean is_preview;
        private long online_time;
        private long offline_time;
        private boolean is_linked;
        private String jump_url;
        private String button_img;

        public String getPcid() {
            return pcid;
        }

        public String getName() {
            return name;
        }

        public int getScreen_type() {
            return screen_type;
        }

        public int getRetention_time() {
            return retention_time;
        }

        public String getScreen_img() {
            return screen_img;
        }

        /**
         * This hand-written boolean accessor takes the field's own name, is_preview, instead of a
         * get or is prefix form.
         */
        public boolean is_preview() {
            return is_preview;
        }

        public long getOnline_time() {
            return online_time;
        }

        public long getOffline_time() {
            return offline_time;
        }

        public boolean is_linked() {
            return is_linked;
        }

        public String getJump_url() {
            return jump_url;
        }

        public String getButton_img() {
            return button_img;
        }
    }
}
