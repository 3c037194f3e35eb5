package api;

import com.brisatix.smart.order.model.dto.goods.GoodsDTO;

import store.ShopGoodRedeemStore;

/**
 * Remembers a good picked from a search (added to the cart), so that the search popup offers it
 * again (GoodsService.getSearchHistory).
 */
public class GoodsRecordHelper {

    public static void record(GoodsDTO goods) {
        if (goods != null && goods.getItem() != null) {
            ShopGoodRedeemStore.getInstance().getLocalStore().addSearchGoods(goods);
        }
    }
}
