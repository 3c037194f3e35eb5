/*
 * Response model for the withdrawal display flags and the remaining free quota. Lombok generates
 * the accessors, and its setters return this so calls can be chained.
 */
package com.brisatix.rennevel.http.model;

import lombok.Data;
import lombok.experimental.Accessors;
import api.ApiResponse;

@Data
@Accessors(chain = true)
public class SpeedWithdrawResponse extends ApiResponse {
    private boolean showSpeedWithdraw = false; // 是否显示pos极速提现
    private boolean showWithdrawFree; // 是否显示免费提现
    private long amount; // 免费提现剩余可用额度
    private String title; // pos极速提现标题
}
