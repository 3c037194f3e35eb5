package com.brisatix.rennevel.data.model.finance;

import com.brisatix.rennevel.data.model.IBean;

/**
 * The merchant's finance account (no fields read yet).
 */
public class FinanceUser implements IBean {

}
