package com.brisatix.rennevel.data.model.risk;

import com.brisatix.rennevel.data.model.IBean;

/**
 * A risk limit of the merchant (no fields read yet).
 */
public class RiskLimit implements IBean {
}
