/*
 * Keeps the IM module's small persisted values in one MMKV instance with the ID "im_mmkv", and
 * gives each value a typed getter and setter. The profile, notification and first-chat flag get
 * per-account keys: the key constant followed by the current UC user ID from UserSessionCache. The
 * user info, MQTT client ID, search records and keyboard height use fixed keys that all accounts
 * share. Objects are stored as JSON strings through JsonSerializer, except the profile, which MMKV
 * stores as a Parcelable. Every setter returns the boolean result of MMKV's encode.
 */
package im.prefs;

import com.tencent.mmkv.MMKV;
import com.brisatix.rennevel.cache.UserSessionCache;
import com.brisatix.rennevel.im.cache.IMNotification;
import com.brisatix.rennevel.im.cache.IMProfile;
import com.brisatix.imservice.model.ResUserInfo;

import java.util.ArrayList;
import java.util.List;

import json.JsonSerializer;
import com.google.gson.reflect.TypeToken;

/**
 * mmkv 存储
 */
public final class ImCacheStore {
    /**
     * Store opened once when the class loads. Every method below reads and writes through it.
     */
    public static final MMKV mmkv = MMKV.mmkvWithID("im_mmkv");
    public static final String KEY_USER_INFO = "im_user_info";
    public static final String KEY_IM_PROFILE = "im_profile";
    public static final String KEY_MQTT_CLIENT_ID = "im_mqtt_client_id";
    public static final String KEY_SESSION_SEARCH_RECORD = "session_search_record";
    public static final String KEY_IM_NOTIFICATION = "im_notification";
    public static final String KEY_SOFT_KEYBOARD_HEIGHT = "soft_keyboard_height";
    public static final String KEY_FIRST_IM_CHAT = "first_im_chat";

    /**
     * Checks only that a profile entry exists under the current account's key. It does not decode
     * the entry.
     */
    public static boolean hasImProfile(){
        //IM用户信息需要区分商户用户
        return mmkv.contains(KEY_IM_PROFILE + UserSessionCache.getInstance().getUcUserId());
    }

    /**
     * Missing entries read as true, so a new account counts as first-chat until
     * setFirstImChat(false) is stored. For example, a user ID of 42 uses the key
     * "first_im_chat42".
     */
    public static boolean isFirstImChat(){
        //IM用户信息需要区分商户用户
        String key = KEY_FIRST_IM_CHAT + UserSessionCache.getInstance().getUcUserId();
        return mmkv.decodeBool(key, true);
    }

    /**
     * A missing entry is parsed from the empty JSON object "{}", not from a null string.
     */
    public static IMNotification getImNotification() {
        String notification = mmkv.decodeString(KEY_IM_NOTIFICATION + UserSessionCache.getInstance().getUcUserId(), "{}");
        return JsonSerializer.getInstance().deserialize(IMNotification.class, notification);
    }

    /**
     * Callers always get a non-null profile: a fresh empty IMProfile when nothing is stored under
     * the account's key.
     */
    public static IMProfile getImProfile() {
        IMProfile imProfile = mmkv.decodeParcelable(KEY_IM_PROFILE + UserSessionCache.getInstance().getUcUserId(), IMProfile.class);
        if (imProfile == null) {
            return new IMProfile();
        }
        return imProfile;
    }

    /**
     * Uses a shared key with no default, unlike the per-account values.
     */
    public static ResUserInfo getUserInfo(){
        String userInfo = mmkv.decodeString(KEY_USER_INFO);
        return JsonSerializer.getInstance().deserialize(ResUserInfo.class, userInfo);
    }

    public static String getMqttClientId(){
        return mmkv.decodeString(KEY_MQTT_CLIENT_ID,"");
    }

    /**
     * The TypeToken keeps the ArrayList<String> element type through deserialization. A missing
     * entry is parsed from "[]".
     */
    public static List<String> getSessionSearchRecords(){
        String records = mmkv.decodeString(KEY_SESSION_SEARCH_RECORD,"[]");
        return (List<String>) JsonSerializer.getInstance().deserialize(new TypeToken<ArrayList<String>>(){}.getType(), records);
    }

    /**
     * Returns 0 until a height has been stored.
     */
    public static int getSoftKeyboardHeight(){
        return mmkv.decodeInt(KEY_SOFT_KEYBOARD_HEIGHT, 0);
    }

    public static void clearMqttClientId(){
        mmkv.remove(KEY_MQTT_CLIENT_ID);
    }

    public static void clearSessionSearchRecords(){
        mmkv.remove(KEY_SESSION_SEARCH_RECORD);
    }

    /**
     * Written under the same per-account key that isFirstImChat reads.
     */
    public static boolean setFirstImChat(boolean value){
        //IM用户信息需要区分商户用户
        String key = KEY_FIRST_IM_CHAT + UserSessionCache.getInstance().getUcUserId();
        return mmkv.encode(key, value);
    }

    /**
     * Serialized to JSON here, so getImNotification can parse it back.
     */
    public static boolean setImNotification(IMNotification notification){
        //IM用户信息需要区分商户用户
        String value = JsonSerializer.getInstance().serialize(notification);
        return mmkv.encode(KEY_IM_NOTIFICATION + UserSessionCache.getInstance().getUcUserId(), value);
    }

    /**
     * Stored as a Parcelable, which is why getImProfile decodes with decodeParcelable instead of
     * JSON.
     */
    public static boolean setImProfile(IMProfile imProfile){
        //IM用户信息需要区分商户用户
        return mmkv.encode(KEY_IM_PROFILE + UserSessionCache.getInstance().getUcUserId(), imProfile);
    }

    /**
     * This key is the same for every account, so a later call replaces the stored user info.
     */
    public static boolean setUserInfo(ResUserInfo userInfo){
        String value = JsonSerializer.getInstance().serialize(userInfo);
        return mmkv.encode(KEY_USER_INFO, value);
    }

    public static boolean setMqttClientId(String clientId){
        return mmkv.encode(KEY_MQTT_CLIENT_ID, clientId);
    }

    /**
     * The whole list is rewritten as one JSON array; there is no append.
     */
    public static boolean setSessionSearchRecords(List<String> records){
        String value = JsonSerializer.getInstance().serialize(records);
        return mmkv.encode(KEY_SESSION_SEARCH_RECORD, value);
    }

    public static boolean setSoftKeyboardHeight(int height){
        return mmkv.encode(KEY_SOFT_KEYBOARD_HEIGHT, height);
    }
}
