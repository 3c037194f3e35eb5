/*
 * Holds a single User reference in a private field that has no accessors.
 */
package com.brisatix.rennevel.cache.service;

import com.brisatix.rennevel.data.model.User;

public class UserDataNew {
    private User user;
}
