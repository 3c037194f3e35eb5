package service;

import com.brisatix.smart.order.model.dto.category.CategoryDTO;
import com.brisatix.smart.order.util.CategoryUtil;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import orderapi.OrderRepository;
import orderapi.RequestParams;
import store.ShopGoodRedeemStore;

/**
 * The store's goods categories. The answer replaces the cached list; the cached goods of a
 * category that the server no longer lists are dropped.
 */
public class CategoryService {

    public static Observable<List<CategoryDTO>> queryCategories() {
        return OrderRepository.getInstance().fetchCategories(RequestParams.baseParams())
                .doOnNext(categories -> {
                    CategoryUtil.CheckCategory(categories);
                    ShopGoodRedeemStore.getInstance().getLocalStore().saveCategories(categories);
                })
                .subscribeOn(Schedulers.io());
    }
}
