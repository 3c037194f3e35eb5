/*
 * Plain model of finance flags and an auto-alert pair of an Integer and a Long, with no methods.
 */
package com.brisatix.rennevel.cache.service;

import android.util.Pair;

public class Finance {

    private boolean autoPurchase;

    private boolean finance_guide;

    private Pair<Integer, Long> finance_home_auto_alert;

    private boolean csbIntro;

}
