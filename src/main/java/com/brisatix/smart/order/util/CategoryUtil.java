/*
 * Reconciles local data with a freshly fetched category list. For every locally stored category
 * whose id is not in the remote list, it removes that category's goods through the local store. If
 * either list is empty, nothing happens; each local category is checked against the whole remote
 * list.
 */
package com.brisatix.smart.order.util;

import com.brisatix.smart.order.model.dto.category.CategoryDTO;

import java.util.List;

import store.ShopGoodRedeemStore;

import collections.CollectionUtils2;

// 用于处理分类
public class CategoryUtil {

    public static void CheckCategory (List<CategoryDTO> dtoList){
        if (CollectionUtils2.isEmpty(dtoList)){
            return;
        }
        List<CategoryDTO> categoryDTOList = ShopGoodRedeemStore.instance().getLocalStore().getCategories();
        if (CollectionUtils2.isEmpty(categoryDTOList)){
            return;
        }
        //去本地找，看看哪个没有从后台拉下来的就移除本地
        for (CategoryDTO databaseDTO : categoryDTOList){
            boolean exist = false;
            for (CategoryDTO remoteDTO : dtoList){
                // Ids are matched with equals, so the remote id must be non-null.
                if(remoteDTO.getId().equals(databaseDTO.getId())){
                    exist = true;
                    break;
                }
            }
            if (!exist){
                // Only the goods of the missing category are removed here; the local category list
                // itself is not changed by this method.
                ShopGoodRedeemStore.instance().getLocalStore().removeGoodsByCategory(databaseDTO.getId());
            }
        }
    }
}
