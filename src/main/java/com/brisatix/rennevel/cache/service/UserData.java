/*
 * Plain model of a User with two date strings, and no methods.
 */
package com.brisatix.rennevel.cache.service;

import com.brisatix.rennevel.data.model.User;

public class UserData {

    private User user;

    private String collect_user_profile_date;

    private String account_book_view_date;

}
