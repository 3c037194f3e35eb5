/*
 * Plain model of a new-account-book flag and a red packet show date.
 */
package com.brisatix.rennevel.cache.service;

public class Popup {

    private boolean newAccountBook;

    private String redPacketShowDate;

}
