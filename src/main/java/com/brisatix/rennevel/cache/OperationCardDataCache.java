package com.brisatix.rennevel.cache;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.brisatix.rennevel.ui.main.domain.model.OperationCard;
import com.tencent.mmkv.MMKV;

/**
 * The last operation cards the server sent, kept across starts for each user so that the home
 * page can show them when the server can't be reached.
 */
public class OperationCardDataCache {

    public static final String KEY = "operation_card_";
    public static OperationCardDataCache instance;

    public static OperationCardDataCache getInstance() {
        if (instance == null) {
            instance = new OperationCardDataCache();
        }
        return instance;
    }

    public MMKV store() {
        return MMKV.mmkvWithID("operation_card_mmkv");
    }

    public String key() {
        return KEY + UserSessionCache.getInstance().getUcUserId();
    }

    public void saveOperationCard(OperationCard operationCard) {
        store().encode(key(), JSON.toJSONString(operationCard));
    }

    /**
     * The cards saved for this user, or null.
     */
    public OperationCard getOperationCard() {
        String json = store().decodeString(key());
        return TextUtils.isEmpty(json) ? null : JSON.parseObject(json, OperationCard.class);
    }
}
