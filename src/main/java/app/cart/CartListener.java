package app.cart;

import com.brisatix.smart.order.model.bo.goods.GoodsSettleBO;

import java.util.List;

/**
 * Receives cart change events. The onDeleteGood bounds are both inclusive, so one removed item
 * gives start equal to end.
 */
public interface CartListener {
    /**
     * 删除交易商品的回调
     *
     * @param start 起始(包含的)position
     * @param end   结束(包含的)position
     */
    void onDeleteGood(int start, int end);

    void onDataChanged(List<GoodsSettleBO> newData);

    /**
     * 更新交易商品的回调
     *
     * @param index      更新的position
     * @param updateGood 更新后的商品信息
     */
    void onUpdateGood(int index, GoodsSettleBO updateGood);

    void onCartClear();

    void onPaySuccess();
}
