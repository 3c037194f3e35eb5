package com.brisatix.rennevel.data.model.finance;

import com.brisatix.rennevel.data.model.IBean;

/**
 * A page of finance withdraw records (no fields read yet).
 */
public class FinanceRecordList implements IBean {

}
