// Stand-in for the Aliyun Player (not served by any registry): error kinds the player reports.
package com.aliyun.player.bean;

public enum ErrorCode {
    ERROR_LOADING_TIMEOUT,
    ERROR_DATASOURCE_EMPTY
}
