/*
 * Holds the display strings for an automatic-review switch and its dialogs, all null until set.
 */
package com.brisatix.rennevel.data.model;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * Lombok generates the getters, setters, equals, hashCode and toString, and chain=true makes each
 * setter return this.
 */
@Data
@Accessors(chain = true)
public class WithdrawAutoText {

    private String textAfterOpen; // 开启自动审核后弹窗文案

    private String textAfterClose; // 关闭自动审核后弹窗文案

    private String textBeforeClose; // 关闭自动审核前内容

    private String textDesc;  // 标题下说明文字

    private String titleBeforeClose; // 开启对话框的标题

    private String confirmButtonBeforeClose; // 确定按钮的文案

    private String cancelButtonBeforeClose; // 取消按钮的文案

    private String switchName; // 开关的文案

}
