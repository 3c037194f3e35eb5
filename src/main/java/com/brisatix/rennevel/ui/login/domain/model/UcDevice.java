/*
 * Describes the current device for login requests, filling most fields from DeviceUtils when the
 * object is built. Only getters and setters are generated, so equals and toString are inherited
 * rather than produced here.
 */
package com.brisatix.rennevel.ui.login.domain.model;

import com.brisatix.util.app.BaseApplication;
import com.brisatix.util.model.BrisatixBean;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;
import lombok.experimental.Accessors;
import app.image.gif.DeviceUtils;

/**
 * Each new instance calls DeviceUtils and BaseApplication.getInstance(), so building one depends
 * on the application instance being available. device_type defaults to 1, platform starts as a
 * fixed label, and the setters return this for chaining.
 */
@Getter
@Setter
@Accessors(chain = true)
public class UcDevice extends BrisatixBean implements Serializable {

    /**
     * 设备类型
     */
    private int device_type = 1;

    /**
     * 设备名称
     */
    private String device_name = DeviceUtils.getDeviceName(BaseApplication.getInstance().getBaseContext());

    /**
     * 设备品牌
     */
    private String device_brand = DeviceUtils.getBrand();

    /**
     * 设备型号
     */
    private String device_model = DeviceUtils.getModel();

    /**
     * 设备地址
     */
    private String device_address;

    /**
     * 设备IP地址
     */
    private String IP;

    /**
     * 平台
     */
    private String platform = "Acme APP";

    /**
     * 设备指纹
     */
    private String device_fingerprint = DeviceUtils.getDeviceId2();

}
