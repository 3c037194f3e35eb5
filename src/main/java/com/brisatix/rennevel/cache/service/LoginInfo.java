/*
 * Plain model holding a single cell phone string, with no methods.
 */
package com.brisatix.rennevel.cache.service;

public class LoginInfo {

    private String cellPhone;

}
