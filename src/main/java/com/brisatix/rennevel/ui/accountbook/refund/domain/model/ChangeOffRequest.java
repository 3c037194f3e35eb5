package com.brisatix.rennevel.ui.accountbook.refund.domain.model;

import com.brisatix.util.model.BrisatixBean;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * 改消退请求
 */
@Data
@Accessors(chain = true)
public class ChangeOffRequest extends BrisatixBean {

    /**
     * 待退款主订单号
     */
    private String sn;
    /**
     * 收银端序列号
     */
    private String clientSn;
    /**
     * 退款请求号
     */
    private String refundRequestNo;
    /**
     * 终端号
     */
    private String terminalSn;
    /**
     * 退款金额
     */
    private String refundAmount;
    /**
     * 操作员工号
     */
    private String operator;

    //退款指示
    private String refundInstruction;
    //签购单签名标识
    private String reflect;
}
