/*
 * In-memory cart that keeps a deep copy of the goods given to setGoods and reports each change to
 * registered listeners. Removals and updates act on that list by index. Removing the last good, or
 * updating it with a count of zero, goes through clearCart, which nulls the list and fires clear
 * and data-changed events. Listeners live in a copy-on-write list. destroy nulls that list, so no
 * method that notifies may run afterwards.
 */
package app.cart;

import androidx.annotation.NonNull;

import com.brisatix.smart.order.model.bo.goods.GoodsSettleBO;
import com.brisatix.smart.order.util.JsonUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ShoppingCart implements CartApi{

    /**
     * Null until setGoods receives a non-empty list, and null again after clearCart; getGoods
     * hides the null behind an empty list.
     */
    public List<GoodsSettleBO> goods;
    /**
     * Copy-on-write, so each notify loop iterates a snapshot and a listener may unregister itself
     * from inside a callback.
     */
    public List<CartListener> listeners = new CopyOnWriteArrayList<>();

    @Override
    public void notifyPaySuccess() {
        for (CartListener listener : listeners) {
            listener.onPaySuccess();
        }
    }

    /**
     * 添加购物车监听器
     * @param listener 监听器
     */
    @Override
    public void addListener(CartListener listener) {
        // Ignores null, a listener already present, and calls made after destroy has nulled the
        // list.
        if (listener != null && listeners != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * 删除购物车商品
     * @param index 商品所在索引
     */
    @Override
    public void removeGood(int index) {
        if (goods == null || goods.isEmpty()) {
            return;
        }
        // There is no bounds check here: an index outside 0..size-1 makes the list throw
        // IndexOutOfBoundsException.
        goods.remove(index);
        // Removing the last good counts as a whole-cart clear rather than a deletion: a one-item
        // cart after removeGood(0) fires onCartClear and onDataChanged(null), not onDeleteGood.
        if (goods.isEmpty()) {
            clearCart();
        } else {
            for (CartListener listener : listeners) {
                // Start and end are both the index because exactly one position was removed.
                listener.onDeleteGood(index, index);
            }
        }
    }

    /**
     * 删除购物车监听器
     * @param listener 监听器
     */
    @Override
    public void removeListener(CartListener listener) {
        if (listener != null && listeners != null) {
            listeners.remove(listener);
        }
    }

    /**
     * 销毁购物车
     */
    @Override
    public void destroy() {
        if (listeners != null) {
            // Listeners are cleared before clearCart, so its events reach no one. Nulling the list
            // afterwards marks the cart as destroyed.
            listeners.clear();
            clearCart();
            listeners = null;
        }
    }

    @Override
    public void setGoods(List<GoodsSettleBO> goods) {
        // A null or empty list leaves the current goods untouched rather than emptying the cart.
        if (goods == null || goods.isEmpty()) {
            return;
        }
        //新结算进行深拷贝
        this.goods = JsonUtil.copyList(goods, GoodsSettleBO.class);
    }

    @Override
    public void clearCart() {
        // The list goes to null rather than an empty list, so notifyDataChanged passes null to
        // onDataChanged.
        goods = null;
        for (CartListener listener : listeners) {
            listener.onCartClear();
        }
        notifyDataChanged();
    }

    /**
     * 更新交易商品
     *
     * @param index 更新的position
     * @param good  更新后的商品信息
     */
    @Override
    public void updateGood(int index, @NonNull GoodsSettleBO good) {
        if (goods == null || goods.isEmpty()) {
            return;
        }

        //如果商品数量为0  则删除
        if (good.getExtra().getCount() == 0) {
            // The zero-count check runs before the bounds check, so this index reaches removeGood
            // unchecked.
            removeGood(index);
            return;
        }

        // For a non-zero count, an out-of-range index is ignored without any event.
        if (index < 0 || index >= goods.size()) {
            return;
        }

        // The passed object is stored as is; unlike setGoods, no copy is made.
        goods.set(index, good);
        for (CartListener listener : listeners) {
            listener.onUpdateGood(index, good);
        }
    }

    /**
     * 通知监听者，整个购物车数据发生变化
     */
    public final void notifyDataChanged() {
        for (CartListener listener : listeners) {
            // Passes the live list, or null when called from clearCart.
            listener.onDataChanged(goods);
        }
    }

    @Override
    public List<GoodsSettleBO> getGoods() {
        // An empty cart returns a fresh list, so writes to it are lost. Otherwise the live list is
        // returned, and writes to it change the cart without notifying listeners.
        return goods == null ? new ArrayList<>() : goods;
    }
}
