/*
 * Plain mutable bean describing the device: brand, model, network state, SDK version and OS
 * version, with one getter and one setter per field.
 */
package com.brisatix.pushservice.pushsdk.model;

public class DeviceInfo {

    public String brand;           // 设备类型，例如xiaomi
    public String model;           // 手机的型号
    public String network;         // 手机的网络情况
    public String sdk_version;     // sdk版本
    public String sys_version;     // 操作系统版本

    public String getBrand() {
        return brand;
    }

    public String getModel() {
        return model;
    }

    public String getNetwork() {
        return network;
    }

    /**
     * Accessor names keep the fields' underscores, so bean introspection derives the property
     * names sdk_version and sys_version, matching the fields.
     */
    public String getSdk_version() {
        return sdk_version;
    }

    public String getSys_version() {
        return sys_version;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setNetwork(String network) {
        this.network = network;
    }

    public void setSdk_version(String sdk_version) {
        this.sdk_version = sdk_version;
    }

    public void setSys_version(String sys_version) {
        this.sys_version = sys_version;
    }
}
