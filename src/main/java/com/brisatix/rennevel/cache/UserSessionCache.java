/*
 * Holds the logged-in user. The User is cached in memory, persisted to UserInfoMMKV, and flattened
 * into a UserData record that SessionStore keeps together with the token. getUser loads the User
 * lazily, trying UserInfoMMKV before UserDataNewPreferences. Merchant, group and uc user ids are
 * read from UserData first and from the User only as a fallback. Per-account extras such as phone,
 * email, last-collected assistant and current store go through UserDataCache, and login state
 * depends only on whether SessionStore has a token.
 */
package com.brisatix.rennevel.cache;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.brisatix.rennevel.cache.service.LoginInfoMMKV;
import com.brisatix.rennevel.cache.service.PosMMKV;
import com.brisatix.rennevel.cache.service.UserDataNewPreferences;
import com.brisatix.rennevel.cache.service.UserInfoMMKV;
import com.brisatix.rennevel.data.model.Group;
import com.brisatix.rennevel.data.model.Merchant;
import com.brisatix.rennevel.data.model.Store;
import com.brisatix.rennevel.data.model.User;
import com.brisatix.rennevel.data.model.UserInfo;
import com.brisatix.service.cache.service.UserSessionPreferences;
import com.brisatix.service.data.model.UserData;
import com.brisatix.service.push.model.PushEvent;

import config.SessionStore;
import collections.CollectionUtils2;
import text.StringUtils;

/**
 * 登录用户信息的储存 与读取
 */

public class UserSessionCache {

    public static UserSessionCache instance;
    /**
     * In-memory copy of the user; null means it is not yet loaded or was cleared, and getUser
     * refills it from storage.
     */
    public volatile User user;

    public static UserSessionCache getInstance() {
        if (instance == null) {
            synchronized (UserSessionCache.class) {
                if (instance == null) {
                    instance = new UserSessionCache();
                }
            }
        }
        return instance;
    }

    /**
     * Drops the user from memory and both persistent copies, then clears the last-collected
     * assistant, the saved store, the cell phone kept by LoginInfoMMKV and SessionStore. The
     * phone, email and login account kept in UserDataCache are not cleared here.
     */
    public void logout() {
        clearUser();
        clearPosSession();
        clearSessionCache();
        LoginInfoMMKV.removeCellPhone();
        SessionStore.getInstance().clear();
    }

    public void clearSessionCache() {
        UserDataCache.clearStore();
    }

    public final void clearPosSession() {
        UserDataCache.clearLastCollect();
    }

    public final void clearPushClientId() {
        UserSessionPreferences.removePushClientId();
    }


    public void clearRemoteData() {
        SessionStore.getInstance().clearRemoteData();
    }

    public final void clearUser() {
        if (user != null) {
            user = null;
        }
        UserInfoMMKV.removeUser();
        UserDataNewPreferences.removeUser();
    }

    public PushEvent.Assistant getAssistant() {
        return UserDataCache.getLastCollect();
    }

    /**
     * Falls back to the saved phone number when no login account was stored, so the result can
     * still be empty when neither exists.
     */
    public String getClientId() {
        final String clientId = UserDataCache.getLoginAccount();
        if (TextUtils.isEmpty(clientId)) {
            return getAccountKey();
        }
        return clientId;
    }

    /**
     * Reads the user field directly rather than calling getUser, so a user not yet loaded counts
     * as absent. Group super admins get the group user id and other users get the merchant id;
     * with no UserData and no user the result is an empty string.
     */
    public String getMerchantOrGroupId() {
        UserData userData = getUserData();
        if(userData == null ){
            if(user!=null){
                if(user.isGroupSuperAdmin()){
                    return user.group.group_user_id;
                }else{
                    return user.merchant.id;
                }
            }
            return "";
        }else{
            String merch_user_id = userData.getMerchantId();
            if(user!=null&&user.isGroupSuperAdmin()){
                merch_user_id = userData.getGroupUserId();
            }
            return merch_user_id;
        }
    }

    /**
     * When no store is saved, the user's first store becomes current and is persisted so later
     * calls agree. Returns null when there is no user or the user has no stores.
     */
    public Store getCurrentStore() {
        Store store = UserDataCache.getStore();
        if (store == null) {
            User current = getUser();
            if (current == null || CollectionUtils2.isEmpty(current.store_list)) {
                return null;
            }
            store = current.store_list.get(0);
            saveStore(store);
        }
        return store;
    }

    /**
     * Can persist the user's first store as a side effect, through getCurrentStore.
     */
    public String getStoreId(){
        Store store =getCurrentStore();
        if(store != null){
            return store.getStoreId();
        }else{
            return null;
        }
    }

    public String getToken() {
        return SessionStore.getInstance().getToken();
    }

    /**
     * Loads from UserInfoMMKV first and falls back to UserDataNewPreferences. The result is cached
     * in the field, so later calls skip storage until clearUser runs.
     */
    public User getUser() {
        if (user == null) {
            user = UserInfoMMKV.getUser();
            if (user == null) {
                user = UserDataNewPreferences.getUser();
            }
        }
        // When a stored UserData lacks role or merchant sn, these are filled from the user's admin
        // and merchant and written back, so readers of UserData see them even if the record was
        // saved without them.
        UserData userData = SessionStore.getInstance().getUserData();
        if (user != null
                && userData!=null
                && (TextUtils.isEmpty(userData.getRole())
                || TextUtils.isEmpty(userData.getMerchantSn()))
                && user.admin!=null) {
                userData.setRole(user.admin.role);
                userData.setAccountId(user.admin.msp_account_id);
                if(user.merchant!=null){
                    userData.setMerchantSn(user.merchant.sn);
                }
                SessionStore.getInstance().saveUserData(userData);
        }
        return user;
    }

    public UserData getUserData() {
        return SessionStore.getInstance().getUserData();
    }

    public String getLoginSn() {
        return UserDataCache.getUserEmail();
    }

    /**
     * Tries uc_user_id, then userId from UserData. Only when there is no UserData does it use the
     * in-memory user's admin id, and it returns an empty string when neither exists;
     * FontSettingCache and JsonDataCache use this value to scope keys.
     */
    public String getUcUserId(){
        UserData userData = getUserData();
        String ucUserId;
        if(userData!=null){
            ucUserId = userData.uc_user_id;
            if(StringUtils.isEmpty(ucUserId)){
                ucUserId = userData.userId;
            }
        }else if(user!=null){
            ucUserId = user.admin.id;
        }else{
            ucUserId = "";
        }
        return ucUserId;
    }

    public String getAccountKey() {
        return UserDataCache.getUserPhone();
    }

    /**
     * True when SessionStore returns a non-empty token; the stored user is not consulted.
     */
    public boolean isLoggedIn() {
        return !TextUtils.isEmpty(getToken());
    }

    /**
     * Ignores users that are neither group super admins nor have any store, leaving memory and
     * storage unchanged. Otherwise a fresh UserData replaces the saved one rather than updating
     * it.
     */
    public void saveUser(@NonNull User mUser) {
        if (!mUser.isGroupSuperAdmin() && CollectionUtils2.isEmpty(mUser.store_list)) {
            return;
        }
        // Set before persisting so that saveCellphone and saveLoginEmail below read this user
        // through getUser.
        this.user = mUser;

        UserInfoMMKV.setUser(mUser);

        // Removing the older copy keeps getUser from falling back to it.
        if (UserDataNewPreferences.containsUser()) {
            UserDataNewPreferences.removeUser();
        }

        UserData userData = new UserData();

        UserInfo admin = mUser.admin;
        if (admin != null) {
            userData.setUserId(admin.id);
            userData.setAccountId(mUser.admin.msp_account_id);
            userData.setCellphone(mUser.admin.cellphone);
            userData.setRole(mUser.admin.role);
            userData.setRole_id(mUser.admin.role_id);
            // An empty uc_user_id falls back to msp_account_id, and below an empty
            // merchant_user_id falls back to the admin id.
            if(!TextUtils.isEmpty(mUser.admin.uc_user_id)){
                userData.setUc_user_id(mUser.admin.uc_user_id);
            }else{
                userData.setUc_user_id(mUser.admin.msp_account_id);
            }
            if(!TextUtils.isEmpty(mUser.admin.merchant_user_id)){
                userData.setMerchant_user_id(mUser.admin.merchant_user_id);
            }else{
                userData.setMerchant_user_id(mUser.admin.id);
            }

            UserInfoMMKV.setUserId(mUser.admin.id);
            UserInfoMMKV.setRole(mUser.admin.role);
            saveCellphone();
            saveLoginEmail();
        }

        Group group = mUser.group;
        if (group != null) {
            if (group.group_user_id != null) {
                userData.setGroupUserId(group.group_user_id);
            }
            if (mUser.group.group_id != null) {
                userData.setGroupId(mUser.group.group_id);
            }
        }

        Merchant merchant = mUser.merchant;
        if (merchant != null) {
            userData.setMerchantId(merchant.id);
            userData.setMerchantSn(mUser.merchant.sn);
        }

        // The POS store id comes from PosMMKV, not from the user.
        userData.setPos_store_id(PosMMKV.getStoreId());

        SessionStore.getInstance().saveUserData(userData);
    }


    public void saveToken(@NonNull String token) {
        SessionStore.getInstance().saveToken(token);
    }

    /**
     * Empty ids are ignored, keeping any account saved before.
     */
    public void saveClientId(String clientId) {
        if (!TextUtils.isEmpty(clientId)) {
            UserDataCache.setLoginAccount(clientId);
        }
    }

    /**
     * Stores an empty email when the admin or its email is missing; with no user, nothing is
     * written.
     */
    public void saveLoginEmail() {
        User user = getUser();
        if (user != null) {
            if (user.admin != null && user.admin.loginEmail != null) {
                String loginEmail = user.admin.loginEmail;
                UserDataCache.setUserEmail(loginEmail);
            } else {
                UserDataCache.setUserEmail("");
            }

        }
    }

    public void saveCellphone() {
        if (getUser() != null) {
            String phone = getUser().admin.cellphone;
            if (phone != null && phone.contains("@")) {
                // 手机号字段里存的是邮箱时不保存
                UserDataCache.setUserPhone("");
            } else {
                UserDataCache.setUserPhone(getUser().admin.cellphone);
            }
        }
    }

    public void saveAssistant(PushEvent.Assistant assistant) {
        UserDataCache.saveLastCollect(assistant);
    }

    public void saveStore(Store store) {
        UserDataCache.saveStore(store);
    }

}
