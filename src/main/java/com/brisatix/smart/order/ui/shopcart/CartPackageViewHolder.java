/*
 * Binds one package cart item into a RecyclerView row: name, count, add and reduce buttons, a
 * sold-out or remaining-stock label, unit and original price, and an expandable list of the
 * package's goods. The expand flag lives in bo.getExtra(). Clicking the expand link flips that
 * flag and reports the cart position through onExpandDetailCallback. Each setData rebuilds the
 * nested list from GoodsHandleUtil.generatePackageMustAndOptionGooodsSettleData. Count changes go
 * to CartProvider.updateGood, and sold-out status comes from GoodsHandleUtil.packageGoodsIsSoldOut
 * instead of the sku alone.
 */
package com.brisatix.smart.order.ui.shopcart;

import android.annotation.SuppressLint;
import android.graphics.Paint;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brisatix.smart.order.R;
import com.brisatix.smart.order.databinding.ItemPackageGoodsCartBinding;
import com.brisatix.smart.order.model.bo.goods.GoodsSettleBO;
import com.brisatix.smart.order.model.dto.goods.GoodsDTO;
import com.brisatix.smart.order.model.dto.redeem.RedeemResponseDetailDTO;
import com.brisatix.smart.order.ui.settle.PackageGoodsAdapter;
import com.brisatix.smart.order.util.AmountUtil;
import com.brisatix.smart.order.util.GoodsHandleUtil;
import com.brisatix.smart.order.util.NumberUtil;
import com.brisatix.smart.order.util.RxViewUtil;

import java.util.Locale;

import app.cart.CartProvider;

/**购物车套餐*/
public class CartPackageViewHolder extends RecyclerView.ViewHolder{
    /**
     * Generated view binding for the package row layout, including the nested goods list and the
     * expand link.
     */
    private final ItemPackageGoodsCartBinding binding;
    /**
     * Optional listener. When it is null, an expand click still flips the flag in bo but nobody is
     * told.
     */
    private onExpandDetailCallback onExpandClick;

    public CartPackageViewHolder(@NonNull ItemPackageGoodsCartBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    /**
     * Only a null bo or a null goods item stops the bind. Controls, stock, price and the package
     * list are then bound in that order.
     */
    @SuppressLint("SetTextI18n")
    public void setData(GoodsSettleBO bo,int cartPosition){
        if (bo == null){
            return;
        }
        GoodsDTO data = bo.getGoods();
        if (data.getItem() == null)return;
        binding.tvGoodsName.setText(data.getItem().getName());
        // 商品数量
        binding.tvGoodsCount.setText(String.valueOf((int)(bo.getExtra().getCount())));
        // 商品+/-控制
        goodsCountControl(bo,cartPosition);
        // 商品是否售罄判断
        outOfStockJudge(data,bo);
        // 算价
        calculatePrice(data,bo,cartPosition);
        // 套餐内商品展示
        controlPackageGoods(data,bo,cartPosition);

    }

    /***算价。*/
    @SuppressLint("SetTextI18n")
    private void calculatePrice(GoodsDTO data,GoodsSettleBO bo,int cartPosition){
        if (data == null || bo == null || bo.getExtra() == null) {
            return;
        }
        // Holds the redeem reduction for this cart position, or 0 when no redeem detail applies.
        // For example, a single price of 1000 with a reduction of 200 shows 800.
        long goodsRedeemDiscountPrice;
        // 计算商品优惠减免金额
        RedeemResponseDetailDTO goodsRedeemResponseDetailData = GoodsHandleUtil.getGoodsRedeemResponseDetailData(data, cartPosition);
        if (goodsRedeemResponseDetailData != null){// 享受了优惠
            goodsRedeemDiscountPrice = GoodsHandleUtil.getGoodsRedeemDiscountPrice(data, cartPosition);
            long price = GoodsHandleUtil.getSingleGoodsPrice(data,bo.getExtra()) - goodsRedeemDiscountPrice;
            binding.tvDiscountPrice.setText(NumberUtil.subZeroAndDot(AmountUtil.changeF2Y(price)));

        }else {
            long price = GoodsHandleUtil.getSingleGoodsPrice(data,bo.getExtra());
            binding.tvDiscountPrice.setText(NumberUtil.subZeroAndDot(AmountUtil.changeF2Y(price)));
            goodsRedeemDiscountPrice = 0;
        }

        // This row has no discount message line. Only the struck-through original price appears,
        // and only when a redeem detail lowers the price by more than 0.
        if (goodsRedeemResponseDetailData != null && goodsRedeemDiscountPrice > 0){// 优惠金额大于 0 显示原价
            binding.tvOriginalPrice.setVisibility(View.VISIBLE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                binding.tvOriginalPrice.setText(Html.fromHtml("&yen",Html.FROM_HTML_MODE_COMPACT)
                        + NumberUtil.subZeroAndDot(AmountUtil.changeF2Y(GoodsHandleUtil.getSingleGoodsPrice(data, bo.getExtra()))));
            } else {
                binding.tvOriginalPrice.setText(Html.fromHtml("&yen")+
                        NumberUtil.subZeroAndDot(AmountUtil.changeF2Y(GoodsHandleUtil.getSingleGoodsPrice(data, bo.getExtra()))));
            }
            // 中划线。
            binding.tvOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        }else {
            binding.tvOriginalPrice.setVisibility(View.GONE);
        }
    }

    private void controlPackageGoods(GoodsDTO data,GoodsSettleBO bo,int cartPosition){
        if (data == null || bo == null)return;
        // setFlags replaces every paint flag, so anti-alias is passed together with the underline.
        binding.tvExpandDetail.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        // The link text follows the expand flag as it stands at bind time.
        if (bo.getExtra().isExpand()){
            binding.tvExpandDetail.setText(R.string.order_car_drawer_up);
        }else {
            binding.tvExpandDetail.setText(R.string.order_car_drawer_down);
        }
        // 底部展开详情点击
        binding.tvExpandDetail.setOnClickListener(view -> {
            // The click only flips the flag in bo.getExtra() and notifies the callback with the
            // cart position. The link text and the list visibility change only when setData runs
            // again.
            bo.getExtra().setExpand(!bo.getExtra().isExpand());
            if (onExpandClick != null) {
                onExpandClick.onExpandCallback(cartPosition);
            }
        });
        // 显示详情
        if (bo.getExtra().isExpand()){
            binding.rlvPackageDetail.setVisibility(View.VISIBLE);
        }else {
            binding.rlvPackageDetail.setVisibility(View.GONE);
        }
        // A new layout manager and adapter are created on every bind. The nested list therefore
        // always holds goods built from the current bo extra, even while the list is hidden.
        binding.rlvPackageDetail.setLayoutManager(new LinearLayoutManager(binding.getRoot().getContext()));
        PackageGoodsAdapter packageGoodsAdapter = new PackageGoodsAdapter(GoodsHandleUtil.generatePackageMustAndOptionGooodsSettleData(data,bo.getExtra()), binding.getRoot().getContext());
        binding.rlvPackageDetail.setAdapter(packageGoodsAdapter);
    }

    /**
     * 商品数量加减控制.
     *
     * @param goods 商品
     * */
    private void goodsCountControl(GoodsSettleBO goods,int position) {

        // Reduce has no minimum-sale handling. Each click with a count above 0 lowers it by one,
        // so 1 becomes 0, then passes goods and its position to CartProvider.updateGood.
        RxViewUtil.setOnClickListener(view -> {
            int count = (int) goods.getExtra().getCount();
            if (count > 0) {
                count = count - 1;
                goods.getExtra().setCount(count);
                CartProvider.getInstance().updateGood(position, goods);
            }
        }, binding.ivReduce);

        // Add has no upper bound. It raises the count by one and reports it the same way as
        // reduce.
        RxViewUtil.setOnClickListener(view -> {
            int count = (int) goods.getExtra().getCount();

            count = count + 1;
            goods.getExtra().setCount(count);
            CartProvider.getInstance().updateGood(position, goods);

        }, binding.ivAdd);
    }

    /**
     *
     * 售罄
     *
     * @param data    商品
     * */
    private void outOfStockJudge(GoodsDTO data,GoodsSettleBO bo) {
        // When GoodsHandleUtil reports the package as sold out, the label shows the sell-out text
        // and the name, currency unit and price turn grey.
        if (GoodsHandleUtil.packageGoodsIsSoldOut(data)) {
            binding.tvCountRemaining.setVisibility(View.VISIBLE);

            binding.tvCountRemaining.setTextColor(ContextCompat.getColor(binding.getRoot().getContext(), R.color.color_999999));
            binding.tvCountRemaining.setText(R.string.order_good_sell_out);
            binding.tvGoodsName.setTextColor(ContextCompat.getColor(binding.getRoot().getContext(),R.color.color_999999));
            binding.tvRmbUnit.setTextColor(ContextCompat.getColor(binding.getRoot().getContext(),R.color.color_999999));
            binding.tvDiscountPrice.setTextColor(ContextCompat.getColor(binding.getRoot().getContext(),R.color.color_999999));
        } else {
            // 未限量
            if (TextUtils.isEmpty(bo.getRemainingStock())){
                // Whether a remaining count is shown depends on bo.getRemainingStock() being
                // non-empty. The number printed comes from the item's sku instead.
                binding.tvCountRemaining.setVisibility(View.GONE);
            }else{
                // 剩余
                binding.tvCountRemaining.setVisibility(View.VISIBLE);
                long numberSurplus = data.getItem().getSku();
                // The printed count is capped above 99: a sku of 150 shows 仅剩99+份, and a sku of 5
                // shows 仅剩5份.
                String numberSurplusNotice = numberSurplus > 99 ? "仅剩99+份" : String.format(Locale.CHINA, "仅剩%d份", numberSurplus);
                binding.tvCountRemaining.setText(numberSurplusNotice);
            }

            // Colours are reset for every in-stock package because a reused row may still be grey
            // from a sold-out one.
            binding.tvGoodsName.setTextColor(ContextCompat.getColor(binding.getRoot().getContext(),R.color.color_000000));
            binding.tvCountRemaining.setTextColor(ContextCompat.getColor(binding.getRoot().getContext(),R.color.color_F96658));
            binding.tvRmbUnit.setTextColor(ContextCompat.getColor(binding.getRoot().getContext(),R.color.color_D23F31));
            binding.tvDiscountPrice.setTextColor(ContextCompat.getColor(binding.getRoot().getContext(),R.color.color_D23F31));
        }
    }

    /**
     * Replaces any earlier callback, so each holder reports to at most one listener.
     */
    public void setOnExpandCallback(onExpandDetailCallback onExpandClick){
        this.onExpandClick = onExpandClick;
    }

    /**购物车套餐内容展开*/
    public interface onExpandDetailCallback{
        /**
         * Receives the cart position of the row whose expand flag was just flipped.
         */
        void onExpandCallback(int position);
    }
}
