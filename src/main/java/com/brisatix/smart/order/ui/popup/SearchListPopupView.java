/*
 * Shows a drop-down popup with two lists: chips for past searches and a grid of goods from a
 * search page. The caller switches between the lists with changeRV and passes in new data, and
 * clicks go back through onSearchItemClickListener. Both adapters read selected quantities from
 * ShopGoodRedeemStore each time they bind, so refreshSelectData only has to notify them after the
 * cart changes. onCreate must run before any view or adapter is used, because the views and both
 * adapters are set up in initData.
 */
package com.brisatix.smart.order.ui.popup;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.lxj.xpopup.impl.PartShadowPopupView;
import com.brisatix.smart.order.R;
import com.brisatix.smart.order.databinding.AdapterSearchGridBinding;
import com.brisatix.smart.order.databinding.AdapterSearchHistoryBinding;
import com.brisatix.smart.order.model.bo.goods.GoodsBO;
import com.brisatix.smart.order.model.bo.goods.GoodsSettleBO;
import com.brisatix.smart.order.model.dto.goods.GoodsDTO;
import com.brisatix.smart.order.model.dto.page.PageDTO;
import com.brisatix.smart.order.util.StringUtil;
import com.brisatix.smart.order.util.Utils;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.List;

import store.ShopGoodRedeemStore;

public class SearchListPopupView extends PartShadowPopupView {
    /**
     * Formats prices after they are divided by 100, with up to four fraction digits and no
     * trailing zeros. So 1250 becomes 12.5 and 1200 becomes 12.
     */
    private NumberFormat nf = new DecimalFormat("#.####"); // 显示规则，最多保留四位小数

    private Context mContext;
    /**
     * Only the list given to the constructor; it sets whether the tip label shows and fills the
     * first tip adapter. Later lists come in through changeRV.
     */
    private List<GoodsDTO> searchHistory;
    private RecyclerView searchGoodsRv ;
    private SearchGoodsAdapter searchAdapter;

    private RecyclerView searchGoodsTipRv ;
    private SearchGoodsTipAdapter searchTipAdapter;


    private View rootView;

    private TextView searchTip;

    private LinearLayout searchRoot;

    /**
     * Only stores the arguments; no views are looked up here, since that waits for initData.
     */
    public SearchListPopupView(@NonNull Context context, List<GoodsDTO> data) {
        super(context);
        mContext=context;
        searchHistory = data;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.goods_search_popup_layout;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initData();
    }


    /**
     * Views must be found before the two add methods run, because both use the RecyclerViews and
     * the tip label.
     */
    private void initData(){
        searchGoodsTipRv = findViewById(R.id.search_goods_tip_rv);
        searchGoodsRv = findViewById(R.id.search_goods_rv);
        searchTip = findViewById(R.id.search_tip);
        searchRoot = findViewById(R.id.search_root);
        addSearchTipItem();
        addSearchItem();
        // A click on the root layout dismisses the popup.
        searchRoot.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    /**
     * Must be set before any item can be tapped, because both adapters call it directly from their
     * click handlers.
     */
    private onSearchItemClickListener searchItemClickListener;
    public void setSearchItemClickListener(onSearchItemClickListener searchItemClickListener) {
        this.searchItemClickListener = searchItemClickListener;
    }

    /**
     * 添加RecycleView
     */
    private void addSearchItem(){
        // Starts with no page, so getItemCount returns 0 until changeRV passes a search response.
        searchAdapter = new SearchGoodsAdapter();
        searchGoodsRv.setAdapter(searchAdapter);
    }

    public class SearchGoodsAdapter extends RecyclerView.Adapter<SearchGoodsAdapter.SearchGoodsViewHolder>{
        private PageDTO<GoodsDTO> mData;
        /**
         * Replacing the page redraws the whole list; a null page shows no items.
         */
        public void setMData(PageDTO<GoodsDTO> mData) {
            this.mData = mData;
            notifyDataSetChanged();
        }
        @Override
        public int getItemCount() {
            // Counts only the records of the page last passed in.
            return mData==null?0:mData.getRecords().size();
        }

        @NonNull
        @Override
        public SearchGoodsAdapter.SearchGoodsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            AdapterSearchGridBinding searchGridBinding = AdapterSearchGridBinding.inflate(LayoutInflater.from(parent.getContext()),parent,false);
            return new SearchGoodsViewHolder(searchGridBinding);
        }

        @SuppressLint({"UseCompatLoadingForDrawables", "SetTextI18n"})
        @Override
        public void onBindViewHolder(@NonNull SearchGoodsViewHolder holder, int position) {
            // Selected quantities are read from the shared store on every bind rather than cached
            // in the adapter.
            List<GoodsSettleBO> goodsSettleList = ShopGoodRedeemStore.getInstance().getGoodsList(); ;
            GoodsBO goods = new GoodsBO(mData.getRecords().get(position));
            holder.binding.goodsName.setText(goods.getName());
            // Activity branch: shows the activity price and a struck-through regular price. For
            // example, activity price 1250 with a minimum sale number and unit kg gives
            // "￥12.5起/kg".
            if (goods.getActivityPrice()>0){ //有活动
                String nowPrice = "￥"+nf.format((double)goods.getGoods().getItem().getActivityPrice()/100);
                String oldPrice = "￥"+nf.format((double)goods.getGoods().getItem().getPrice()/100);
                // A minimum sale number above 0 adds the 起 suffix to the current price.
                if (goods.getGoods().getItem().getMinSaleNum()>0){ //有起售数量
                    nowPrice += "起";
                }

                // Only these three units are appended after a slash; any other or empty unit shows
                // the price alone.
                if (!TextUtils.isEmpty(goods.getGoods().getItem().getUnit())&&
                        (goods.getGoods().getItem().getUnit().equals("斤")||goods.getGoods().getItem().getUnit().equals("kg")||goods.getGoods().getItem().getUnit().equals("g"))){
                    nowPrice += ("/"+goods.getGoods().getItem().getUnit());
                }

                holder.binding.ivGoodsPrice.setText(nowPrice);

                // The strike flag is ORed in, so the TextView's other paint flags are kept.
                holder.binding.ivGoodsPrice1.setPaintFlags(holder.binding.ivGoodsPrice1.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中划线
                holder.binding.ivGoodsPrice1.setText(oldPrice);
            }else {
                String nowPrice = "￥"+nf.format((double)goods.getGoods().getItem().getPrice()/100);
                // Without an activity, the 起 suffix comes from the multi-spec flag instead of the
                // minimum sale number.
                if (goods.isMultiSpec()){ //多规格
                    nowPrice += "起";
                }

                if (!TextUtils.isEmpty(goods.getGoods().getItem().getUnit())&&
                        (goods.getGoods().getItem().getUnit().equals("斤")||goods.getGoods().getItem().getUnit().equals("kg")||goods.getGoods().getItem().getUnit().equals("g"))){
                    nowPrice += ("/"+goods.getGoods().getItem().getUnit());
                }

                holder.binding.ivGoodsPrice.setText(nowPrice);

                // Empties the old-price text so a recycled holder does not show the previous
                // item's crossed-out price.
                holder.binding.ivGoodsPrice1.setText("");
            }

            // Both branches set visibility and selected state, because holders are recycled and
            // would otherwise keep another item's overlay.
            if(goods.isNotSale()){
                holder.binding.noSale.setVisibility(VISIBLE);
                holder.binding.noSaleLayout.setVisibility(VISIBLE);
                holder.binding.goodsLayout.setSelected(true);
            }else{
                holder.binding.noSale.setVisibility(GONE);
                holder.binding.noSaleLayout.setVisibility(GONE);
                holder.binding.goodsLayout.setSelected(false);
            }

            // The discount label is hidden when the detail text is null or empty.
            if (TextUtils.isEmpty(goods.getDiscountDetail())){
                holder.binding.goodsDiscount.setVisibility(GONE);
            }else{
                holder.binding.goodsDiscount.setVisibility(VISIBLE);
                holder.binding.goodsDiscount.setText(goods.getDiscountDetail());
            }

            //商品数量
            int selectCount = 0;
            // Sums every store entry whose id matches this goods. For weighed goods each entry
            // counts as one. For other goods the extra counts are added, so entries with counts 2
            // and 3 give 5 here, or 2 when weighed.
            if (goodsSettleList != null && goodsSettleList.size() > 0) {
                for (int i = 0; i < goodsSettleList.size(); i++) {
                    if (goods.isWeight()){
                        if (goodsSettleList.get(i).getId().equals(goods.getId())){
                            selectCount = selectCount + 1;
                        }
                    }else{
                        if (goodsSettleList.get(i).getId().equals(goods.getId())){
                            // The running total is cast to int after each addition.
                            selectCount = (int) (selectCount + goodsSettleList.get(i).getExtra().getCount());
                        }
                    }
                }
                // The badge shows only for a positive count and is cleared in every other case.
                if(selectCount>0){
                    holder.binding.selectNumber.setVisibility(VISIBLE);
                    holder.binding.selectNumber.setText(selectCount+"");
                }else{
                    holder.binding.selectNumber.setVisibility(GONE);
                    holder.binding.selectNumber.setText("");
                }
            }else{
                holder.binding.selectNumber.setVisibility(GONE);
                holder.binding.selectNumber.setText("");
            }


            // Sold out takes priority; next, empty remaining stock hides the label; otherwise the
            // label is worked out from sku minus the selected count.
            if (goods.isSoldOut()){
                holder.binding.goodsSurplus.setVisibility(VISIBLE);
                holder.binding.goodsSurplus.setText(R.string.order_good_sell_out);
            }else if (TextUtils.isEmpty(goods.getRemainingStock())) {
                holder.binding.goodsSurplus.setVisibility(GONE);
            } else {
                holder.binding.goodsSurplus.setVisibility(VISIBLE);
                //sku刷新本地sku
                if (goods.getGoods().getItem().getLocalSku()==0) {
                    // localSku is filled only while it is still 0, so it keeps the first non-zero
                    // sku copied into it.
                    goods.getGoods().getItem().setLocalSku(goods.getSku());
                }
                // With sku 120 and 3 selected, 117 shows the 99-plus text. With sku 10 and 3
                // selected it shows "剩7". With sku 3 and 3 selected it shows sold out.
                if (goods.getGoods().getItem().getSku() - selectCount > 99) {
                    holder.binding.goodsSurplus.setText(R.string.order_good_99_plus);
                } else if (goods.getGoods().getItem().getSku() - selectCount <= 0) {
                    holder.binding.goodsSurplus.setText(R.string.order_good_sell_out);
                } else {
                    holder.binding.goodsSurplus.setText("剩"+(goods.getGoods().getItem().getSku()-selectCount));
                }
            }

            //item点击事件
            holder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read from the holder at click time, so it matches the item's
                    // current adapter position.
                    logger.Logger2.log("onBindViewHolderonItemClick=============="+holder.getAbsoluteAdapterPosition());
                    searchItemClickListener.onSearchItemClick(holder.getAbsoluteAdapterPosition());
                }
            });


        }

        /**
         * Keeps the generated binding so onBindViewHolder can reach the item views without
         * lookups.
         */
        public class SearchGoodsViewHolder extends RecyclerView.ViewHolder{
            public AdapterSearchGridBinding binding;
            public SearchGoodsViewHolder(@NonNull AdapterSearchGridBinding itemView) {
                super(itemView.getRoot());
                binding = itemView;
            }
        }
    }


    /**
     * 添加RecycleView
     */
    private void addSearchTipItem(){
        // The tip label shows only when the constructor's history list has entries.
        if (searchHistory==null||searchHistory.size()==0){
            searchTip.setVisibility(GONE);
        }else {
            searchTip.setVisibility(VISIBLE);
        }
        searchTipAdapter = new SearchGoodsTipAdapter(searchHistory);
        // Row direction with wrapping lets history chips flow left to right and move to a new line
        // when a row is full.
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(mContext);
        // 设置布局方向
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
        flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
        searchGoodsTipRv.setLayoutManager(flexboxLayoutManager);
        //指定给RecycleView添加间隔
        SearchGoodsTipDecoration recycleViewDivider = new SearchGoodsTipDecoration();
        //设置divider
        searchGoodsTipRv.addItemDecoration(recycleViewDivider);
        // The adapter is set after the layout manager and decoration, so the first layout already
        // uses both.
        searchGoodsTipRv.setAdapter(searchTipAdapter);
    }

    /**
     * Binds past searches as chips, and highlights those that already have a selected quantity in
     * the store.
     */
    public class SearchGoodsTipAdapter extends RecyclerView.Adapter<SearchGoodsTipAdapter.MyViewHolder> {
        private List<GoodsDTO> mSearchHistory;

        public SearchGoodsTipAdapter(List<GoodsDTO> mSearchHistory) {
            this.mSearchHistory = mSearchHistory;
        }

        public void setMData(List<GoodsDTO> mData) {
            this.mSearchHistory = mData;
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            // A null list, from the constructor or from setMData, shows no chips.
            return mSearchHistory==null?0:mSearchHistory.size();
        }

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            AdapterSearchHistoryBinding searchHistoryBinding = AdapterSearchHistoryBinding.inflate(LayoutInflater.from(parent.getContext()),parent,false);
            return new MyViewHolder(searchHistoryBinding);
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            public AdapterSearchHistoryBinding binding;

            public MyViewHolder(@NonNull AdapterSearchHistoryBinding itemView) {
                super(itemView.getRoot());
                binding=itemView;
            }
        }

        @SuppressLint({"UseCompatLoadingForDrawables", "SetTextI18n"})
        @Override
        public void onBindViewHolder(@NonNull final MyViewHolder holder, @SuppressLint("RecyclerView") final int position) {
            List<GoodsSettleBO> goodsSettleList = ShopGoodRedeemStore.getInstance().getGoodsList(); ;
            // The name is shortened by StringUtil.subStrByLen with a limit of 10 before display.
            holder.binding.itemName.setText(StringUtil.subStrByLen(mSearchHistory.get(position).getItem().getName(),10));
            //商品数量
            int selectCount = 0;
            if (goodsSettleList != null && goodsSettleList.size() > 0) {
                for (int i = 0; i < goodsSettleList.size(); i++) {
                    // When unit type equals 1, each matching store entry counts as one; otherwise
                    // the entries' extra counts are summed.
                    if (mSearchHistory.get(position).getItem().getUnitType() == 1){
                        if (goodsSettleList.get(i).getId().equals(mSearchHistory.get(position).getItem().getId())){
                            selectCount =selectCount+1;
                        }
                    }else{
                        if (goodsSettleList.get(i).getId().equals(mSearchHistory.get(position).getItem().getId())){
                            selectCount = (int) (selectCount + goodsSettleList.get(i).getExtra().getCount());
                        }
                    }
                }
                // Chips with a quantity turn orange_2 and selected; the other branches reset them
                // to black and unselected, so recycled holders don't keep the highlight.
                if(selectCount>0){
                    holder.binding.selectNumber.setVisibility(VISIBLE);
                    holder.binding.selectNumber.setText(selectCount+"");
                    holder.binding.itemName.setTextColor(mContext.getResources().getColor(R.color.orange_2));
                    holder.binding.itemName.setSelected(true);
                }else{
                    holder.binding.itemName.setTextColor(mContext.getResources().getColor(R.color.black));
                    holder.binding.itemName.setSelected(false);
                    holder.binding.selectNumber.setVisibility(GONE);
                    holder.binding.selectNumber.setText("");
                }
            }else{
                holder.binding.itemName.setTextColor(mContext.getResources().getColor(R.color.black));
                holder.binding.itemName.setSelected(false);
                holder.binding.selectNumber.setVisibility(GONE);
                holder.binding.selectNumber.setText("");
            }

            holder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the whole GoodsDTO, not a position, so the listener gets the history
                    // item directly.
                    searchItemClickListener.onSearchTipItemClick(mSearchHistory.get(position));
                }
            });

        }
    }

    /**
     * 添加recycleView item 间隔
     */
    public class SearchGoodsTipDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // 5dp below and 6dp on each side, so two chips in a row end up 12dp apart.
            outRect.bottom = Utils.dp2px(mContext,5f);
            outRect.left = Utils.dp2px(mContext,6f);
            outRect.right = Utils.dp2px(mContext,6f);
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    public void refreshSelectData() {
        // The null checks let this be called before onCreate has created the adapters; it then
        // does nothing.
        if (searchTipAdapter!=null){
            searchTipAdapter.notifyDataSetChanged();
        }
        if (searchAdapter!=null){
            searchAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Shows either history or results, never both. In history mode searchRsp is ignored; in result
     * mode data is ignored and the tip label is hidden.
     */
    public void changeRV(PageDTO<GoodsDTO> searchRsp, List<GoodsDTO> data, boolean historyOpen){
        if (historyOpen){
            searchTip.setVisibility(VISIBLE);
            searchGoodsTipRv.setVisibility(VISIBLE);
            searchGoodsRv.setVisibility(GONE);
            if (searchTipAdapter!=null){
                searchTipAdapter.setMData(data);
            }
        }else{
            searchTip.setVisibility(GONE);
            searchGoodsTipRv.setVisibility(GONE);
            searchGoodsRv.setVisibility(VISIBLE);
            if (searchAdapter!=null){
                searchAdapter.setMData(searchRsp);
            }
        }
    }

    /**
     * Result clicks send an adapter position; history clicks send the item itself.
     */
    public interface onSearchItemClickListener {
        void onSearchItemClick(int position);
        void onSearchTipItemClick(GoodsDTO item);
    }
}
