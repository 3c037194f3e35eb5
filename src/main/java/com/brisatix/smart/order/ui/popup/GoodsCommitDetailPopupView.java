/*
 * Lists the shopping cart's goods in a partial-shadow popup and shows or hides a discount note
 * based on a redeem query. onCreate seeds the list with the constructor's goods and registers a
 * cart listener. updateCartData swaps the list, saves the lifecycle owner and runs the query. The
 * listener's delete and update callbacks reuse that saved owner to run the query again. Each reply
 * goes to handleDiscountShow.
 */
package com.brisatix.smart.order.ui.popup;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.lxj.xpopup.impl.PartShadowPopupView;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.brisatix.smart.order.R;
import com.brisatix.smart.order.events.EventClearShopCart;
import com.brisatix.smart.order.model.bo.goods.GoodsSettleBO;
import com.brisatix.smart.order.model.dto.redeem.RedeemResponseDTO;
import com.brisatix.smart.order.model.dto.redeem.RedeemResponseDetailDTO;
import com.brisatix.smart.order.ui.shopcart.ShopCartGoodsAdapter;
import com.brisatix.smart.order.util.RedeemUtil;
import com.brisatix.smart.order.util.RxJavaUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import app.cart.CartListener;
import app.cart.CartProvider;
import app.cart.EmptyCartListener;
import orderapi.ApiObserver;
import service.RedeemService;
import store.ShopGoodRedeemStore;

/**
 * 购物车商品明细弹窗
 */
@SuppressLint("ViewConstructor")
public class GoodsCommitDetailPopupView extends PartShadowPopupView {

    private final Context context;
    private final List<GoodsSettleBO> cartDataList;
    private ShopCartGoodsAdapter cartGoodsAdapter;

    /**
     * Stays null until updateCartData runs, so cart callbacks before that pass null and no query
     * is made.
     */
    private LifecycleOwner owner;

    public GoodsCommitDetailPopupView(@NonNull Context context, List<GoodsSettleBO> cartDataList) {
        super(context);
        this.context = context;
        this.cartDataList = cartDataList;
    }

    /**
     * Each delete or update of a cart good re-runs the redeem query, so the discount note follows
     * the cart's current content.
     */
    private final CartListener observer = new EmptyCartListener() {
        @Override
        public void onDeleteGood(int position, int size) {
            super.onDeleteGood(position, size);
            queryActivity(owner);
        }

        @Override
        public void onUpdateGood(int position, GoodsSettleBO settleBO) {
            super.onUpdateGood(position, settleBO);
            queryActivity(owner);
        }
    };

    @Override
    public int getImplLayoutId() {
        return R.layout.layout_goods_cart_detail;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initView();
        initListener();
        // observer is a field initializer, so it is already assigned when this line runs.
        CartProvider.getInstance().addListener(observer);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The adapter only exists after onCreate, so listener removal and CartProvider.destroy run
        // only for a popup that went through onCreate.
        if (cartGoodsAdapter != null) {
            cartGoodsAdapter.destroy();
            CartProvider.getInstance().removeListener(observer);
            CartProvider.getInstance().destroy();
        }
    }

    private void initListener() {
        findViewById(R.id.tv_clear_goods).setOnClickListener(v -> {
            // The popup does not empty its own list; it posts this event on the default EventBus
            // and leaves the clearing to its subscribers.
            EventBus.getDefault().post(new EventClearShopCart(true));
        });
    }

    private void initView() {
        cartGoodsAdapter = new ShopCartGoodsAdapter(context);
        // rlv_goods_info must be a MaxHeightRecyclerView in the layout, or this cast throws
        // ClassCastException.
        MaxHeightRecyclerView goodsCmmitDetailInfo = (MaxHeightRecyclerView) findViewById(R.id.rlv_goods_info);
        goodsCmmitDetailInfo.setLayoutManager(new LinearLayoutManager(context));
        goodsCmmitDetailInfo.setAdapter(cartGoodsAdapter);
        cartGoodsAdapter.setNewInstance(cartDataList);
    }

    /**
     * 更新购物车数据
     */
    public void updateCartData(List<GoodsSettleBO> settleBOList, LifecycleOwner lifecycleOwner) {
        // Before onCreate the new list is dropped here, while the owner is still saved and the
        // query still runs.
        if (cartGoodsAdapter != null) {
            cartGoodsAdapter.setNewInstance(settleBOList);
        }
        owner = lifecycleOwner;
        queryActivity(lifecycleOwner);
    }


    @SuppressLint("CheckResult")
    private void queryActivity(LifecycleOwner lifecycleOwner) {
        if (lifecycleOwner == null) {
            return;
        }
        // The request is built from ShopGoodRedeemStore's goods list, not from the adapter's list.
        // The subscription is disposed on the owner's ON_DESTROY event, so a later reply is not
        // delivered.
        RedeemService.queryRedeem(RedeemUtil.goodsSettle2RedeemRequest(ShopGoodRedeemStore.getInstance().getGoodsList()))
                .compose(RxJavaUtil.observableToMain())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner, Lifecycle.Event.ON_DESTROY)))
                .subscribeWith(new ApiObserver<RedeemResponseDTO>() {
                    @Override
                    public void onNext(RedeemResponseDTO redeemResponseDTO) {
                        handleDiscountShow(redeemResponseDTO);
                    }
                });
    }

    /**
     * 折扣说明显示/隐藏控制
     */
    private void handleDiscountShow(RedeemResponseDTO redeemResponse) {
        // The note shows only when the local store's isDiscounts flag is set and some detail has
        // sub-type 18 or 21.
        boolean explicitDiscountCal = ShopGoodRedeemStore.getInstance().getLocalStore().isDiscounts();
        boolean singleItemOrTotalDiscount = false;
        // A null response or detail list hides the note. For example, sub-types [5, 21] stop the
        // loop at 21 and set the flag, while [5, 7] leave it false.
        if (redeemResponse != null && redeemResponse.getRedeemDetails() != null) {
            List<RedeemResponseDetailDTO> filterCouponDetails = redeemResponse.getRedeemDetails();
            for (RedeemResponseDetailDTO detail : filterCouponDetails) {
                if (detail.getSubType() == 18 || detail.getSubType() == 21) {
                    singleItemOrTotalDiscount = true;
                    break;
                }
            }
        }
        boolean showDiscountExplain = explicitDiscountCal && singleItemOrTotalDiscount;
        View discountExplain = findViewById(R.id.tv_discount_explain);
        // Without a tv_discount_explain view in the layout, nothing changes.
        if (discountExplain != null) {
            discountExplain.setVisibility(showDiscountExplain ? View.VISIBLE : View.GONE);
        }
    }
}
