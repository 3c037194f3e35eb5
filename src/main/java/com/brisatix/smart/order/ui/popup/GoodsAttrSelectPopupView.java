/*
 * A bottom popup that lets the user choose a quantity or weight, one spec, attribute options and
 * add-on materials for a single goods entry, and recomputes the shown price after each change.
 * Every choice is written straight into the entry's extra object, which the adapters also receive,
 * so the popup, the adapters and the price helper all work on one shared state. The constructor
 * makes sure that extra object and its two maps exist before onCreate builds views. onCreate sets
 * the starting count and builds only the sections the goods has data for, then wires each adapter
 * callback to refresh summary labels and the price. The confirm button hands the same, now edited,
 * entry to the listener and closes the popup.
 */
package com.brisatix.smart.order.ui.popup;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.lxj.xpopup.core.BottomPopupView;
import com.brisatix.smart.order.R;
import com.brisatix.smart.order.SmartInitializer;
import com.brisatix.smart.order.databinding.GoodsAttrSelectClassifyItemLayoutBinding;
import com.brisatix.smart.order.databinding.GoodsWeightLayoutBinding;
import com.brisatix.smart.order.model.bo.goods.GoodsExtraBO;
import com.brisatix.smart.order.model.bo.goods.GoodsSettleBO;
import com.brisatix.smart.order.model.dto.goods.AttributeDTO;
import com.brisatix.smart.order.model.dto.goods.GoodsDTO;
import com.brisatix.smart.order.model.dto.goods.MaterialDTO;
import com.brisatix.smart.order.model.dto.goods.MaterialGroupDTO;
import com.brisatix.smart.order.model.dto.goods.OptionDTO;
import com.brisatix.smart.order.model.dto.goods.SpecDTO;
import com.brisatix.smart.order.ui.popup.adapter.AttrChildAdapter;
import com.brisatix.smart.order.ui.popup.adapter.GoodsSpecsAdapter;
import com.brisatix.smart.order.ui.popup.adapter.MaterialChildAdapter;
import com.brisatix.smart.order.util.GoodsHandleUtil;
import com.brisatix.smart.order.util.Utils;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import logging.Logger;

import store.ShopGoodRedeemStore;

import collections.CollectionUtils2;

public class GoodsAttrSelectPopupView extends BottomPopupView {
    private RecyclerView specsRv;
    private LinearLayout specsLayout;
    private LinearLayout attrRvLayout;
    private LinearLayout materialLayout;
    private LinearLayout weigh_layout;
    private TextView specsInfo;
    private TextView goods_price;
    private TextView goods_price_1;
    private TextView specs_title;
    private View add_reduce_layout;
    private RelativeLayout switch_number_layout;
    private TextView attrInfo;
    private TextView material_info;
    private TextView goodsName;
    private ImageView reduceBt;
    private ImageView addBt;
    private TextView switchNum;
    private ImageView closeBt;
    private TextView addShoppingCartBt;
    /**
     * Count shown by the plus/minus control; onCreate replaces the initial 1 with the minimum sale
     * number, or with 0 for weight-priced goods that have no minimum.
     */
    private int goodsNum = 1;
    private EditText weight_et;
    /**
     * Last weight that parsed successfully from the weight input; an empty or unparsable input
     * sets the entry's count to 0 but leaves this value as it was.
     */
    private float weightCount = 0;
    /**
     * Spec whose own prices drive the discount display in refreshPrice; it stays null when the
     * goods has no specs, and refreshPrice then uses the entry's prices.
     */
    private SpecDTO specDTOItem;
    private GoodsSettleBO goodsSettleBO;
    private GoodsDTO goods;
    private GoodsExtraBO extra;
    /**
     * These empty maps are attached to extra only when extra has none of its own; after that,
     * every read and write goes through extra's maps.
     */
    private Map<String, String[]> attributeMap = new HashMap<>();
    private Map<String, Integer> materialMap = new HashMap<>();
    /**
     * When true, the quantity switch is hidden, the button text changes, and initSpecs reselects
     * the spec saved in extra instead of resetting to the first one.
     */
    private boolean isFromPackagePage = false;
    /**
     * 点击加入购物车的按钮的监听器
     */
    private OnAddShoppingCartListener addShoppingCartListener;
    /**
     * 商品规格的Adapter
     */
    private GoodsSpecsAdapter specsAdapter;
    private Context mContext;
    /**
     * Prints at most four decimals and drops trailing zeros, e.g. 12.5 prints "12.5" and 3.0
     * prints "3".
     */
    private NumberFormat nf = new DecimalFormat("#.####");

    /**
     * Must be set before the confirm button is pressed, because its click handler calls this
     * listener directly.
     */
    public void setAddShoppingCartListener(OnAddShoppingCartListener addShoppingCartListener) {
        this.addShoppingCartListener = addShoppingCartListener;
    }

    /**
     * Reuses the entry's extra if present, otherwise creates one carrying the entry id and stores
     * it on the entry, so all later edits land on goodsSettleBO itself.
     */
    public GoodsAttrSelectPopupView(@NonNull Context context, GoodsSettleBO goodsSettleBO, boolean isFromPackagePage) {
        super(context);
        mContext = context;
        this.isFromPackagePage = isFromPackagePage;
        this.goodsSettleBO = goodsSettleBO;
        goods = goodsSettleBO.getGoods();
        if (goodsSettleBO.getExtra()==null){
            extra=new GoodsExtraBO();
            extra.setId(goodsSettleBO.getId());
            goodsSettleBO.setExtra(extra);
        }else{
            extra = goodsSettleBO.getExtra();
        }
        // Only null maps are filled, so selections already stored on a reopened entry are kept.
        if (extra.getAttributeMap() == null) {
            extra.setAttributeMap(attributeMap);
        }
        if (extra.getMaterialMap() == null) {
            extra.setMaterialMap(materialMap);
        }
    }


    @Override
    public int getImplLayoutId() {
        return R.layout.goods_attr_select_pop_layout;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onCreate() {
        super.onCreate();
        specsRv = findViewById(R.id.specs_rv);
        specsLayout = findViewById(R.id.specs_layout);
        attrRvLayout = findViewById(R.id.attr_layout);
        materialLayout = findViewById(R.id.material_layout);
        weigh_layout = findViewById(R.id.weight_layout);
        goodsName = findViewById(R.id.goods_name);
        reduceBt = findViewById(R.id.reduce_bt);
        addBt = findViewById(R.id.add_bt);
        switchNum = findViewById(R.id.switch_num);
        closeBt = findViewById(R.id.close_bt);
        specsInfo = findViewById(R.id.specs_info);
        attrInfo = findViewById(R.id.attr_info);
        goods_price = findViewById(R.id.goods_price);
        goods_price_1 = findViewById(R.id.goods_price_1);
        specs_title = findViewById(R.id.specs_title);
        material_info = findViewById(R.id.material_info);
        add_reduce_layout = findViewById(R.id.add_reduce_layout);
        switch_number_layout = findViewById(R.id.switch_number_layout);
        weight_et = findViewById(R.id.weight_et);
        addShoppingCartBt = findViewById(R.id.add_shopping_cart_bt);
        // The name set here is overwritten below with the spec name appended when the goods has
        // exactly one spec.
        goodsName.setText(goods.getItem().getName());
        //设置加入购物车的初始数量
        if (goods.getItem().getMinSaleNum()>0){
            goodsNum=goods.getItem().getMinSaleNum();
        }else{
            if (goods.getItem().getUnitType()==1){
                goodsNum=0;
            }
        }
        switchNum.setText(goodsNum + "");
        // The count is copied into extra right away so the entry carries a valid count even if the
        // user never taps the buttons.
        extra.setCount(goodsNum);
        if (isFromPackagePage) {
            switch_number_layout.setVisibility(View.GONE);
            addShoppingCartBt.setText(R.string.order_good_select_ok);
        }
        //这里有按重量的东西在里面，一律展示为重量
        if (goods.getItem().getUnitType()==1) {
            add_reduce_layout.setVisibility(View.GONE);
            initWeight();
        }else{
            add_reduce_layout.setVisibility(View.VISIBLE);
        }
        if (CollectionUtils2.isNotEmpty(goods.getSpecs())) {
            // The first spec becomes the price spec by default; with exactly one spec no picker is
            // built and its name is only appended to the title.
            specDTOItem = goods.getSpecs().get(0);
            if (goods.getSpecs().size() == 1) {
                goodsName.setText(goods.getItem().getName() + " (" + goods.getSpecs().get(0).getName() + ")");
            } else {
                initSpecs();
            }
        }
        if (CollectionUtils2.isNotEmpty(goods.getAttributes())) {
            initAttr();
        }
        if (CollectionUtils2.isNotEmpty(goods.getMaterialGroups())) {
            initMaterial();
        }
        // There is no upper bound here; exceeding the quota only triggers the one-time toast and
        // flags inside checkGoodsQuotaInfo.
        addBt.setOnClickListener(v -> {
            goodsNum++;
            switchNum.setText(goodsNum + "");
            extra.setCount(goodsNum);
            checkGoodsQuotaInfo();
        });
        reduceBt.setOnClickListener(v -> {
            // The count cannot drop below minSaleNum: with a minimum of 2 and a count of 2,
            // pressing minus leaves 2. With no minimum, one more press from 1 reaches 0.
            if (goodsNum> goods.getItem().getMinSaleNum()) {
                goodsNum--;
            }
            extra.setCount(goodsNum);
            switchNum.setText(goodsNum + "");
        });
        closeBt.setOnClickListener(v -> {
            dismiss();
        });
        // The listener receives the same entry whose extra was edited in place, so spec id,
        // attribute map, material map and count are already on it.
        addShoppingCartBt.setOnClickListener(v -> {
            addShoppingCartListener.onClick(goodsSettleBO);
            dismiss();
        });
        // Shows the price for the initial selection before the user changes anything.
        refreshPrice();
    }

    /**
     * 判断当前的商品是否超过了限购的数量
     */
    private void checkGoodsQuotaInfo() {
        // Returns early when the item has no positive quota, or when the tip was already shown for
        // this entry.
        if (goodsSettleBO.getGoods().getItem().getQuotaCount()<=0){
            return;
        }
        if (extra.isShowQuotaTip()){
            return;
        }
        // Cart entries are matched to this one by id; if any matching entry already shows the tip,
        // the method stops without toasting again.
        List<GoodsSettleBO> list=ShopGoodRedeemStore.getInstance().getGoodsList();
        int hasNum=0;
        for (int i=0;i<list.size();i++){
            if (list.get(i).getId().equals(goodsSettleBO.getId())){
                if (list.get(i).getExtra().isShowQuotaTip()){
                    return;
                }
                // Counts are floats and are truncated when summed, so a cart weight of 1.5 adds 1.
                hasNum+=(int)list.get(i).getExtra().getCount();
            }
        }
        // Example: quota 5, cart entries with this id total 3, popup count 3 gives 6 > 5, so the
        // tip is shown once and this entry is flagged.
        if (hasNum+goodsNum>goodsSettleBO.getGoods().getItem().getQuotaCount()){
            extra.setShowQuotaTip(true);
            Toast.makeText(SmartInitializer.getApplication(), R.string.order_good_limit_tip,Toast.LENGTH_SHORT).show();
        }
        // Every cart entry with this id is flagged once the limit is exceeded, so later
        // presses stop at the check above.
        for (int i=0;i<list.size();i++) {
            if (hasNum+goodsNum>goodsSettleBO.getGoods().getItem().getQuotaCount() && list.get(i).getId().equals(goodsSettleBO.getId())) {
                list.get(i).getExtra().setShowQuotaTip(true);
            }
        }
    }


    /**
     * Inflates a separate weight row into weigh_layout, limits it to decimal number input and
     * labels it with the item's unit.
     */
    private void initWeight() {
        weigh_layout.setVisibility(View.VISIBLE);
        GoodsWeightLayoutBinding binding = GoodsWeightLayoutBinding.inflate(LayoutInflater.from(mContext), null, false);
        binding.weightEt.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        binding.weighUnitTip.setText(goods.getItem().getUnit());
        weigh_layout.addView(binding.getRoot());
        binding.weightEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each text change writes the parsed weight straight into the entry's count, e.g.
                // typing "2.5" sets the count to 2.5; clearing the field sets it to 0.
                if (TextUtils.isEmpty(s)) {
                    extra.setCount(0);
                } else {
                    try {
                        weightCount = Float.parseFloat(s.toString());
                        extra.setCount(weightCount);
                    } catch (NumberFormatException e) {
                        // 输入尚不完整（如只有小数点）时按0处理
                        extra.setCount(0);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * 初始化特殊的属性
     */
    @SuppressLint("SetTextI18n")
    private void initAttr() {
        // Builds one titled, wrapping row per attribute; each adapter gets the shared extra and
        // the attribute's index so its selections go into extra's attribute map.
        attrRvLayout.setVisibility(View.VISIBLE);
        for (int i = 0; i < goods.getAttributes().size(); i++) {
            GoodsAttrSelectClassifyItemLayoutBinding binding = GoodsAttrSelectClassifyItemLayoutBinding.inflate(LayoutInflater.from(mContext), null, false);
            FlexboxLayoutManager manager = new FlexboxLayoutManager(getContext());
            manager.setFlexDirection(FlexDirection.ROW);
            manager.setFlexWrap(FlexWrap.WRAP);
            // A positive multiple value marks the attribute as multi-select, which only changes
            // the title suffix here.
            if (goods.getAttributes().get(i).getMultiple() > 0) {
                binding.titleName.setText(goods.getAttributes().get(i).getTitle() + "(可多选)");
            } else {
                binding.titleName.setText(goods.getAttributes().get(i).getTitle());
            }
            binding.attrChildRv.setLayoutManager(manager);
            binding.attrChildRv.addItemDecoration(new AttrItemDecoration());
            AttrChildAdapter adapter = new AttrChildAdapter(mContext, extra, goods.getAttributes().get(i), i);
            binding.attrChildRv.setAdapter(adapter);
            attrRvLayout.addView(binding.getRoot());
            // After any option click the summary label is made visible and rebuilt from the
            // attribute map, then the price is recomputed with the new options.
            adapter.setListener(() -> {
                attrInfo.setVisibility(View.VISIBLE);
                attrInfo.setText(getAttrInfo());
                refreshPrice();
            });
        }
    }

    /**
     * 加料
     */
    private void initMaterial() {
        // Builds one titled, wrapping row per material group; each adapter shares extra so the
        // chosen quantities are written to its material map, keyed by material id.
        materialLayout.setVisibility(View.VISIBLE);
        for (MaterialGroupDTO materialGroup : goods.getMaterialGroups()) {
            GoodsAttrSelectClassifyItemLayoutBinding binding = GoodsAttrSelectClassifyItemLayoutBinding.inflate(LayoutInflater.from(mContext), null, false);
            FlexboxLayoutManager manager = new FlexboxLayoutManager(getContext());
            manager.setFlexDirection(FlexDirection.ROW);
            manager.setFlexWrap(FlexWrap.WRAP);
            binding.titleName.setText(materialGroup.getName());
            binding.attrChildRv.setLayoutManager(manager);
            binding.attrChildRv.addItemDecoration(new MaterialItemDecoration());
            MaterialChildAdapter adapter = new MaterialChildAdapter(mContext, extra, materialGroup.getMaterials());
            binding.attrChildRv.setAdapter(adapter);
            materialLayout.addView(binding.getRoot());
            adapter.setListener(new MaterialChildAdapter.onMaterialListener() {
                @Override
                public void onClickItem() {
                    String materialInfo = getMaterialInfo();
                    // The label is hidden and cleared when no material has a positive count,
                    // because getMaterialInfo then returns an empty string.
                    if (TextUtils.isEmpty(materialInfo)) {
                        material_info.setVisibility(View.GONE);
                        material_info.setText("");
                    } else {
                        material_info.setVisibility(View.VISIBLE);
                        material_info.setText(materialInfo);
                    }
                    Logger.log("initMaterial加料============" + extra.getMaterialMap().size());
                    refreshPrice();
                }
            });
        }
    }

    /**
     * 初始化规格的选择
     */
    private void initSpecs() {
        // On the package page only the spec whose id equals the saved spec id is marked selected
        // and made the price spec; other flags are left as they are, and if nothing matches the
        // first spec stays the price spec.
        for (int i = 0; i < goods.getSpecs().size(); i++) {
            if (isFromPackagePage) {
                if (goods.getSpecs().get(i).getId().equals(extra.getSpecId())) {
                    goods.getSpecs().get(i).setSelect(true);
                    specDTOItem = goods.getSpecs().get(i);
                }
            } else {
                // Elsewhere the selection is always reset: the first spec is marked and its id
                // written to extra, and every other spec is unmarked.
                if (i == 0) {
                    extra.setSpecId(goods.getSpecs().get(0).getId());
                    goods.getSpecs().get(0).setSelect(true);
                } else {
                    goods.getSpecs().get(i).setSelect(false);
                }
            }
        }
        specsLayout.setVisibility(View.VISIBLE);
        FlexboxLayoutManager manager = new FlexboxLayoutManager(mContext);
        manager.setFlexDirection(FlexDirection.ROW);
        manager.setFlexWrap(FlexWrap.WRAP);
        specsRv.setLayoutManager(manager);
        specsRv.addItemDecoration(new SpecsItemDecoration());
        specs_title.setText(R.string.order_good_spec);
        specsInfo.setVisibility(View.VISIBLE);
        // The label starts with the current spec's name and changes when the user picks another
        // spec.
        specsInfo.setText(specDTOItem.getName());
        specsAdapter = new GoodsSpecsAdapter(mContext, goods.getSpecs());
        specsRv.setAdapter(specsAdapter);
        // Picking a spec keeps the label, the spec id on extra and the price spec in step before
        // recomputing the price.
        specsAdapter.setListener(specsDTO -> {
            specsInfo.setText(specsDTO.getName());
            extra.setSpecId(specsDTO.getId());
            specDTOItem = specsDTO;
            refreshPrice();
        });
    }


    /**
     * 获取到所有加料的内容
     */
    private String getMaterialInfo() {
        // Collects every material id with a positive count, then walks the goods' groups in
        // display order, so the label follows the menu order, not the map order.
        StringBuilder materialInfo = new StringBuilder();
        materialInfo.append("加料:");
        List<String> specsIds = new ArrayList<>();
        for (String key : extra.getMaterialMap().keySet()) {
            int value = extra.getMaterialMap().get(key);
            if (value > 0) {
                specsIds.add(key);
            }
        }
        // With nothing chosen, an empty string is returned instead of the bare prefix.
        if (specsIds.size() == 0) {
            return "";
        }
        for (int i = 0; i < goods.getMaterialGroups().size(); i++) {
            for (int j = 0; j < goods.getMaterialGroups().get(i).getMaterials().size(); j++) {
                if (specsIds.contains(goods.getMaterialGroups().get(i).getMaterials().get(j).getId())) {
                    // Quantities above one get a multiplier, e.g. A with 2 and B with 1 build
                    // "加料:Ax2、B、", and the final substring drops the trailing separator to give
                    // "加料:Ax2、B".
                    if (extra.getMaterialMap().get(goods.getMaterialGroups().get(i).getMaterials().get(j).getId()) > 1) {
                        materialInfo.append(goods.getMaterialGroups().get(i).getMaterials().get(j).getName() + "x" + extra.getMaterialMap().get(goods.getMaterialGroups().get(i).getMaterials().get(j).getId()) + "、");
                    } else {
                        materialInfo.append(goods.getMaterialGroups().get(i).getMaterials().get(j).getName() + "、");
                    }
                }
            }
        }
        return materialInfo.substring(0, materialInfo.length() - 1);
    }

    /**
     * Builds the attribute summary from every option id stored in the attribute map, walking
     * attributes and options in goods order; an empty map gives an empty string.
     */
    private String getAttrInfo() {
        StringBuilder attrInfo = new StringBuilder();
        // When the spec label is visible, the summary starts with a separator so it reads as a
        // continuation of that label, e.g. "、Hot、Large" after the trailing separator is removed.
        if (specsInfo.getVisibility() == View.VISIBLE) {
            attrInfo.append("、");
        }
        List<String> specsIds = new ArrayList<>();
        for (String[] strs : extra.getAttributeMap().values()) {
            for (int k = 0; k < strs.length; k++) {
                specsIds.add(strs[k]);
            }
        }
        if (specsIds.size() == 0) {
            return "";
        }
        for (int i = 0; i < goods.getAttributes().size(); i++) {
            for (int j = 0; j < goods.getAttributes().get(i).getOptions().size(); j++) {
                if (specsIds.contains(goods.getAttributes().get(i).getOptions().get(j).getId())) {
                    attrInfo.append(goods.getAttributes().get(i).getOptions().get(j).getName() + "、");
                }
            }
        }
        return attrInfo.substring(0, attrInfo.length() - 1);
    }

    /**
     * Wraps the entry in a one-item list for the shared price helper; prices are divided by 100
     * for display.
     */
    private void refreshPrice() {
        List<GoodsSettleBO> goodsSettleBOS = new ArrayList<>();
        goodsSettleBOS.add(goodsSettleBO);
        float finalPrice = GoodsHandleUtil.getPopupGoodsPrice(goodsSettleBOS);
        // Without a spec, the entry's own prices decide whether a discount is shown; with a spec,
        // the spec's prices do.
        if (specDTOItem == null) {
            // When a positive activity price differs from the base price, the activity price
            // replaces the base inside the total: total 1500, base 1200, activity 1000 shows ￥13
            // with ￥15 struck through.
            if (goodsSettleBO.getActivityPrice() > 0 && goodsSettleBO.getActivityPrice() != goodsSettleBO.getPrice()) {
                goods_price.setText("￥" + nf.format((finalPrice - goodsSettleBO.getPrice() + goodsSettleBO.getActivityPrice()) / 100.0));
                goods_price_1.setText("￥" + nf.format(finalPrice / 100.f));
                goods_price_1.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                goods_price_1.getPaint().setAntiAlias(true);
                goods_price_1.setVisibility(View.VISIBLE);
            } else {
                // Without a discount, only the helper's total is shown and the struck-through
                // price is hidden.
                goods_price.setText("￥" + nf.format(finalPrice / 100.f));
                goods_price_1.setVisibility(View.GONE);
            }
        } else {
            if (specDTOItem.getActivityPrice() > 0 && specDTOItem.getActivityPrice() != specDTOItem.getPrice()) {
                goods_price.setText("￥" + nf.format((finalPrice - specDTOItem.getPrice() + specDTOItem.getActivityPrice()) / 100.0));
                goods_price_1.setText("￥" + nf.format(finalPrice / 100.f));
                goods_price_1.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                goods_price_1.getPaint().setAntiAlias(true);
                goods_price_1.setVisibility(View.VISIBLE);
            } else {
                goods_price.setText("￥" + nf.format(finalPrice / 100.f));
                goods_price_1.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Callback for the confirm button; it receives the entry with all selections already applied.
     */
    public interface OnAddShoppingCartListener {
        void onClick(GoodsSettleBO goods);
    }

    /**
     * Spacing for attribute chips: 4 dp above and below and 6 dp on the left, converted to pixels
     * on each call.
     */
    public class AttrItemDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            outRect.top = Utils.dp2px(mContext, 4.0f);
            outRect.bottom = Utils.dp2px(mContext, 4.0f);
            outRect.left = Utils.dp2px(mContext, 6.0f);
        }
    }

    /**
     * Spec chips use the same 4 dp vertical and 6 dp left spacing as attribute chips.
     */
    public class SpecsItemDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            outRect.top = Utils.dp2px(mContext, 4.0f);
            outRect.bottom = Utils.dp2px(mContext, 4.0f);
            outRect.left = Utils.dp2px(mContext, 6.0f);
        }
    }

    /**
     * Material chips get 5 dp above and below and no horizontal offset.
     */
    public class MaterialItemDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            outRect.top = Utils.dp2px(mContext, 5.0f);
            outRect.bottom = Utils.dp2px(mContext, 5.0f);
        }
    }
}
