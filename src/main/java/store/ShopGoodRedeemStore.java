package store;

import com.brisatix.smart.order.model.bo.goods.GoodsSettleBO;
import com.brisatix.smart.order.model.dto.category.CategoryDTO;
import com.brisatix.smart.order.model.dto.redeem.RedeemResponseDTO;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.zenneria.SmartOrderCacheImpl;
import app.zenneria.SmartOrderStore;

/**
 * The smart-order session: the goods in the cart (latest first), the categories shown beside
 * them, the last redeem (discount) answer, the settle choices (take-away, take-out number,
 * remark), the last order's result, and the store's cached data (channels, config, categories,
 * goods, remarks: {@link #getLocalStore()}).
 */
public class ShopGoodRedeemStore {
    public static ShopGoodRedeemStore instance;

    private final List<GoodsSettleBO> goodsList = new ArrayList<>();
    private final List<CategoryDTO> categoryList = new ArrayList<>();
    private final SmartOrderStore localStore = new SmartOrderCacheImpl();
    private RedeemResponseDTO redeemResponse;
    private boolean takeAway;
    private String takeoutNo;
    private String remark;
    private String orderResult = "";
    private boolean orderResultFlag;
    private boolean redeemTipShown;
    private String orderId = "";
    private boolean orderFinished;

    public static ShopGoodRedeemStore getInstance() {
        if (instance == null) {
            instance = new ShopGoodRedeemStore();
        }
        return instance;
    }

    public static ShopGoodRedeemStore instance() {
        if (instance == null) {
            instance = new ShopGoodRedeemStore();
        }
        return instance;
    }

    /** The cart's lines; callers add to and read this list directly. */
    public List<GoodsSettleBO> getGoodsList() {
        return goodsList;
    }

    /** A new order screen: its categories are loaded again and the discount tip shows once more. */
    public void init() {
        categoryList.clear();
        redeemTipShown = false;
    }

    public boolean isCartEmpty() {
        return goodsList.isEmpty();
    }

    /** The number of lines in the cart. */
    public int getGoodsCount() {
        return goodsList.size();
    }

    public void clearGoods() {
        goodsList.clear();
    }

    public void removeGood(int position) {
        if (position >= 0 && position < goodsList.size()) {
            goodsList.remove(position);
        }
    }

    public void updateGood(int position, GoodsSettleBO goodsSettleBO) {
        if (position >= 0 && position < goodsList.size()) {
            goodsList.set(position, goodsSettleBO);
        }
    }

    /** Drops the lines whose count went down to 0. */
    public void refresh() {
        for (Iterator<GoodsSettleBO> iterator = goodsList.iterator(); iterator.hasNext(); ) {
            GoodsSettleBO goods = iterator.next();
            if (goods.getExtra() != null && goods.getExtra().getCount() <= 0) {
                iterator.remove();
            }
        }
    }

    public List<CategoryDTO> getCategoryList() {
        return categoryList;
    }

    public SmartOrderStore getLocalStore() {
        return localStore;
    }

    public void save(RedeemResponseDTO redeemResponseDTO) {
        redeemResponse = redeemResponseDTO;
    }

    public RedeemResponseDTO getRedeemResponse() {
        return redeemResponse;
    }

    public boolean isTakeAway() {
        return takeAway;
    }

    public void setTakeAway(boolean takeAway) {
        this.takeAway = takeAway;
    }

    public String getTakeoutNo() {
        return takeoutNo;
    }

    public void setTakeoutNo(String takeoutNo) {
        this.takeoutNo = takeoutNo;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setOrderResult(String orderResult) {
        this.orderResult = orderResult;
    }

    public void setOrderResultFlag(boolean orderResultFlag) {
        this.orderResultFlag = orderResultFlag;
    }

    public boolean isRedeemTipShown() {
        return redeemTipShown;
    }

    public void setRedeemTipShown(boolean redeemTipShown) {
        this.redeemTipShown = redeemTipShown;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderFinished(boolean orderFinished) {
        this.orderFinished = orderFinished;
    }
}
