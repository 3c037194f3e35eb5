/*
 * API response carrying a notice count; equality ignores the inherited ApiResponse fields because
 * callSuper is false.
 */
package com.brisatix.rennevel.data.model;

import api.ApiResponse;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.experimental.Accessors;

@EqualsAndHashCode(callSuper = false)
@Data
@Accessors(chain = true)
public class NoticeCenterInfo extends ApiResponse {
    /**
     * 未读数
     */
    private int spots;
}
