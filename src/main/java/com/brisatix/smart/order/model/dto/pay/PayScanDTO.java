/*
 * Holds the fields of a scan-to-pay request. These are client and store serials, total and shown
 * amounts as strings, a remark, a workflow id and a URL. It also carries allowed pay types, goods
 * details, a free-form extra map, a notify URL, a short-link flag and a notification name.
 * Accessors only store and return values; nothing here builds or checks them.
 */
package com.brisatix.smart.order.model.dto.pay;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import json.JsonKey;

public class PayScanDTO implements Serializable {
    @JsonKey("clientSn")
    private String clientSn;

    @JsonKey("storeSn")
    private String storeSn;

    /**
     * Unlike the long amounts in the other pay DTOs, totalAmount and showAmount are strings, so no
     * numeric check or format is applied here. A caller starting from a long must convert it
     * before setting.
     */
    @JsonKey("totalAmount")
    private String totalAmount;

    @JsonKey("showAmount")
    private String showAmount;

    @JsonKey("remark")
    private String remark;

    @JsonKey("workflowId")
    private String workflowId;

    @JsonKey("url")
    private String url;

    @JsonKey("payTypes")
    private List<String> payTypes;

    /**
     * Each entry is a PayScanGoodsDTO, whose keys are in snake_case, unlike the camelCase keys of
     * this class.
     */
    @JsonKey("goodsDetails")
    private List<PayScanGoodsDTO> goodsDetails;

    /**
     * Values are plain Object, so for Java serialization of this object every value put in must
     * itself be Serializable.
     */
    @JsonKey("extra")
    private Map<String, Object> extra;

    @JsonKey("notifyUrl")
    private String notifyUrl;

    /**
     * A primitive, so it reads false unless set. Its getter uses the get prefix, unlike
     * isInitOrderPays in PayRequestDTO.
     */
    @JsonKey("needShortLink")
    private boolean needShortLink;

    @JsonKey("notificationName")
    private String notificationName;

    public String getClientSn() {
        return clientSn;
    }

    public Map<String, Object> getExtra() {
        return extra;
    }

    public List<PayScanGoodsDTO> getGoodsDetails() {
        return goodsDetails;
    }

    public boolean getNeedShortLink() {
        return needShortLink;
    }

    public String getNotificationName() {
        return notificationName;
    }

    public String getNotifyUrl() {
        return notifyUrl;
    }

    public List<String> getPayTypes() {
        return payTypes;
    }

    public String getRemark() {
        return remark;
    }

    public String getShowAmount() {
        return showAmount;
    }

    public String getStoreSn() {
        return storeSn;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public String getUrl() {
        return url;
    }

    public String getWorkflowId() {
        return workflowId;
    }

    public void setClientSn(String clientSn) {
        this.clientSn = clientSn;
    }

    public void setExtra(Map<String, Object> extra) {
        this.extra = extra;
    }

    public void setGoodsDetails(List<PayScanGoodsDTO> goodsDetails) {
        this.goodsDetails = goodsDetails;
    }

    public void setNeedShortLink(boolean needShortLink) {
        this.needShortLink = needShortLink;
    }

    public void setNotificationName(String notificationName) {
        this.notificationName = notificationName;
    }

    public void setNotifyUrl(String notifyUrl) {
        this.notifyUrl = notifyUrl;
    }

    public void setPayTypes(List<String> payTypes) {
        this.payTypes = payTypes;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setShowAmount(String showAmount) {
        this.showAmount = showAmount;
    }

    public void setStoreSn(String storeSn) {
        this.storeSn = storeSn;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setWorkflowId(String workflowId) {
        this.workflowId = workflowId;
    }
}
