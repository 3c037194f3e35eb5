/*
 * Persists app data in the default MMKV store, mostly as JSON strings under fixed keys. Lists and
 * SmartInfo go through JsonUtil, the config map through GsonHelper, and the discounts flag is
 * stored as a native boolean. Goods are stored per category under "goods-" plus the category id.
 * Getters for missing keys read "" and so return null rather than an empty value.
 */
package com.brisatix.smart.order.util;

import android.text.TextUtils;

import com.tencent.mmkv.MMKV;
import com.brisatix.smart.order.model.SmartInfo;
import com.brisatix.smart.order.model.dto.category.CategoryDTO;
import com.brisatix.smart.order.model.dto.channel.ChannelDTO;
import com.brisatix.smart.order.model.dto.goods.GoodsDTO;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

import util.json.GsonHelper;

import com.google.gson.reflect.TypeToken;

public class MMKVHelper {
    /**
     * This is created when the class is first used, so MMKV must already be initialized by then.
     */
    private static final MMKV mmkv = MMKV.defaultMMKV();

    /**
     * The keys are public and not final. Changing one makes existing data under the old key
     * unreachable.
     */
    public static String SMART_INFO = "smartInfo";

    public static String CATEGORY_LIST = "categoryList";
    public static String RECOMMEND_GOODS = "recommendGoods";
    public static String GOODS = "goods";
    public static String CHANNEL_LIST = "channelList";
    public static String CONFIG_LIST = "configList";
    public static String DISCOUNTS = "discounts";
    public static String LOCAL_REMARKS_LIST = "localRemarksList";
    public static String NET_REMARKS_LIST = "netRemarksList";
    public static String SEARCH_GOODS_LIST = "searchGoodsList"; // 存储搜索商品的结果列表


    public static SmartInfo getSmartInfo() {
        // A missing key reads "", so this returns null.
        return JsonUtil.objectFromString(mmkv.getString(SMART_INFO, ""), SmartInfo.class);
    }

    public static void setSmartInfo(SmartInfo smartInfo) {
        // A null SmartInfo is stored as "", so the next get returns null.
        mmkv.putString(SMART_INFO, JsonUtil.toJson(smartInfo));
    }



    public static List<CategoryDTO> getCategoryList() {
        // This returns null when no list was saved; callers must handle that case.
        return JsonUtil.listFromString(mmkv.getString(CATEGORY_LIST, ""), CategoryDTO.class);
    }

    public static void removeCategoryList() {
         // Removes the stored list, so the next getCategoryList returns null.
         mmkv.remove(CATEGORY_LIST);
    }

    public static void setCategoryList(List<CategoryDTO> categoryDTOS) {
        mmkv.putString(CATEGORY_LIST, JsonUtil.toJson(categoryDTOS));
    }




    public static List<GoodsDTO> getRecommendGoodsList() {
        return JsonUtil.listFromString(mmkv.getString(RECOMMEND_GOODS, ""), GoodsDTO.class);
    }

    public static void setRecommendGoodsList(List<GoodsDTO> goodsDTOS) {
        // The list is stored as a JSON string, and getRecommendGoodsList rebuilds GoodsDTO
        // elements from it.
        mmkv.putString(RECOMMEND_GOODS, JsonUtil.toJson(goodsDTOS));
    }

    public static void removeRecommendGoodsList() {
        mmkv.remove(RECOMMEND_GOODS);
    }




    public static List<GoodsDTO> getGoodsByCategoryId(String categoryId) {
        // The key is built per category, so category "12" reads "goods-12" and a null id reads
        // "goods-null".
        return JsonUtil.listFromString(mmkv.getString(GOODS + "-" + categoryId, ""), GoodsDTO.class);
    }

    public static void removeGoodsByCategoryId(String categoryId) {
        // Removes only the goods stored for that one category.
        mmkv.remove(GOODS + "-" + categoryId);
    }

    public static void setGoodsByCategoryId(List<GoodsDTO> goodsDTOS, String categoryId) {
        // Saving overwrites the whole list for that category; nothing is merged.
        mmkv.putString(GOODS + "-" + categoryId, JsonUtil.toJson(goodsDTOS));
    }


    public static List<ChannelDTO> getChannelList() {
        // This returns null when no list was saved.
        return JsonUtil.listFromString(mmkv.getString(CHANNEL_LIST, ""), ChannelDTO.class);
    }

    public static void setChannelList(List<ChannelDTO> channelDTOS) {
        mmkv.putString(CHANNEL_LIST, JsonUtil.toJson(channelDTOS));
    }



    public static Map<String, String> getConfigMap() {
        // Uses GsonHelper's Gson instead of JsonUtil, and returns null when nothing is stored.
        String configListString = mmkv.getString(CONFIG_LIST, "");
        if (!TextUtils.isEmpty(configListString)) {
            TypeToken<Map<String, String>> typeToken = new TypeToken<Map<String, String>>() {};
            Type type = typeToken.getType();
            return GsonHelper.getInstance().getGson().fromJson(configListString, type);
        }
        return null;
    }

    public static void setConfigMap(Map<String, String> configMap) {
        // Null is ignored, so any previously stored map is kept.
        if (configMap == null) return;
        mmkv.putString(CONFIG_LIST, GsonHelper.getInstance().getGson().toJson(configMap));
    }


    public static boolean getDiscounts() {
        // Without a stored value, MMKV's decodeBool returns false.
        return mmkv.decodeBool(DISCOUNTS);
    }

    public static boolean setDiscounts(boolean b) {
        // The result is MMKV's encode success flag, not the stored value.
        return mmkv.encode(DISCOUNTS, b);
    }



    public static List<String> getLocalRemarksList() {
        // Local and network remark lists use separate keys, so saving one never overwrites the
        // other.
        return JsonUtil.listFromString(mmkv.getString(LOCAL_REMARKS_LIST, ""), String.class);
    }

    public static void setLocalRemarksList(List<String> list) {
        mmkv.putString(LOCAL_REMARKS_LIST, JsonUtil.toJson(list));
    }

    public static List<String> getRemarksList() {
        return JsonUtil.listFromString(mmkv.getString(NET_REMARKS_LIST, ""), String.class);
    }

    public static void setRemarksList(List<String> list) {
        mmkv.putString(NET_REMARKS_LIST, JsonUtil.toJson(list));
    }


    public static List<GoodsDTO> getSearchGoodsList() {
        // This returns null when no search result is stored.
        return JsonUtil.listFromString(mmkv.getString(SEARCH_GOODS_LIST, ""), GoodsDTO.class);
    }

    public static void removeSearchGoodsList() {
        // Clears the saved search results so that an old search is not shown again.
        mmkv.remove(SEARCH_GOODS_LIST);
    }

    public static void setSearchGoodsList(List<GoodsDTO> list) {
        mmkv.putString(SEARCH_GOODS_LIST, JsonUtil.toJson(list));
    }
}
