package com.brisatix.rennevel.data.model.finance;

import com.brisatix.rennevel.data.model.IBean;

/**
 * A shortcut of the finance page (no fields read yet).
 */
public class FinanceShortcut implements IBean {

}
