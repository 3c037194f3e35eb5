/*
 * Holds a user id and UserData in private fields with no accessors.
 */
package com.brisatix.service.cache.service;

import com.brisatix.service.data.model.UserData;

public class UserCache {

    private String userId;
    private UserData userData;

}
