package service;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import orderapi.OrderRepository;
import orderapi.ResponseParser;
import store.ShopGoodRedeemStore;

/**
 * Whether the store runs a discount (a global or price-break discount, or a time discount); the
 * answer is kept in the store's cache.
 */
public class DiscountService {

    public static Observable<Boolean> queryDiscounts() {
        return OrderRepository.getInstance().fetchDiscounts()
                .map(ResponseParser::hasDiscount)
                .doOnNext(discounts -> ShopGoodRedeemStore.getInstance().getLocalStore().setDiscounts(discounts))
                .subscribeOn(Schedulers.io());
    }
}
