package com.brisatix.rennevel.ui.main.domain.model;

import com.brisatix.rennevel.data.model.IBean;

/**
 * One open business-order template of v4/orderBizs/getOpenOrderBizs; the app only passes the
 * list on (BizOrderConfigUseCase), so it reads no field of it.
 */
public class BizOrderConfig implements IBean {
}
