/*
 * Plain model holding a list of app placeholders, with no methods of its own.
 */
package com.brisatix.rennevel.cache.service;

import com.brisatix.rennevel.data.model.AppPlaceHolder;

import java.util.List;

public class Config {

    private List<AppPlaceHolder> app_holders;

}
