/*
 * Supplies fixed badge id strings that tabs and other screens use as keys. It also puts an empty
 * LiveData slot for each listed id into the map that AccountBadgeViewModel hands to
 * bindBadgeLiveData. After that call, a caller can look up and observe the slot for an id. Ids not
 * put there, such as DEFAULT_BADGE_ID, get no slot from this class.
 */
package com.brisatix.rennevel.ui.main;

import androidx.lifecycle.MutableLiveData;

import com.brisatix.rennevel.service.model.AccountBadge;
import com.brisatix.rennevel.service.viewmodel.accountbadge.AccountBadgeViewModel;

import java.util.Map;

public class MainAccountBadgeViewModel extends AccountBadgeViewModel {

    public final static String HOME_BADGE_ID = "64faafd9-6c81-4abe-afc2-d0e9b55e4ef0";

    public static final String BOSS_CIRCLE_BADGE_ID = "9c2c85b1-ffe3-45a7-add2-44cc38e41428";
    public static final String SHOP_BADGE_ID = "ab967682-f7fa-455b-9987-5950973bf280";

    public final static String SERVICE_BADGE_ID = "b9e63163-d8d4-45b5-93c7-31c27cf0884e";
    public static final String MINE_BADGE_ID = "6c0147ce-8e2e-4d23-8285-f7dad50175c0";

    public static final String BADGE_ID_29C427D4 = "29c427d4-598b-485e-8756-a9be23cc85a9";
    public static final String BADGE_ID_77849702 = "77849702-cd60-4b3d-8924-4a593fdccbfc";
    public static final String BADGE_ID_67EE65F9 = "67ee65f9-e973-486c-adae-f600f31940d0";
    public static final String BADGE_ID_801055E6 = "801055e6-97ac-4083-bce5-c7d51242cb6d";
    public static final String BADGE_ID_5B5B0322 = "5b5b0322-3a7d-468b-b37e-6883d86094f8";
    public static final String BADGE_ID_50F1D489 = "50f1d489-2f25-4d1f-acc8-1a18fb31fc4b";
    public static final String BADGE_ID_2B0CB0D6 = "2b0cb0d6-53ac-4b3c-b935-eef9a6e96fc0";
    public static final String BADGE_ID_65D53E20 = "65d53e20-9cc5-459b-a99d-14912abdeff7";
    /**
     * Holds the same string as SERVICE_BADGE_ID, so it names the same badge and the same map key.
     */
    public static final String SERVICE_BADGE_ID_ALIAS = SERVICE_BADGE_ID;
    public static final String BADGE_ID_C7C4FDAE = "c7c4fdae-3723-4b80-ae3c-d14ddcd0f329";
    public static final String BADGE_ID_13FBF688 = "13fbf688-4e5f-46bf-8415-c7033264c62b";
    public static final String BADGE_ID_5A815265 = "5a815265-e704-41f6-ad9e-ba9c6256448d";
    public static final String BADGE_ID_E869C1FC = "e869c1fc-1a78-4443-94f0-377df5ae147d";

    public static final String DEFAULT_BADGE_ID = "9960ff6c-ba72-48e6-af7f-7807728c69bc";

    /**
     * Each put creates a new LiveData, so calling this again replaces the map's entries, and an
     * instance obtained earlier is no longer the one in the map. SERVICE_BADGE_ID_ALIAS equals
     * SERVICE_BADGE_ID, so its put replaces the service entry added three lines above. The 16 puts
     * therefore leave 15 distinct keys.
     */
    @Override
    public void bindBadgeLiveData(Map<String, MutableLiveData<AccountBadge>> liveDataMap) {
        liveDataMap.put(HOME_BADGE_ID, new MutableLiveData<>());
        liveDataMap.put(SHOP_BADGE_ID, new MutableLiveData<>());
        liveDataMap.put(SERVICE_BADGE_ID, new MutableLiveData<>());
        liveDataMap.put(BADGE_ID_65D53E20, new MutableLiveData<>());
        liveDataMap.put(MINE_BADGE_ID, new MutableLiveData<>());
        liveDataMap.put(SERVICE_BADGE_ID_ALIAS, new MutableLiveData<>());
        liveDataMap.put(BADGE_ID_C7C4FDAE, new MutableLiveData<>());
        liveDataMap.put(BADGE_ID_13FBF688, new MutableLiveData<>());
        liveDataMap.put(BADGE_ID_5A815265, new MutableLiveData<>());
        liveDataMap.put(BADGE_ID_E869C1FC, new MutableLiveData<>());
        liveDataMap.put(BADGE_ID_29C427D4, new MutableLiveData<>());
        liveDataMap.put(BADGE_ID_77849702, new MutableLiveData<>());
        liveDataMap.put(BADGE_ID_67EE65F9, new MutableLiveData<>());
        liveDataMap.put(BADGE_ID_801055E6, new MutableLiveData<>());
        liveDataMap.put(BADGE_ID_5B5B0322, new MutableLiveData<>());
        liveDataMap.put(BADGE_ID_50F1D489, new MutableLiveData<>());
    }

    /**
     * Returns the single DEFAULT_BADGE_ID string, not the ids registered in bindBadgeLiveData.
     */
    @Override
    public String getBadgeIds() {
        return DEFAULT_BADGE_ID;
    }
}
