/*
 * Private fields pair a user id and a role with a User object.
 */
package com.brisatix.rennevel.cache.service;

import com.brisatix.rennevel.data.model.User;

public class UserInfo {
    private String userId;

    private String role;

    private User user;
}
