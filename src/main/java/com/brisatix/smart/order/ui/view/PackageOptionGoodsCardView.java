/*
 * Renders one option group of a package product as a card. The card has a grid of candidate goods
 * and, below it, a list of the goods picked so far, and it reports changes in the picks to a
 * PackageOptionSelectListening. setPackageGoods has to be called before setUpGoodsData, which
 * reads the package's products to build the candidate settle list. updateSkuData only works after
 * setUpGoodsData has created that list and its adapter. The grid's SelectOptionAdapter and the
 * list's SelectOptionListAdapter call back into listeners defined in setUpGoodsData; these edit
 * the shared picked list, keep the candidates' counts and stock maps in step, and forward the
 * group id with the picked extras.
 */
package com.brisatix.smart.order.ui.view;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.utils.MapUtils;
import com.brisatix.smart.order.R;
import com.brisatix.smart.order.model.bo.goods.GoodsExtraBO;
import com.brisatix.smart.order.model.bo.goods.GoodsSettleBO;
import com.brisatix.smart.order.model.dto.goods.GoodsDTO;
import com.brisatix.smart.order.util.GoodsHandleUtil;
import com.brisatix.smart.order.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import collections.CollectionUtils2;

/**
 * Card view whose child views are bound in initView. The candidates shown in the grid live in
 * settleDTOS, and the picks made from them live in selectSettleDTOS.
 */
public class PackageOptionGoodsCardView extends BaseGoodsCardView {
    private TextView tv_option_name;
    private TextView tv_option_select;
    private LinearLayout ll_option_select;
    private LinearLayout ll_option_title;
    private LinearLayout ll_option_list;
    private RecyclerView option_select_recycleview;
    private RecyclerView option_unselect_recycleview;
    private SelectOptionAdapter selectOptionAdapter;
    private SelectOptionListAdapter selectOptionListAdapter;
    /**
     * Candidate settles built from the group's products against the package products. The grid
     * adapter shows them, and the list's remove path and updateSkuData change their counts, select
     * flags and stock maps in place.
     */
    private List<GoodsSettleBO> settleDTOS;
    /**
     * Receives the group's picked extras after each add, remove or edit, and receives stock
     * updates. Every call into it is guarded by a null check, so the card runs without one but
     * then reports nothing.
     */
    private PackageOptionSelectListening listening;

    /**
     * Picks of this group in the order they were added. The same list instance is handed to
     * SelectOptionListAdapter, so changes here show in the list after a notify or refresh.
     * setUpGoodsData never clears it, so picks made before a second call remain.
     */
    private List<GoodsSettleBO> selectSettleDTOS = new ArrayList<>();

    public PackageOptionSelectListening getListening() {
        return listening;
    }

    /**
     * Package the group belongs to; setUpGoodsData dereferences it, so it must be set first.
     */
    private GoodsDTO packageGoods;

    public GoodsDTO getPackageGoods() {
        return packageGoods;
    }

    public PackageOptionGoodsCardView(Context context) {
        super(context);
    }

    @Override
    public void initView() {
        // Inflates with this view itself as root, so the views found below are children of the
        // card.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.goods_package_option_card_view, this);
        tv_option_name = view.findViewById(R.id.tv_option_name);
        tv_option_select = view.findViewById(R.id.tv_option_select);
        ll_option_list = view.findViewById(R.id.ll_option_list);
        option_select_recycleview = view.findViewById(R.id.option_select_recycleview);
        option_unselect_recycleview = view.findViewById(R.id.option_unselect_recycleview);
        ll_option_select = view.findViewById(R.id.ll_option_select);
        ll_option_title = view.findViewById(R.id.ll_option_title);
    }

    public void setListening(PackageOptionSelectListening listening) {
        this.listening = listening;
    }

    public void setPackageGoods(GoodsDTO packageGoods) {
        this.packageGoods = packageGoods;
    }

    @Override
    public void setUpGoodsData(GoodsDTO goodsDTO, GoodsExtraBO goodsExtra, final int index) {
        // Single-pick mode applies only when the must-order number is exactly "1". An empty value
        // is not single-pick here, even though the adapters below then get a limit of 1.
        boolean isRow = "1".equalsIgnoreCase(goodsDTO.getMustOrderNum());
        if (!CollectionUtils2.isEmpty(goodsDTO.getProducts())) {
            ll_option_title.setVisibility(VISIBLE);
            option_unselect_recycleview.setVisibility(VISIBLE);
            tv_option_name.setText(goodsDTO.getGroupName());
            // Example: five products and a must-order number of "2" give "(5选2)".
            tv_option_select.setText("(" + goodsDTO.getProducts().size() + "选" + goodsDTO.getMustOrderNum() + ")");
        } else {
            option_unselect_recycleview.setVisibility(GONE);
            ll_option_title.setVisibility(GONE);
            tv_option_select.setText("");
        }
        // The picked list starts hidden and is shown again once a pick is added.
        ll_option_list.setVisibility(GONE);

        // The grid keeps a single decoration, replaced on each call.
        while (option_unselect_recycleview.getItemDecorationCount() > 0) {
            option_unselect_recycleview.removeItemDecorationAt(0);
        }
        // Single-pick groups use three columns with 6dp side gaps; other groups use two columns
        // with 8dp gaps.
        if (isRow) {
            option_unselect_recycleview.setLayoutManager(new GridLayoutManager(getContext(), 3));
            MoreGoodsOptionDecoration decoration = new MoreGoodsOptionDecoration();
            option_unselect_recycleview.addItemDecoration(decoration);
        } else {
            option_unselect_recycleview.setLayoutManager(new GridLayoutManager(getContext(), 2));
            OneGoodsOptionDecoration decoration = new OneGoodsOptionDecoration();
            option_unselect_recycleview.addItemDecoration(decoration);
        }


        // Rebuilt on every call, so the grid always starts from the current products.
        settleDTOS = GoodsHandleUtil.generatePackageOptionGooodsSettleData(goodsDTO.getProducts(),packageGoods.getPackagProducts());
        SelectOptionAdapter.OptionGoodsSelectListening optionSelectListening = new SelectOptionAdapter.OptionGoodsSelectListening() {
            @Override
            public void onAddGoods(GoodsSettleBO settleDTO, int index) {
                boolean isExist = false;
                int existIndex = 0;
                GoodsSettleBO settle = new GoodsSettleBO();
                settle.setGoods(settleDTO.getGoods());
                GoodsExtraBO goodsExtra = new GoodsExtraBO();
                goodsExtra.setMaterialMap(new HashMap<>());
                goodsExtra.setAttributeMap(new HashMap<>());
                goodsExtra.setCount(1);
                goodsExtra.setOptionSelect(true);
                goodsExtra.setId(settleDTO.getExtra().getId());
                goodsExtra.setSpecId(settleDTO.getExtra().getSpecId());
                settle.setExtra(goodsExtra);
                // Single-pick: the new pick replaces any earlier one, so picking B after A leaves
                // only B.
                if (isRow) {
                    selectSettleDTOS.clear();
                    selectSettleDTOS.add(settle);
                    selectOptionAdapter.notifyDataSetChanged();
                } else {
                    // Only goods with no material groups and no attributes can merge with an
                    // existing pick. Configured goods always get their own entry, so each can
                    // carry its own choices.
                    if (CollectionUtils2.isEmpty(settleDTO.getGoods().getMaterialGroups()) && CollectionUtils2.isEmpty(settleDTO.getGoods().getAttributes())) {
                        for (GoodsSettleBO stl : selectSettleDTOS) {
                            GoodsExtraBO extra = stl.getExtra();
                            // A pick with no spec id matches on id alone. A pick with a spec id
                            // also needs the same spec id, and the clicked item must have no
                            // attribute or material choices.
                            if (extra.getId().equalsIgnoreCase(settleDTO.getExtra().getId())) {
                                if (TextUtils.isEmpty(extra.getSpecId())) {
                                    // 普商
                                    isExist = true;
                                    existIndex = selectSettleDTOS.indexOf(stl);
                                    break;
                                } else {
                                    if (goodsExtra.getSpecId().equalsIgnoreCase(stl.getExtra().getSpecId())
                                            && MapUtils.isEmpty(settleDTO.getExtra().getAttributeMap())
                                            && MapUtils.isEmpty(settleDTO.getExtra().getMaterialMap())) {
                                        // 规格 + 同配置
                                        isExist = true;
                                        existIndex = selectSettleDTOS.indexOf(stl);
                                        break;
                                    }
                                }

                            }
                        }
                        if (isExist) {
                            // On a match the count is copied from the clicked grid item rather
                            // than incremented here, so the pick shows the grid adapter's count.
                            selectSettleDTOS.get(existIndex).getExtra().setCount(settleDTO.getExtra().getCount());
                        } else {
                            selectSettleDTOS.add(settle);
                        }
                    } else {
                        selectSettleDTOS.add(settle);
                    }
                }
                // Showing and refreshing the picked list, like the report, only happens when a
                // listener is set.
                if (listening != null) {
                    ll_option_list.setVisibility(VISIBLE);
                    selectOptionListAdapter.refreshData(selectSettleDTOS);
                    List<GoodsExtraBO> selectdata = new ArrayList<>();
                    for (GoodsSettleBO gss : selectSettleDTOS) {
                        // Plain goods pass their own extra, so later count changes reach the same
                        // object. Configured goods pass a copy fixed at count 1 with the same
                        // maps.
                        if (CollectionUtils2.isEmpty(gss.getGoods().getMaterialGroups()) && CollectionUtils2.isEmpty(gss.getGoods().getAttributes())) {
                            selectdata.add(gss.getExtra());
                        } else {
                            GoodsExtraBO selectExtra = new GoodsExtraBO();
                            selectExtra.setOptionSelect(gss.getExtra().isOptionSelect());
                            selectExtra.setSkuMap(gss.getExtra().getSkuMap());
                            selectExtra.setCount(1);
                            selectExtra.setAttributeMap(gss.getExtra().getAttributeMap());
                            selectExtra.setMaterialMap(gss.getExtra().getMaterialMap());
                            selectExtra.setSpecId(gss.getExtra().getSpecId());
                            selectExtra.setId(gss.getExtra().getId());
                            selectdata.add(selectExtra);
                        }

                    }
                    listening.onOptionSelectData(goodsDTO.getGroupId(), selectdata);
                }
            }

            @Override
            public void onRemoveGoods(GoodsSettleBO settleDTO, int index) {
                int removeIndex = -1;
                for(int i =  selectSettleDTOS.size() - 1;i>=0 ;i--){
                    GoodsSettleBO stl = selectSettleDTOS.get(i);
                    if(TextUtils.isEmpty(stl.getExtra().getSpecId())) {
                        // 普通一次性选择
                        if (stl.getExtra().getId().equalsIgnoreCase(settleDTO.getExtra().getId())) {
                            removeIndex = selectSettleDTOS.indexOf(stl);
                            break;
                        }
                    }else{
                        if (stl.getExtra().getId().equalsIgnoreCase(settleDTO.getExtra().getId()) &&
                                stl.getExtra().getSpecId().equalsIgnoreCase(settleDTO.getExtra().getSpecId())){
                            removeIndex = selectSettleDTOS.indexOf(stl);
                            break;
                        }
                    }
                }
                if(removeIndex >= 0){
                    if(CollectionUtils2.isEmpty(selectSettleDTOS.get(removeIndex).getGoods().getMaterialGroups()) && CollectionUtils2.isEmpty(selectSettleDTOS.get(removeIndex).getGoods().getAttributes())){
                        // 普通商品-无配置。 -> 普通
                        int newcount = (int) selectSettleDTOS.get(removeIndex).getExtra().getCount() -1;
                        if(newcount>0){
                            selectSettleDTOS.get(removeIndex).getExtra().setCount(newcount);
                        }else{
                            selectSettleDTOS.remove(removeIndex);
                        }
                    }else{
                        selectSettleDTOS.remove(removeIndex);
                    }
                }

                // The list is refreshed only while it has picks; once empty it is just hidden.
                if (!CollectionUtils2.isEmpty(selectSettleDTOS)) {
                    ll_option_list.setVisibility(VISIBLE);
                    selectOptionListAdapter.refreshData(selectSettleDTOS);
                }else{
                    ll_option_list.setVisibility(GONE);
                }

                if(listening != null){
                    // Unlike onAddGoods, this report passes every pick's own extra with its stored
                    // count.
                    List<GoodsExtraBO> selectdata = new ArrayList<>();
                    for (GoodsSettleBO gss : selectSettleDTOS) {
                        selectdata.add(gss.getExtra());
                    }
                    listening.onOptionSelectData(goodsDTO.getGroupId(), selectdata);

                }
            }

            @Override
            public void onUpdateSkuCount(GoodsSettleBO ss) {
                if(listening != null){
                    listening.onUpdateAllSkuCount(ss);
                }
            }
        };

        // The adapter gets the candidates, whether the group allows picking the same item more
        // than once, and the must-order number as its limit, which is 1 when empty.
        // Integer.valueOf throws NumberFormatException on a non-numeric must-order number.
        selectOptionAdapter = new SelectOptionAdapter(packageGoods,settleDTOS, "true".equalsIgnoreCase(goodsDTO.getSupportDuplicate()), getContext(),TextUtils.isEmpty(goodsDTO.getMustOrderNum()) ? 1 : Integer.valueOf(goodsDTO.getMustOrderNum()), optionSelectListening);
        option_unselect_recycleview.setAdapter(selectOptionAdapter);
        option_select_recycleview.setLayoutManager(new LinearLayoutManager(getContext()));
        SelectOptionListAdapter.OptionGoodsSelectListening optionListListening = new SelectOptionListAdapter.OptionGoodsSelectListening() {
            @Override
            public void onEditGoods(GoodsSettleBO settleDTO, int index) {
                if (listening != null) {
                    selectSettleDTOS.get(index).getExtra().setAttributeMap(settleDTO.getExtra().getAttributeMap());
                    selectSettleDTOS.get(index).getExtra().setMaterialMap(settleDTO.getExtra().getMaterialMap());
                    List<GoodsExtraBO> selectdata = new ArrayList<>();
                    for (GoodsSettleBO settle : selectSettleDTOS) {
                        selectdata.add(settle.getExtra());
                    }
                    listening.onOptionSelectData(goodsDTO.getGroupId(), selectdata);
                    selectOptionListAdapter.refreshData(selectSettleDTOS);
                }
            }

            @Override
            public void onRemoveGoods(GoodsSettleBO settleDTO, int index) {
                // Removes the tapped pick by equals; the matching candidates in the grid are then
                // rolled back.
                selectSettleDTOS.remove(settleDTO);
                selectOptionListAdapter.notifyDataSetChanged();
                // Each selected candidate with the same id, and the same spec id when it has one,
                // loses one from its count. A count of 2 becomes 1 and stays selected, while 1
                // becomes 0 and is deselected. A candidate whose count is already 0 or less is
                // deselected and its maps are reset.
                for(GoodsSettleBO settleBO : settleDTOS){
                    if(!TextUtils.isEmpty(settleBO.getExtra().getSpecId())){
                        if(settleBO.getExtra().getId().equalsIgnoreCase(settleDTO.getExtra().getId()) && settleBO.getExtra().getSpecId().equalsIgnoreCase(settleDTO.getExtra().getSpecId()) && settleBO.getExtra().isOptionSelect()){
                            if(settleBO.getExtra().getCount()>0){
                                float newnum = settleBO.getExtra().getCount() - 1;
                                if(newnum>0){
                                    settleBO.getExtra().setOptionSelect(true);
                                }else{
                                    settleBO.getExtra().setOptionSelect(false);
                                }
                                settleBO.getExtra().setCount(newnum);
                            }else{
                                settleBO.getExtra().setOptionSelect(false);
                                settleBO.getExtra().setMaterialMap(new HashMap<>());
                                settleBO.getExtra().setAttributeMap(new HashMap<>());
                            }
                        }
                    }else{
                        if(settleBO.getExtra().getId().equalsIgnoreCase(settleDTO.getExtra().getId()) && settleBO.getExtra().isOptionSelect()){
                            if(settleBO.getExtra().getCount()>0){
                                float newnum = settleBO.getExtra().getCount() - 1;
                                if(newnum>0){
                                    settleBO.getExtra().setOptionSelect(true);
                                }else{
                                    settleBO.getExtra().setOptionSelect(false);
                                }
                                settleBO.getExtra().setCount(newnum);
                            }else{
                                settleBO.getExtra().setOptionSelect(false);
                                settleBO.getExtra().setMaterialMap(new HashMap<>());
                                settleBO.getExtra().setAttributeMap(new HashMap<>());
                            }
                        }
                    }
                }
                // Gives one unit of stock back, but only when the removed item's sku is set and
                // not negative. Each candidate with the removed item's id has the value in its
                // stock map under that id parsed and raised by one, so "4" becomes "5". The last
                // such candidate is sent to the listener. Long.valueOf throws if the stored value
                // is missing or not numeric.
                int rebacksku = -1;
                for(GoodsSettleBO settleBO : settleDTOS){
                    GoodsExtraBO extraDTO = settleBO.getExtra();
                    if(extraDTO.getId().equalsIgnoreCase(settleDTO.getExtra().getId())){
                        if(settleDTO.getGoods().getItem().getSku()!=null && settleDTO.getGoods().getItem().getSku() >=0l){
                            Long newSKU = Long.valueOf(extraDTO.getSkuMap().get(settleDTO.getExtra().getId())) + 1l;
                            extraDTO.getSkuMap().put(settleDTO.getExtra().getId(), newSKU+"");
                            rebacksku = settleDTOS.indexOf(settleBO);
                        }
                    }
                }
                if(listening!=null && rebacksku>=0){
                    listening.onUpdateAllSkuCount(settleDTOS.get(rebacksku));
                }
                // The grid is redrawn after counts and stock maps change, so the candidates show
                // their restored state.
                selectOptionAdapter.notifyDataSetChanged();
                if (CollectionUtils2.isEmpty(selectSettleDTOS)) {
                    ll_option_list.setVisibility(GONE);
                }else{
                    ll_option_list.setVisibility(VISIBLE);
                }
                if(listening != null){
                    List<GoodsExtraBO> selectdata = new ArrayList<>();
                    for (GoodsSettleBO gss : selectSettleDTOS) {
                        selectdata.add(gss.getExtra());
                    }
                    listening.onOptionSelectData(goodsDTO.getGroupId(), selectdata);
                }
            }
        };
        selectOptionListAdapter = new SelectOptionListAdapter(selectSettleDTOS, getContext(), TextUtils.isEmpty(goodsDTO.getMustOrderNum()) ? 1 : Integer.valueOf(goodsDTO.getMustOrderNum()), optionListListening);
        option_select_recycleview.setAdapter(selectOptionListAdapter);
    }

    /**
     * Copies the stock value that the given settle holds under its extra's id onto each candidate
     * whose extra id matches the settle's own id, keyed by the candidate's id, then reloads the
     * grid. Nothing is copied when the given stock map is empty. Needs setUpGoodsData to have run,
     * since it reads settleDTOS and selectOptionAdapter.
     */
    public void updateSkuData(GoodsSettleBO settleDTO){
        for(GoodsSettleBO dto : settleDTOS){
            GoodsExtraBO extraDTO = dto.getExtra();
            Map<String,String > newSku = settleDTO.getExtra().getSkuMap();
            if(!MapUtils.isEmpty(newSku)){
                String newsku = newSku.get(settleDTO.getExtra().getId());
                if(extraDTO.getId().equalsIgnoreCase(settleDTO.getId())){
                    extraDTO.getSkuMap().put(extraDTO.getId(),newsku);
                }
            }
        }

        selectOptionAdapter.refreshData(settleDTOS);
    }


    /**
     * Gives every grid cell 8dp on each side and is used for multi-pick groups. As an inner class
     * it uses the card's context for the dp conversion.
     */
    public class OneGoodsOptionDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            outRect.top = Utils.dp2px(getContext(), 8f);
            outRect.bottom = Utils.dp2px(getContext(), 8f);
            outRect.left = Utils.dp2px(getContext(), 8f);
            outRect.right = Utils.dp2px(getContext(), 8f);
        }
    }


    /**
     * Gives 6dp horizontal and 8dp vertical gaps per cell, used for the three-column single-pick
     * grid.
     */
    public class MoreGoodsOptionDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            outRect.top = Utils.dp2px(getContext(), 8f);
            outRect.bottom = Utils.dp2px(getContext(), 8f);
            outRect.left = Utils.dp2px(getContext(), 6f);
            outRect.right = Utils.dp2px(getContext(), 6f);
        }
    }


    /**
     * Callbacks for the host. onOptionSelectData gets the group id with the extras of all current
     * picks, which can be empty after a removal. onUpdateAllSkuCount gets a settle whose stock map
     * changed.
     */
    public interface PackageOptionSelectListening {
        void onOptionSelectData(String groupId, List<GoodsExtraBO> optionSelectDataList);
        void onUpdateAllSkuCount(GoodsSettleBO settleDTO);
    }


    /**
     * Layout-inflation constructors pass straight to the base view.
     */
    public PackageOptionGoodsCardView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PackageOptionGoodsCardView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}
