/*
 * Response model that adds a pwd_token to ApiResponse for a manager password check.
 */
package com.brisatix.rennevel.http.model;

import api.ApiResponse;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class CheckManagerPassword extends ApiResponse {
    private String pwd_token;
}
