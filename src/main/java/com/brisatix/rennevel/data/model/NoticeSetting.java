/*
 * API response holding two notice flags, both false until set; equality ignores the inherited
 * ApiResponse fields because callSuper is false.
 */
package com.brisatix.rennevel.data.model;

import api.ApiResponse;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.experimental.Accessors;

@EqualsAndHashCode(callSuper = false)
@Data
@Accessors(chain = true)
public class NoticeSetting extends ApiResponse {

    /**
     * 可见性
     */
    private boolean show;

    /**
     * 推送
     */
    private boolean push;

}
