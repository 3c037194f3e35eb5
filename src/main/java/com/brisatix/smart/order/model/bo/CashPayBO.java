/*
 * Carries one cash payment request: a take number, two long amounts, a remark and the ChannelDTO
 * it goes through. It is built either empty and filled through setters, or all at once by the
 * five-argument constructor.
 */
package com.brisatix.smart.order.model.bo;

import com.brisatix.smart.order.model.dto.channel.ChannelDTO;

import java.io.Serializable;

public class CashPayBO implements Serializable {

    private String takeNo;
    /**
     * The field name is capitalised while its accessors are getAmount and setAmount, so anything
     * that reads fields directly, such as Java serialisation, sees the name Amount.
     */
    private long Amount;
    private long packAmount;
    private String remark;
    private ChannelDTO channelDTO;

    public CashPayBO() {
    }

    public long getAmount() {
        return Amount;
    }

    public ChannelDTO getChannelDTO() {
        return channelDTO;
    }

    public long getPackAmount() {
        return packAmount;
    }

    public String getRemark() {
        return remark;
    }

    public String getTakeNo() {
        return takeNo;
    }

    public void setAmount(long amount) {
        Amount = amount;
    }

    public void setChannelDTO(ChannelDTO channelDTO) {
        this.channelDTO = channelDTO;
    }

    public void setPackAmount(long packAmount) {
        this.packAmount = packAmount;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setTakeNo(String takeNo) {
        this.takeNo = takeNo;
    }

    /**
     * Assigns all five fields in parameter order with no checks, so a null takeNo, remark or
     * channelDTO is stored as given.
     */
    public CashPayBO(String takeNo, long amount, long packAmount, String remark, ChannelDTO channelDTO) {
        this.takeNo = takeNo;
        Amount = amount;
        this.packAmount = packAmount;
        this.remark = remark;
        this.channelDTO = channelDTO;
    }
}
