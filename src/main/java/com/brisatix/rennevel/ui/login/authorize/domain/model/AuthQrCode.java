/*
 * QR-code response that adds qr_code and status to ApiResponse, with Lombok chained accessors and
 * superclass-aware equals.
 */
package com.brisatix.rennevel.ui.login.authorize.domain.model;

import api.ApiResponse;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.experimental.Accessors;

@Accessors(chain = true)
@Data
@EqualsAndHashCode(callSuper = true)
public class AuthQrCode extends ApiResponse {

    private String qr_code;
    private String status;

}
