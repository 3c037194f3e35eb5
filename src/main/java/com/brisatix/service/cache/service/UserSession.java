/*
 * Groups a push registration id, user data and a token in private fields.
 */
package com.brisatix.service.cache.service;

import com.brisatix.service.data.model.UserData;

public class UserSession {
    private String push_clientId;//推送 registrationID
    private UserData user_data;//用户数据
    private String user_token;//token
}
