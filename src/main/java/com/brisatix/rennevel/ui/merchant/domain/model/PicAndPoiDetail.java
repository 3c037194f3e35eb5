/*
 * Holds one photo with its saved and local paths, coordinates as strings, a place description and
 * a location object. Lombok builds accessors, equals and hashCode; toString is replaced by Gson
 * JSON.
 */
package com.brisatix.rennevel.ui.merchant.domain.model;

import com.brisatix.rennevel.data.model.IBean;
import com.brisatix.service.location.MyAMapLocation;

import util.json.GsonHelper;
import lombok.Data;
import lombok.experimental.Accessors;

@Accessors(chain = true)
@Data
public class PicAndPoiDetail implements IBean {
    /**
     * 照片的保存地址
     */
    private String photo = "";
    /**
     * 照片所在地的经度
     */
    private String longitude;
    /**
     * 照片所在地的纬度
     */
    private String latitude;
    /**
     * 照片所在地
     */
    private String position;

    /**
     * 照片的本地路径
     */
    private String localPath;
    private String location_from;
    /**
     * Lombok drops the is prefix for this boolean, so the accessors are isNew() and setNew().
     */
    private boolean isNew = false;

    /**
     * 定位对象
     */
    private MyAMapLocation location;

    public boolean canEqual(final Object other) {
        return other instanceof PicAndPoiDetail;
    }

    @Override
    public String toString() {
        return GsonHelper.getInstance().getGson().toJson(this, this.getClass());
    }
}
