/*
 * Models a merchant verification entry: a description, a read-only flag, and a nested Record
 * holding submitted photo paths, category, remark and three photo-with-location details. Lombok
 * generates accessors, equals, hashCode and toString, and setters return the object for chaining.
 */
package com.brisatix.rennevel.ui.merchant.domain.model;

import com.brisatix.rennevel.data.model.IBean;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class MerchantVerificationRecord implements IBean {
    /**
     * 描述
     */
    private String description;
    /**
     * 当前是否只读
     */
    private boolean readOnly;
    /**
     * 认证录入和提交的信息
     */
    private Record record;

    /**
     * Lombok reuses this hand-written method instead of generating one; the generated equals asks
     * the other object's canEqual, so only this type or its subclasses compare equal.
     */
    public boolean canEqual(final Object other) {
        return other instanceof MerchantVerificationRecord;
    }

    /**
     * 录入和提交的证据信息
     */
    @Data
    @Accessors(chain = true)
    public static class Record implements IBean {
        /**
         * 当前记录的状态
         */
        private int status;
        /**
         * 描述
         */
        private String description;
        /**
         * 品牌形象照(照片路径)
         */
        private String brand_photo;
        /**
         * 室内物料照(照片路径)
         */
        private String indoor_material_photo;
        /**
         * 室外物料照(照片路径)
         */
        private String outdoor_material_photo;
        /**
         * 其他照片(照片路径)
         */
        private String other_photo;
        /**
         * 备注
         */
        private String remark;
        /**
         * 品类
         */
        private String category;
        /**
         * 品牌信息
         */
        private PicAndPoiDetail brand;
        /**
         * 室内物料照片 / POI信息
         */
        private PicAndPoiDetail indoor_material;

        /**
         * 室外物料照片 / POI信息
         */
        private PicAndPoiDetail outdoor_material;

        /**
         * Same role for Record; its generated equals also compares the three nested details
         * through their own equals.
         */
        public boolean canEqual(final Object other) {
            return other instanceof Record;
        }
    }
}
