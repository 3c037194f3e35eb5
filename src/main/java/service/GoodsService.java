package service;

import com.brisatix.smart.order.model.dto.goods.GoodsDTO;
import com.brisatix.smart.order.model.dto.page.PageDTO;
import com.brisatix.smart.order.util.ProductUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import orderapi.OrderRepository;
import orderapi.RequestParams;
import store.ShopGoodRedeemStore;

/**
 * The store's goods for the smart-order screens: the copy cached on the device (one page per
 * category), the server's pages (each page also refreshes the cache), the recommended goods, a
 * keyword search and the goods picked from earlier searches.
 */
public class GoodsService {

    /** Every cached category as one page of its goods (read on an IO thread). */
    public static Observable<List<PageDTO<GoodsDTO>>> queryAllLocalGoods() {
        return Observable.fromCallable(ProductUtil::getAllGoodsList).subscribeOn(Schedulers.io());
    }

    /** One page of the store's goods; its goods are merged into the cache by category. */
    public static Observable<PageDTO<GoodsDTO>> queryGoodsByPage(int page, int pageSize) {
        return OrderRepository.getInstance().fetchGoodsByPage(RequestParams.pageParams(page, pageSize))
                .doOnNext(GoodsService::saveByCategory)
                .subscribeOn(Schedulers.io());
    }

    public static Observable<List<GoodsDTO>> queryRecommendGoods() {
        return OrderRepository.getInstance().fetchRecommendGoods(RequestParams.queryParams())
                .doOnNext(goods -> ShopGoodRedeemStore.getInstance().getLocalStore().saveRecommendGoods(goods))
                .subscribeOn(Schedulers.io());
    }

    public static Observable<PageDTO<GoodsDTO>> searchGoods(String keywords) {
        return OrderRepository.getInstance().searchGoods(RequestParams.keywordParams(keywords))
                .subscribeOn(Schedulers.io());
    }

    /** The goods added to the cart from a search, the latest first. */
    public static List<GoodsDTO> getSearchHistory() {
        return ShopGoodRedeemStore.getInstance().getLocalStore().getSearchGoods();
    }

    private static void saveByCategory(PageDTO<GoodsDTO> page) {
        if (page == null || page.getRecords() == null) {
            return;
        }
        Map<String, List<GoodsDTO>> byCategory = new LinkedHashMap<>();
        for (GoodsDTO goods : page.getRecords()) {
            if (goods.getItem() == null) {
                continue;
            }
            List<GoodsDTO> list = byCategory.get(goods.getItem().getCategoryId());
            if (list == null) {
                list = new ArrayList<>();
                byCategory.put(goods.getItem().getCategoryId(), list);
            }
            list.add(goods);
        }
        for (Map.Entry<String, List<GoodsDTO>> entry : byCategory.entrySet()) {
            ProductUtil.updateGoodByCategory(entry.getKey(), entry.getValue());
        }
    }
}
