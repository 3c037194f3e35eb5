/*
 * Response model for both bind calls: a success flag plus a nested Result describing the bound
 * device and its merchant and store. Lombok generates accessors, chained setters, toString, and
 * equals and hashCode that leave out fields inherited from ApiResponse.
 */
package com.brisatix.rennevel.pos.ui.domain.model;

import api.ApiResponse;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;
import lombok.experimental.Accessors;

@EqualsAndHashCode(callSuper = false)
@Data@ToString
@Accessors(chain = true)
public class DeviceBind extends ApiResponse {

    private boolean success;
    /**
     * Result also extends ApiResponse, and its equals and hashCode skip inherited fields because
     * callSuper is false.
     */
    private Result result;
    @Data
    @EqualsAndHashCode(callSuper = false)
    @Accessors(chain = true)@ToString
    public static class Result extends ApiResponse {
        private String id;
        private String sn;
        private String name;
        private String client_sn;
        private String merchant_id;
        private String store_id;
        private String vendor_id;
        private String current_secret;
        private String device_fingerprint;
        private String vendor_app_id;
        private String vendor_app_appid;
        private int type;
        private int status;
        private String merchant_name;
        private String merchant_sn;
        private String store_name;
        private String store_sn;
        private String password;

    }
}
