package app.cart;

import com.brisatix.smart.order.model.bo.goods.GoodsSettleBO;

import java.util.List;

/**
 * Cart listener with empty implementations of all five callbacks, usable wherever a listener is
 * required but no reaction to cart events is wanted.
 */
public class SilentCartListener implements CartListener {
    @Override
    public void onDeleteGood(int start, int end) {

    }

    @Override
    public void onDataChanged(List<GoodsSettleBO> newData) {

    }

    @Override
    public void onUpdateGood(int index, GoodsSettleBO updateGood) {

    }

    @Override
    public void onCartClear() {

    }

    @Override
    public void onPaySuccess() {

    }
}
