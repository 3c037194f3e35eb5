package com.brisatix.rennevel.ui.merchant.domain.model;

import com.brisatix.rennevel.data.model.IBean;

/**
 * The real-name status of a cellphone (no fields read yet).
 */
public class RealNameInfoRes implements IBean {
}
