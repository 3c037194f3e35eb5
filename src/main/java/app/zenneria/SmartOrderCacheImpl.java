/*
 * Backs the ordering cache with MMKVHelper: reads pass straight through, while most writes skip
 * null or empty input so the stored data stays as it was. Goods are stored per category id, so the
 * clearing methods walk the cached category list to find those ids. The search history is stored
 * oldest first and handed out newest first. getSearchGoods copies the stored list and reverses it,
 * and addSearchGoods reverses that copy back, updates it, then writes the whole list back, capped
 * at MAX_SEARCH_GOODS_SIZE entries.
 */
package app.zenneria;

import android.text.TextUtils;

import com.brisatix.smart.order.model.SmartInfo;
import com.brisatix.smart.order.model.dto.category.CategoryDTO;
import com.brisatix.smart.order.model.dto.channel.ChannelDTO;
import com.brisatix.smart.order.model.dto.goods.GoodsDTO;
import com.brisatix.smart.order.util.MMKVHelper;

import collections.CollectionUtils2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class SmartOrderCacheImpl implements SmartOrderStore {

  /**
   * Cap on the stored search history; when the list holds exactly this many, adding a new item
   * first drops the oldest.
   */
  public static final int MAX_SEARCH_GOODS_SIZE = 10;

  @Override
  public List<ChannelDTO> getChannels() {
    return MMKVHelper.getChannelList();
  }

  @Override
  public Map<String, String> getConfigMap() {
    return MMKVHelper.getConfigMap();
  }

  @Override
  public List<CategoryDTO> getCategories() {
    return MMKVHelper.getCategoryList();
  }

  @Override
  public List<GoodsDTO> getRecommendGoods() {
    return MMKVHelper.getRecommendGoodsList();
  }

  @Override
  public List<GoodsDTO> getGoodsByCategory(String categoryId) {
    // A null or empty id returns null without reading storage.
    if (!TextUtils.isEmpty(categoryId)) {
      return MMKVHelper.getGoodsByCategoryId(categoryId);
    }
    return null;
  }

  @Override
  public void clearGoodsByCategory() {
    // Only ids found in the cached category list are cleared; with no cached categories nothing is
    // removed.
    List<CategoryDTO> categories = getCategories();
    if (CollectionUtils2.isEmpty(categories)) {
      return;
    }
    for (CategoryDTO category : categories) {
      MMKVHelper.removeGoodsByCategoryId(category.getId());
    }
  }

  @Override
  public void removeGoodsByCategory(String categoryId) {
    MMKVHelper.removeGoodsByCategoryId(categoryId);
  }

  @Override
  public void addSearchGoods(GoodsDTO goodsDTO) {
    // Works on the list from getSearchGoods, which is a reversed copy, restores the stored order
    // and writes the result back.
    List<GoodsDTO> goodsList = getSearchGoods();
    Collections.reverse(goodsList);
    if (!CollectionUtils2.isEmpty(goodsList)) {
      boolean isContains = false;
      for (int i = 0; i < goodsList.size(); i++) {
        GoodsDTO dto = goodsList.get(i);
        // Matches by item id. Stored entries with a null item are skipped, but the new goods must
        // have a non-null item. A match is replaced at the same index, so a repeated search keeps
        // its old position in the history.
        if (dto.getItem() != null && dto.getItem().getId().equals(goodsDTO.getItem().getId())) {
          isContains = true;
          goodsList.remove(i);
          goodsList.add(i, goodsDTO);
          break;
        }
      }
      if (!isContains) {
        // Example: with ten stored entries, index 0, the oldest, is removed before the append, so
        // the size stays at ten.
        if (goodsList.size() == MAX_SEARCH_GOODS_SIZE) {
          goodsList.remove(0);
        }
        // Appended at the end, so after the next reversal this entry comes first as the newest.
        goodsList.add(goodsDTO);
      }
    } else {
      // No stored history, so the new goods becomes the only entry.
      goodsList = new ArrayList<>();
      goodsList.add(goodsDTO);
    }
    MMKVHelper.setSearchGoodsList(goodsList);
  }

  @Override
  public List<GoodsDTO> getSearchGoods() {
    // Returns a new list on each call, empty rather than null when nothing is stored, so changing
    // it does not alter the stored list until it is written back.
    List<GoodsDTO> reverseGoodsList = new ArrayList<>();
    if (!CollectionUtils2.isEmpty(MMKVHelper.getSearchGoodsList())) {
      reverseGoodsList.addAll(MMKVHelper.getSearchGoodsList());
      // Example: a stored list [A, B, C], oldest first, is returned as [C, B, A].
      Collections.reverse(reverseGoodsList);
    }
    return reverseGoodsList;
  }

  @Override
  public void saveChannels(List<ChannelDTO> channelDTOList) {
    // Null or empty lists are ignored, so an empty list leaves the previously cached channels in
    // place.
    if (!CollectionUtils2.isEmpty(channelDTOList)) {
      MMKVHelper.setChannelList(channelDTOList);
    }
  }

  @Override
  public void saveConfigMap(Map<String, String> configMap) {
    // An empty or null map leaves the stored config map unchanged.
    if (!CollectionUtils2.isEmpty(configMap)) {
      MMKVHelper.setConfigMap(configMap);
    }
  }

  @Override
  public void setDiscounts(boolean discounts) {
    MMKVHelper.setDiscounts(discounts);
  }

  @Override
  public boolean isDiscounts() {
    return MMKVHelper.getDiscounts();
  }


  @Override
  public void saveCategories(List<CategoryDTO> categoryDTOList) {
    // An empty or null list keeps the existing categories, and with them the ids used to find
    // per-category goods.
    if (!CollectionUtils2.isEmpty(categoryDTOList)) {
      MMKVHelper.setCategoryList(categoryDTOList);
    }
  }

  @Override
  public void saveRecommendGoods(List<GoodsDTO> goodsDTOList) {
    // Unlike the other list setters, an empty list is stored here and replaces the recommended
    // goods; only null is ignored.
    if (goodsDTOList != null) {
      MMKVHelper.setRecommendGoodsList(goodsDTOList);
    }
  }

  @Override
  public void saveGoodsByCategory(List<GoodsDTO> goodsDTOList, String categoryId) {
    // Needs a non-empty list and a non-null id; an empty id string still passes this check.
    if (goodsDTOList != null && goodsDTOList.size() > 0 && categoryId != null) {
      MMKVHelper.setGoodsByCategoryId(goodsDTOList, categoryId);
    }
  }

  @Override
  public void saveSmartInfo(SmartInfo smartInfo) {
    // A null SmartInfo is ignored and the stored one kept.
    if (smartInfo != null) {
      MMKVHelper.setSmartInfo(smartInfo);
    }
  }

  @Override
  public SmartInfo getSmartInfo() {
    return MMKVHelper.getSmartInfo();
  }

  @Override
  public void clearCache() {
    // Per-category goods are removed first, while the category list naming their ids is still
    // stored; once the categories are removed, those ids can no longer be looked up here.
    List<CategoryDTO> categories = getCategories();
    if (!CollectionUtils2.isEmpty(categories)) {
      for (CategoryDTO category : categories) {
        MMKVHelper.removeGoodsByCategoryId(category.getId());
      }
    }
    // Channels, config map, discounts flag, SmartInfo and both remark lists are left in place.
    MMKVHelper.removeCategoryList();
    MMKVHelper.removeRecommendGoodsList();
    MMKVHelper.removeSearchGoodsList();
  }

  @Override
  public void clearRecommendGoods() {
    MMKVHelper.removeRecommendGoodsList();
  }

  @Override
  public void saveRemarks(List<String> remarks) {
    // An empty or null list keeps the stored remarks.
    if (!CollectionUtils2.isEmpty(remarks)) {
      MMKVHelper.setRemarksList(remarks);
    }
  }

  @Override
  public void saveLocalRemarks(List<String> remarks) {
    // An empty or null list keeps the stored local remarks.
    if (!CollectionUtils2.isEmpty(remarks)) {
      MMKVHelper.setLocalRemarksList(remarks);
    }
  }

  @Override
  public List<String> getLocalRemarks() {
    return MMKVHelper.getLocalRemarksList();
  }

  @Override
  public List<String> getRemarks() {
    return MMKVHelper.getRemarksList();
  }


}
