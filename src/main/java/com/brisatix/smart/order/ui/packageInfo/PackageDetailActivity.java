/*
 * Shows one package product received through the intent and lets the user choose extras for its
 * required and optional goods. It keeps the price up to date and, on add, posts the configured
 * package as an event. One GoodsExtraBO, pkgExtraBO, holds every choice: the required adapter and
 * each optional card write into it, and each change ends in refreshGoodPrice. Without a triggered
 * activity the price is computed locally; with one, the view model is asked for redeem data and
 * its observer shows the discounted price. initData uses the adapter built in initView and,
 * through refreshGoodPrice, the view model from observeData, so both must run first.
 */
package com.brisatix.smart.order.ui.packageInfo;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.brisatix.smart.order.R;
import com.brisatix.smart.order.SmartInitializer;
import com.brisatix.smart.order.databinding.ActivityPackageDetailBinding;
import com.brisatix.smart.order.events.EventPackageGoodsUpdate;
import com.brisatix.smart.order.model.bo.goods.GoodsExtraBO;
import com.brisatix.smart.order.model.bo.goods.GoodsSettleBO;
import com.brisatix.smart.order.model.dto.goods.GoodsDTO;
import com.brisatix.smart.order.model.dto.redeem.RedeemResponseDTO;
import com.brisatix.smart.order.ui.base.SmartBaseActivity;
import com.brisatix.smart.order.ui.view.PackageOptionGoodsCardView;
import com.brisatix.smart.order.ui.viewmodels.PackageDetailViewModel;
import com.brisatix.smart.order.util.GoodsHandleUtil;
import com.brisatix.smart.order.util.NumberUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import collections.CollectionUtils2;

import app.resource.ToastUtil;

/**
 * 套餐类详情配置页
 */

@Route(path = "/order/PackageDetail")
public class PackageDetailActivity extends SmartBaseActivity<ActivityPackageDetailBinding> implements View.OnClickListener {

    /**
     * Backs the required-goods adapter by reference and is filled in initData after that adapter
     * exists.
     */
    private List<GoodsSettleBO> mustGoods = new ArrayList<>();

    private MustDetailAdapter mustDetailAdapter;

    private PackageDetailViewModel packageDetailViewModel;

    //套餐商品
    private GoodsDTO pkgGoodsDTO;
    //套餐商品当前选择额外数据
    private GoodsExtraBO pkgExtraBO;

    //是否触发了活动
    private boolean isHasActivity;

    @Override
    public void initData() {
        // Same key that launchPackagePage writes; with no goods the method returns early, leaving
        // pkgExtraBO null and nothing displayed.
        pkgGoodsDTO =  (GoodsDTO)getIntent().getSerializableExtra("goods");
        if(pkgGoodsDTO == null){
            return;
        }
        // The starting selection is count 1, the item's id when an item exists, and the first
        // spec, or an empty spec id when there are no specs.
        pkgExtraBO = new GoodsExtraBO();
        if(pkgGoodsDTO.getItem() != null) {
            pkgExtraBO.setId(pkgGoodsDTO.getItem().getId());
        }
        if(!CollectionUtils2.isEmpty(pkgGoodsDTO.getSpecs())){
           pkgExtraBO.setSpecId(pkgGoodsDTO.getSpecs().get(0).getId());  //绑定规格
        }else{
            pkgExtraBO.setSpecId(""); //给规格空值
        }
        pkgExtraBO.setCount(1.0f);

        if(pkgGoodsDTO.getItem() != null) {
            binding.tvPackageName.setText(TextUtils.isEmpty(pkgGoodsDTO.getItem().getName()) ? "" : pkgGoodsDTO.getItem().getName());
        }
        binding.tvPackageDec.setText(GoodsHandleUtil.getPackageGoodsDetailDec(pkgGoodsDTO));

        if(!CollectionUtils2.isEmpty(pkgGoodsDTO.getPackagProducts())){
            // Both lists are built from the same product list, and the must-select callback
            // replaces entries by adapter position, so it relies on the two sharing order.
            pkgExtraBO.setPackageMustList(GoodsHandleUtil.generatePackageMustGooodExtraData(pkgGoodsDTO.getPackagProducts()));
            mustGoods.addAll(GoodsHandleUtil.generatePackageMustGooodsSettleData(pkgGoodsDTO.getPackagProducts()));
            // The adapter comes from initView; if initView had not run, this call would throw a
            // NullPointerException.
            mustDetailAdapter.notifyDataSetChanged();
        }else{
            binding.llMustTitle.setVisibility(View.GONE);
            binding.recycleviewMust.setVisibility(View.GONE);
        }
        if(!CollectionUtils2.isEmpty(pkgGoodsDTO.getPackagOptionProducts())){
            // Keys stay only while their selection is non-empty; an emptied selection removes its
            // key, so the map holds chosen options only.
            pkgExtraBO.setPackageOptionalMap(new HashMap<String, List<GoodsExtraBO>>());
            for (GoodsDTO goodsDTO:pkgGoodsDTO.getPackagOptionProducts()) {
                PackageOptionGoodsCardView optionGoodsCardView = new PackageOptionGoodsCardView(this);
                optionGoodsCardView.setPackageGoods(pkgGoodsDTO);
                // indexOf returns the first equal product, so equal entries in the list would get
                // the same index.
                optionGoodsCardView.setUpGoodsData(goodsDTO,null, pkgGoodsDTO.getPackagOptionProducts().indexOf(goodsDTO));
                binding.llOptionContent.addView(optionGoodsCardView);
                optionGoodsCardView.setListening(new PackageOptionGoodsCardView.PackageOptionSelectListening() {
                    @Override
                    public void onOptionSelectData(String key, List<GoodsExtraBO> goodsExtraBOList) {
                        if(!CollectionUtils2.isEmpty(goodsExtraBOList)){
                            pkgExtraBO.getPackageOptionalMap().put(key,goodsExtraBOList);
                        }else{
                            pkgExtraBO.getPackageOptionalMap().remove(key);
                        }
                        refreshGoodPrice();

                    }

                    @Override
                    public void onUpdateAllSkuCount(GoodsSettleBO goodsSettleBO) {
                        // Every child of llOptionContent is an option card added above, so the
                        // cast holds; each card receives the changed settle to update its sku
                        // data.
                        for(int i = 0 ; i< binding.llOptionContent.getChildCount();i++){
                            ((PackageOptionGoodsCardView)binding.llOptionContent.getChildAt(i)).updateSkuData(goodsSettleBO);
                        }
                    }
                });

            }
        }
        // The overload taking FROM_HTML_MODE_COMPACT exists only from API 24; older devices use
        // the single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            binding.tvShopPriceUnit.setText(Html.fromHtml("&yen",Html.FROM_HTML_MODE_COMPACT));
            binding.tvShopRealPrice.setText(Html.fromHtml("&yen",Html.FROM_HTML_MODE_COMPACT) + NumberUtil.formatGoodPrice(GoodsHandleUtil.getPackageGoodsPrice(pkgGoodsDTO,pkgExtraBO)) );
        }
        else{
            binding.tvShopPriceUnit.setText(Html.fromHtml("&yen"));
            binding.tvShopRealPrice.setText(Html.fromHtml("&yen") + NumberUtil.formatGoodPrice(GoodsHandleUtil.getPackageGoodsPrice(pkgGoodsDTO,pkgExtraBO)) );
        }
        // This struck-through full price is made visible only when an activity applies.
        binding.tvShopRealPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        //初始化价格
         isHasActivity = GoodsHandleUtil.isHasSingleActivityPrice(pkgGoodsDTO,pkgExtraBO);
         // isHasActivity is decided once, from the starting selection; refreshGoodPrice reads it
         // but never recomputes it.
         if(isHasActivity){
             binding.tvShopRealPrice.setVisibility(View.VISIBLE);
         }else {
             binding.tvShopPrice.setText(NumberUtil.formatGoodPrice(GoodsHandleUtil.getPackageGoodsPrice(pkgGoodsDTO,pkgExtraBO))) ;
             binding.tvShopRealPrice.setVisibility(View.GONE);
         }
         refreshGoodPrice();

    }

    @Override
    public void initView() {
        binding.recycleviewMust.setLayoutManager(new LinearLayoutManager(this));
        mustDetailAdapter = new MustDetailAdapter(mustGoods,this,new MustDetailAdapter.PackageMustSelectListening(){
            @Override
            public void onMustSelectData(int pos, GoodsExtraBO goodsExtraBO) {
                // Replaces the extra at the same index the adapter reported.
                pkgExtraBO.getPackageMustList().set(pos,goodsExtraBO);
                refreshGoodPrice();
            }
        });
        binding.recycleviewMust.setAdapter(mustDetailAdapter);
        binding.ivBack.setOnClickListener(this);
        binding.tvAddShop.setOnClickListener(this);
    }

    @Override
    public void initParams() {

    }

    @Override
    public void initListener() {

    }

    /**
     * 哪里需要做到价格变化，在这里统一处理价格的变化
     */
    private void refreshGoodPrice(){
        // Without activity the price is recomputed from the current selections; with activity the
        // shown price changes only when the observer receives the redeem response.
        if(!isHasActivity){
            binding.tvShopPrice.setText(NumberUtil.formatGoodPrice(GoodsHandleUtil.getPackageGoodsPrice(pkgGoodsDTO,pkgExtraBO)) );
        }else{
            GoodsSettleBO goodsSettleBO = new GoodsSettleBO();
            goodsSettleBO.setExtra(pkgExtraBO);
            goodsSettleBO.setGoods(pkgGoodsDTO);
            packageDetailViewModel.updateRedeemData(goodsSettleBO);
        }

    }

    @Override
    public void observeData() {
        packageDetailViewModel  = new ViewModelProvider(this).get(PackageDetailViewModel.class);
        packageDetailViewModel.getRedeemResponseLiveData().observe(this, new Observer<RedeemResponseDTO>() {
            @Override
            public void onChanged(RedeemResponseDTO redeemResponseDTO) {
                // Shows the package price less totalDiscount, e.g. a computed 30 with
                // totalDiscount 5 gives 25 before formatting, while the full 30 goes to the
                // struck-through text.
                binding.tvShopPrice.setText(NumberUtil.formatGoodPrice(GoodsHandleUtil.getPackageGoodsPrice(pkgGoodsDTO,pkgExtraBO) - redeemResponseDTO.getTotalDiscount()) );
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    binding.tvShopRealPrice.setText(Html.fromHtml("&yen",Html.FROM_HTML_MODE_COMPACT) + NumberUtil.formatGoodPrice(GoodsHandleUtil.getPackageGoodsPrice(pkgGoodsDTO,pkgExtraBO)) );
                }
                else{
                    binding.tvShopRealPrice.setText(Html.fromHtml("&yen") + NumberUtil.formatGoodPrice(GoodsHandleUtil.getPackageGoodsPrice(pkgGoodsDTO,pkgExtraBO)) );
                }
            }
        });
    }

    @Override
    public void onShowLoading() {

    }

    @Override
    public void onHideLoading() {

    }

    @Override
    public void onShowNetError() {

    }

    /**
     * 加入购物车
     */
    private void addToShop(){
        GoodsSettleBO goodsSettleBO = new GoodsSettleBO();
        goodsSettleBO.setExtra(pkgExtraBO);
        goodsSettleBO.setGoods(pkgGoodsDTO);
        // The posted settle carries pkgExtraBO itself, and the page then closes.
        EventBus.getDefault().post(new EventPackageGoodsUpdate(goodsSettleBO));
        finish();
    }

    /**
     * 一键拉起
     */
    public static void launchPackagePage(Context context , GoodsDTO goodsDTO){
        Intent intent = new Intent(context, PackageDetailActivity.class);
        // initData reads this key with getSerializableExtra and casts it to GoodsDTO.
        intent.putExtra("goods",goodsDTO);
        context.startActivity(intent);
    }

    @Override
    public void onHideNetError() {

    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if(id == R.id.iv_back){
            onBackPressed();
        }else if(id == R.id.tv_add_shop){
            String str = GoodsHandleUtil.showToastSelectPackageOption(pkgGoodsDTO, pkgExtraBO);
            // A non-empty message blocks adding and is shown as a toast instead.
            if(TextUtils.isEmpty(str)){
                addToShop();
            }else{
                ToastUtil.show(SmartInitializer.getApplication(),str);
            }
        }
    }
}
