package com.brisatix.rennevel.data.model.finance;

import com.brisatix.rennevel.data.model.IBean;

/**
 * The purchase shortcut of the withdraw page (no fields read yet).
 */
public class FinancePurchaseShortcut implements IBean {

}
