/*
 * Keeps goods in the ShopGoodRedeemStore local store keyed by category id and exposes them as one
 * PageDTO per category. Readers either walk every stored category or take a given list of category
 * ids, skipping categories with no goods. Writers either replace a category's whole list or merge
 * incoming goods into it by item id. updateGoodByPage groups a page of goods by category and runs
 * the merge once per group.
 */
package com.brisatix.smart.order.util;

import com.brisatix.smart.order.model.dto.category.CategoryDTO;
import com.brisatix.smart.order.model.dto.goods.GoodsDTO;
import com.brisatix.smart.order.model.dto.goods.ItemDTO;
import com.brisatix.smart.order.model.dto.page.PageDTO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import logging.Logger;

import store.ShopGoodRedeemStore;

import collections.CollectionUtils2;

public class ProductUtil {

    //返回获取到的所有商品
    public static List<PageDTO<GoodsDTO>> getAllGoodsList() {

        Logger.log("ProductUtil getAllGoodsList begin");

        List<CategoryDTO> categoryDTOList = ShopGoodRedeemStore.getInstance().getLocalStore().getCategories();
        List<PageDTO<GoodsDTO>> pageDTOList = new ArrayList<>();
        if (CollectionUtils2.isEmpty(categoryDTOList)) {
            return pageDTOList;
        }
        for (CategoryDTO categoryDTO : categoryDTOList) {
            List<GoodsDTO> goodsDTOList = ShopGoodRedeemStore.getInstance().getLocalStore().getGoodsByCategory(categoryDTO.getId());
            if (CollectionUtils2.isEmpty(goodsDTOList)) {
                continue;
            }

            PageDTO<GoodsDTO> pageDTO = new PageDTO<>();
            pageDTO.setTotal(goodsDTOList.size());
            pageDTO.setCategoryId(categoryDTO.getId());

            pageDTO.setRecords(goodsDTOList);
            Logger.log("ProductUtil getAllGoodsList: pageDTO= " + pageDTO.getTotal());
            pageDTOList.add(pageDTO);
        }

        Logger.log("ProductUtil getAllGoodsList end");

        return pageDTOList;
    }

    /**
     * Unlike getAllGoodsList, this returns null for null or empty input but an empty list when
     * every given category is empty. Pages keep the input's order.
     */
    public static List<PageDTO<GoodsDTO>> getGoodsListByCategory(List<String> categoryDTOList) {
        if (CollectionUtils2.isEmpty(categoryDTOList)) {
            return null;
        }

        Logger.log("ProductUtil getGoodsListByCategory begin");

        List<PageDTO<GoodsDTO>> pageDTOList = new ArrayList<>();
        for (String categoryDTO : categoryDTOList) {
            List<GoodsDTO> goodsDTOList = ShopGoodRedeemStore.getInstance().getLocalStore().getGoodsByCategory(categoryDTO);
            if (CollectionUtils2.isEmpty(goodsDTOList)) {
                continue;
            }

            PageDTO<GoodsDTO> pageDTO = new PageDTO<>();
            pageDTO.setTotal(goodsDTOList.size());
            pageDTO.setCategoryId(categoryDTO);
            pageDTO.setRecords(goodsDTOList);
            Logger.log("ProductUtil pageDTO= " + pageDTO.getTotal());
            pageDTOList.add(pageDTO);
        }

        Logger.log("ProductUtil getGoodsListByCategory end");

        return pageDTOList;
    }

    /**
     * Overwrites the category's stored list outright. A null category id or an empty goods list
     * leaves the store untouched.
     */
    public static void updateAllGoodByCategory(String categoryId, List<GoodsDTO> goodsDTOList) {
        if (categoryId == null) {
            return;
        }
        if (!CollectionUtils2.isEmpty(goodsDTOList)) {
            Logger.log("ProductUtil updateAllGoodByCategory begin");

            ShopGoodRedeemStore.getInstance().getLocalStore().saveGoodsByCategory(goodsDTOList, categoryId);

            Logger.log("ProductUtil updateAllGoodByCategory end goodsDTOList = " + goodsDTOList.size());
        }
    }

    /**
     * Merges incoming goods into the stored list for the category. A null id or an empty input
     * does nothing, and an empty stored list is simply replaced by the input.
     */
    public static void updateGoodByCategory(String categoryId, List<GoodsDTO> goodsDTOList) {
        if (categoryId == null) {
            return;
        }
        if (!CollectionUtils2.isEmpty(goodsDTOList)) {
            Logger.log("ProductUtil updateGoodByCategory begin");

            List<GoodsDTO> localGoodsDTOList = ShopGoodRedeemStore.getInstance().getLocalStore().getGoodsByCategory(categoryId);
            if (CollectionUtils2.isEmpty(localGoodsDTOList)) {

                ShopGoodRedeemStore.getInstance().getLocalStore().saveGoodsByCategory(goodsDTOList, categoryId);

            } else {
                // 已存在的商品原位替换, 新商品追加到末尾
                for (GoodsDTO goodsDTO : goodsDTOList) {
                    boolean isContain = false;
                    for (int i = 0; i < localGoodsDTOList.size(); i++) {
                        GoodsDTO localGoodsDTO = localGoodsDTOList.get(i);
                        // Matching is by item id. Stored goods with no item or item id never
                        // match, so the incoming goods are appended instead. The stored list is
                        // changed in place before being saved back.
                        if (localGoodsDTO.getItem() != null && localGoodsDTO.getItem().getId() != null && goodsDTO.getItem() != null && localGoodsDTO.getItem().getId().equals(goodsDTO.getItem().getId())) {
                            // Removing at i and then inserting at i swaps the goods without moving
                            // its neighbours, so display order is kept.
                            localGoodsDTOList.remove(i);
                            localGoodsDTOList.add(i, goodsDTO);
                            isContain = true;
                            break;
                        }
                    }
                    if (!isContain) {
                        localGoodsDTOList.add(goodsDTO);
                    }
                }

                ShopGoodRedeemStore.getInstance().getLocalStore().saveGoodsByCategory(localGoodsDTOList, categoryId);
            }

            if (!CollectionUtils2.isEmpty(localGoodsDTOList) && CollectionUtils2.isEmpty(goodsDTOList)) {
                Logger.log("ProductUtil  updateGoodByCategory end goodsDTOList =" + goodsDTOList.size() + " localGoodsDTOList = " + localGoodsDTOList.size());
            } else {
                Logger.log("ProductUtil  updateGoodByCategory end goodsDTOList =" + goodsDTOList.size());
            }
        }
    }

    public static void updateGoodByPage(PageDTO<GoodsDTO> pageDTO) {
        // A total of 0 stops the update even if records are present.
        if (pageDTO == null || pageDTO.getTotal() == 0) {
            return;
        }

        if (!CollectionUtils2.isEmpty(pageDTO.getRecords())) {

            Logger.log("ProductUtil updateGoodByPage begin");

            Map<String, List<GoodsDTO>> map = new HashMap<>();

            List<GoodsDTO> records = pageDTO.getRecords();
            for (GoodsDTO goodsDTO : records) {
                ItemDTO item = goodsDTO.getItem();
                // Goods without an item are grouped under a null key. updateGoodByCategory returns
                // at once for a null id, so those goods are never saved.
                String categoryId = item == null ? null : item.getCategoryId();
                List<GoodsDTO> items = map.get(categoryId);
                if (items == null) {
                    items = new ArrayList<>();
                    map.put(categoryId, items);
                }
                items.add(goodsDTO);
            }

            Set<Map.Entry<String, List<GoodsDTO>>> entries = map.entrySet();
            for (Map.Entry<String, List<GoodsDTO>> entry : entries) {
                // Merges each category group separately. HashMap gives no fixed order across
                // categories, but each group keeps the order of the page records.
                updateGoodByCategory(entry.getKey(), entry.getValue());
            }


            Logger.log("ProductUtil updateGoodByPage end");

        }

    }
}
