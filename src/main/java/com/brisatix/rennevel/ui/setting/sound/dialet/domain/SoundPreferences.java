/*
 * Keeps voice settings in MMKV across two stores. A global default store holds the currently
 * selected id and all non-trade sounds as one JSON map; a per-user store holds saved dialects and
 * custom voices as JSON, their download flags, update times and the user's default sound id.
 * Per-user keys are a constant prefix followed by an id. The singleton binds its per-user store to
 * the user id present when it is first created.
 */
package com.brisatix.rennevel.ui.setting.sound.dialet.domain;

import android.text.TextUtils;

import com.tencent.mmkv.MMKV;
import com.brisatix.rennevel.cache.UserSessionCache;
import com.brisatix.rennevel.ui.setting.sound.dialet.domain.model.Dialect;
import com.brisatix.rennevel.ui.setting.sound.dialet.domain.model.NonTradeSound;
import com.brisatix.rennevel.ui.setting.sound.dialet.domain.model.PersonSound;

import java.util.HashMap;
import java.util.Map;

import util.json.GsonHelper;

import com.google.gson.reflect.TypeToken;

/**
 * 语音相关的本地持久化数据
 */
public class SoundPreferences {

    /**
     * Prefixes are concatenated directly with an id, e.g. DIALECT with "5" gives the key
     * "dialect5".
     */
    public static final String DIALECT = "dialect";
    public static final String DIALECT_DOWNED_TAG = "dialect_downed_tag";

    public static final String NON_TRADE_SOUND_TAG = "non_trade_sound_tag";

    public static final String PERSON_SOUND = "person_sound";
    public static final String PERSON_SOUND_DOWNLOAD_TAG = "person_sound_download_tag";
    public static final String PERSON_SOUND_UPDATE_TIME = "person_sound_update_time";

    public static final String PERSON_DEFAULT_SOUND_ID = "person_default_sound_id";
    public static final String CURRENT_SOUND_ID = "current_sound_id";

    public static SoundPreferences instance;

    public static SoundPreferences getInstance() {
        if (instance == null) {
            instance = new SoundPreferences();
        }
        return instance;
    }

    public MMKV personSoundStore;
    /**
     * Not tied to a user, so values here are shared by every account on the device.
     */
    public MMKV defaultStore = MMKV.defaultMMKV();

    public SoundPreferences() {
        initStore();
    }

    public final void initStore() {
        // The user id is read only here; since the object is a singleton, pointing at another
        // user's store needs initStore to be called again.
        String userName = UserSessionCache.getInstance().getUcUserId();
        if (TextUtils.isEmpty(userName)) {
            // With no user, the store id is just "soundId", one store shared by all logged-out
            // sessions.
            userName = "";
        }
        personSoundStore = MMKV.mmkvWithID("soundId" + userName);
    }

    public void setCurrentSoundId(String currentSoundId) {
        // Stored globally, while the default sound id is stored per user, so
        // setPersonDefaultSoundId keeps both in step.
        defaultStore.putString(CURRENT_SOUND_ID, currentSoundId);
    }
    public String getCurrentSoundId() {
        return defaultStore.getString(CURRENT_SOUND_ID, String.valueOf(Dialect.DEFAULT_ID));
    }

    /*
    Dialect 相关存储
     */
    public void saveDialect(Dialect dialect) {
        personSoundStore.putString(DIALECT + dialect.getId(), GsonHelper.toJson(dialect));
    }
    public void removeDialect(String dialectId) {
        personSoundStore.remove(DIALECT + dialectId);
    }

    public Dialect getDialect(String dialectId) {
        // The string "null" serves as the missing-value marker; a missing dialect returns a fresh
        // default Dialect instead of null.
        String defaultValue = "null";
        String result = personSoundStore.getString(DIALECT + dialectId, defaultValue);
        if (TextUtils.equals(result, defaultValue)) {
            return new Dialect(Dialect.DEFAULT_ID, "女生普通话");
        }
        return GsonHelper.fromJson(result, Dialect.class);
    }
    public void markDialectDowned(String dialectId) {
        personSoundStore.putBoolean(DIALECT_DOWNED_TAG + dialectId, true);
    }
    public void removeDialectDownedTag(String dialectId) {
        personSoundStore.remove(DIALECT_DOWNED_TAG + dialectId);
    }
    public boolean isDialectDowned(String dialectId) {
        return personSoundStore.getBoolean(DIALECT_DOWNED_TAG + dialectId, false);
    }

    /*
    Person Sound 相关存储
     */
    public void savePersonSound(PersonSound personSound) {
        personSoundStore.putString(PERSON_SOUND + personSound.getId(), GsonHelper.toJson(personSound));
    }
    public void removePersonSound(String soundId) {
        personSoundStore.remove(PERSON_SOUND + soundId);
    }
    public PersonSound getPersonSound(String dialectId) {
        // Same marker as getDialect, but a missing custom voice returns null here.
        String defaultValue = "null";
        String result = personSoundStore.getString(PERSON_SOUND + dialectId, defaultValue);
        if (TextUtils.equals(result, defaultValue)) {
            return null;
        }
        return GsonHelper.fromJson(result, PersonSound.class);
    }
    public void markPersonSoundDownloaded(String soundId) {
        personSoundStore.putBoolean(PERSON_SOUND_DOWNLOAD_TAG + soundId, true);
    }
    public void removePersonSoundDownloadTag(String soundId) {
        personSoundStore.remove(PERSON_SOUND_DOWNLOAD_TAG + soundId);
    }
    public boolean isPersonSoundDownloaded(String soundId) {
        return personSoundStore.getBoolean(PERSON_SOUND_DOWNLOAD_TAG + soundId, false);
    }
    public void setPersonSoundUpdateTime(String soundId, long time) {
        personSoundStore.putLong(PERSON_SOUND_UPDATE_TIME + soundId, time);
    }
    public long getPersonSoundUpdateTime(String soundId) {
        // Returns 0 when no time was ever saved for this id.
        return personSoundStore.getLong(PERSON_SOUND_UPDATE_TIME + soundId, 0);
    }

    /*
    当前选中的 Dialect 相关存储
     */
    public boolean isDefaultDialectId(String dialectId) {
        return TextUtils.equals(dialectId, String.valueOf(Dialect.DEFAULT_ID));
    }

    public String getPersonDefaultSoundId() {
        return personSoundStore.getString(PERSON_DEFAULT_SOUND_ID, String.valueOf(Dialect.DEFAULT_ID));
    }

    /**
     * Writes the per-user default id first, then mirrors it into the global current id.
     */
    public void setPersonDefaultSoundId(String dialectId) {
        personSoundStore.putString(PERSON_DEFAULT_SOUND_ID, dialectId);
        // 同时更新选中状态
        setCurrentSoundId(dialectId);
    }
    public boolean isDefaultPersonSound() {
        return isDefaultDialectId(getPersonDefaultSoundId());
    }

    public boolean isPersonDefault(long dialectId) {
        return isPersonDefaultId(String.valueOf(dialectId));
    }
    public boolean isPersonDefaultId(String dialectId) {
        return TextUtils.equals(dialectId, getPersonDefaultSoundId());
    }

    public boolean hasNonTradeSound(String key) {
        Map<String, NonTradeSound> nonTradeSoundMap = getNonTradeSounds();
        return nonTradeSoundMap.containsKey(key);
    }
    
    /**
     * A null argument gives false; an unknown wrapId gives true; otherwise true only when the
     * stored and new checksums differ.
     */
    public boolean isNonTradeSoundUpdated(NonTradeSound nonTradeSound) {
        if (nonTradeSound == null) {
            return false;
        }
        String crc64Checksum = nonTradeSound.getCrc64Checksum();
        NonTradeSound currentNonTradeSound = getNonTradeSound(nonTradeSound.getWrapId());
        if (currentNonTradeSound == null) {
            return true;
        }
        String currentCrc64Checksum = currentNonTradeSound.getCrc64Checksum();
        return !TextUtils.equals(currentCrc64Checksum, crc64Checksum);
    }

    public void saveNonTradeSound(NonTradeSound nonTradeSound) {
        // Read-modify-write of the whole map: an entry with an existing wrapId replaces the old
        // one, and the full map is re-serialized.
        Map<String, NonTradeSound> nonTradeSoundMap = getNonTradeSounds();
        nonTradeSoundMap.put(nonTradeSound.getWrapId(), nonTradeSound);
        String jsonOfNonTradeSound = GsonHelper.toJson(nonTradeSoundMap);
        defaultStore.putString(NON_TRADE_SOUND_TAG, jsonOfNonTradeSound);
    }

    public Map<String, NonTradeSound> getNonTradeSounds() {
        // Each call deserializes a fresh map, so changing the returned map saves nothing unless it
        // goes through saveNonTradeSound; nothing stored gives an empty map.
        String result = defaultStore.getString(NON_TRADE_SOUND_TAG, "");
        if (TextUtils.isEmpty(result)) {
            return new HashMap<>();
        }
        return (Map<String, NonTradeSound>) GsonHelper.fromJsonByType(result, new TypeToken<HashMap<String, NonTradeSound>>() {
        }.getType());
    }

    public NonTradeSound getNonTradeSound(String wrapId) {
        Map<String, NonTradeSound> nonTradeSoundMap = getNonTradeSounds();
        // A missing wrapId returns null.
        if (nonTradeSoundMap.containsKey(wrapId)) {
            return nonTradeSoundMap.get(wrapId);
        } else {
            return null;
        }
    }

}
