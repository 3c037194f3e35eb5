package com.brisatix.rennevel.ui.finance.domain.model;

import com.brisatix.rennevel.data.model.IBean;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * The answer to a purchase (transfer into finance): the page that shows its detail.
 */
@Data
@Accessors(chain = true)
public class PurchaseResult implements IBean {

    private String business_object_detail_url;
}
