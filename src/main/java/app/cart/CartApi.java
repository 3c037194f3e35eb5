/*
 * Contract for a shared cart of settled goods: listeners register for change events, while callers
 * replace, update, remove or clear goods and announce payment success.
 */
package app.cart;

import androidx.annotation.NonNull;

import com.brisatix.smart.order.model.bo.goods.GoodsSettleBO;

import java.util.List;

public interface CartApi {
    void notifyPaySuccess();

    void addListener(CartListener listener);

    void removeGood(int index);

    void removeListener(CartListener listener);

    void destroy();

    void setGoods(List<GoodsSettleBO> goods);

    void clearCart();

    void updateGood(int index, @NonNull GoodsSettleBO good);

    List<GoodsSettleBO> getGoods();
}
