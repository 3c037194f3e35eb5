/*
 * Response model for a withdrawal check: an allow flag plus code, message and h5_url, with chained
 * accessors.
 */
package com.brisatix.rennevel.http.model;

import api.ApiResponse;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class AllowWithdraw extends ApiResponse {

    private boolean allow;
    private String code;
    private String message;
    private String h5_url;
}
