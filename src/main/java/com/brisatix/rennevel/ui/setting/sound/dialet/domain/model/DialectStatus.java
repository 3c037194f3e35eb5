package com.brisatix.rennevel.ui.setting.sound.dialet.domain.model;

/**
 * 普通音库的更新状态
 */
public enum DialectStatus {
    /**
     * 未下载
     */
    DOWNLOAD,

    /**
     * 下载中
     */
    DOWNLOADING,

    /**
     * 更新提示
     */
    UPDATE,

    /**
     * 已下载
     */
    DOWNLOADED,

    /**
     * 使用
     */
    USED,

}
