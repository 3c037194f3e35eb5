/*
 * Shows the option goods of a package in a RecyclerView and lets the user pick them, keeping each
 * row's selection, count and stock inside that entry's GoodsExtraBO. mustNum, fixed at
 * construction, chooses both the row layout in onCreateViewHolder and the behaviour bound in
 * onBindViewHolder. With 1 the rows act as a single choice; otherwise each row has add and remove
 * controls, and the summed count of all rows is capped at mustNum. Click handlers change the
 * shared goodsSettleBOList entries in place, and write stock changes to every row with the same
 * extra id. They then report through OptionGoodsSelectListening, and apart from one early return
 * they do not redraw the list themselves, so rows show the new state only after refreshData or
 * another notify.
 */
package com.brisatix.smart.order.ui.view;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.utils.MapUtils;
import com.brisatix.smart.order.R;
import com.brisatix.smart.order.model.bo.goods.GoodsBO;
import com.brisatix.smart.order.model.bo.goods.GoodsExtraBO;
import com.brisatix.smart.order.model.bo.goods.GoodsSettleBO;
import com.brisatix.smart.order.model.dto.goods.GoodsDTO;
import com.brisatix.smart.order.model.dto.goods.SpecDTO;
import com.brisatix.smart.order.util.NumberUtil;
import com.brisatix.smart.order.util.Utils;

import java.util.Iterator;
import java.util.List;

import collections.CollectionUtils2;

/**
 * Both holder types are returned as RecyclerView.ViewHolder and cast back in onBindViewHolder; the
 * casts hold because mustNum is never reassigned, so creation and binding always take the same
 * branch.
 */
public class SelectOptionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Package the options belong to; read only as the fallback unit when an option item has no
     * unit of its own.
     */
    private GoodsDTO packageGoods;
    /**
     * Held by reference, not copied: clicks change the GoodsExtraBO of these entries directly, so
     * the caller sees selections, counts and stock on the same objects; refreshData swaps the
     * reference.
     */
    private List<GoodsSettleBO> goodsSettleBOList;
    private Context mContext;
    private LayoutInflater layoutInflater;
    /**
     * A value of 1 selects single-choice cards; any other value is the cap on the summed counts of
     * all rows in the multi-count layout.
     */
    private int mustNum;
    private boolean isSupportDuplicate;//支持重复点选  单行选项不支持

    /**
     * May be null; every callback call is guarded by a null check.
     */
    private OptionGoodsSelectListening listening;

    /**
     * The inflater is built once here from the given context and reused for every row created.
     */
    public SelectOptionAdapter(GoodsDTO packageGoods, final List<GoodsSettleBO> goodsSettleBOList,
                               boolean isSupportDuplicate, Context context, int mustNum,
                               OptionGoodsSelectListening optionGoodsSelectListening) {
        this.packageGoods = packageGoods;
        this.goodsSettleBOList = goodsSettleBOList;
        this.mContext = context;
        layoutInflater = LayoutInflater.from(mContext);
        this.mustNum = mustNum;
        this.isSupportDuplicate = isSupportDuplicate;
        this.listening = optionGoodsSelectListening;
    }

    @Override
    public int getItemCount() {
        return goodsSettleBOList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        final GoodsSettleBO settleBO = goodsSettleBOList.get(position);
        final GoodsDTO goodsDTO = settleBO.getGoods();
        final GoodsExtraBO extraBO = settleBO.getExtra();
        // Shown name is the item name plus the first spec in parentheses, e.g. item "Tea" with
        // first spec "Large" becomes "Tea(Large)"; any further specs are ignored.
        String goodsName = goodsDTO.getItem().getName();
        if (!CollectionUtils2.isEmpty(goodsDTO.getSpecs())) {
            goodsName += "(" + goodsDTO.getSpecs().get(0).getName() + ")";
        }

        if (mustNum == 1) {
            final ViewHolderOneRow viewHolderOneRow = (ViewHolderOneRow) holder;
            viewHolderOneRow.tv_goods_name.setText(goodsName);
            // The first card gets a dp_2 left margin; later cards restore the margin captured when
            // their holder was created, since a recycled holder may still carry the first card's
            // value.
            ViewGroup.MarginLayoutParams params1 = (ViewGroup.MarginLayoutParams) viewHolderOneRow.ll_select.getLayoutParams();
            if (position == 0) {
                params1.leftMargin = mContext.getResources().getDimensionPixelSize(R.dimen.dp_2);
            } else {
                params1.leftMargin = viewHolderOneRow.defaultLeftMargin;
            }
            // Card width is 104/375 of the screen width in integer math, e.g. a 1080 px screen
            // gives 1080*104/375 = 299 px.
            params1.width = Utils.getScreenWidths(mContext) * 104 / 375;
            viewHolderOneRow.ll_select.setLayoutParams(params1);

            // Only a positive price is shown, as 加 plus the HTML yen entity and the formatted
            // price; zero or less hides the view with GONE so it takes no space.
            if (goodsDTO.getItem().getPrice() > 0) {
                viewHolderOneRow.tv_goods_price.setVisibility(View.VISIBLE);
                // The flags overload of Html.fromHtml exists from API 24 (N); older devices use
                // the single-argument form, and both yield the same sign.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    viewHolderOneRow.tv_goods_price.setText("加" + Html.fromHtml("&yen", Html
                            .FROM_HTML_MODE_COMPACT) + NumberUtil.formatGoodPrice(goodsDTO
                            .getItem().getPrice()));
                } else {
                    viewHolderOneRow.tv_goods_price.setText("加" + Html
                            .fromHtml("&yen") + NumberUtil.formatGoodPrice(goodsDTO.getItem()
                            .getPrice()));
                }
            } else {
                viewHolderOneRow.tv_goods_price.setVisibility(View.GONE);
            }

            // 判断库存
            if (goodsDTO.getItem().getSku() != null) {
                viewHolderOneRow.tv_goods_sku.setVisibility(View.VISIBLE);
                // Stock is stored as a string in the extra's skuMap under the item id and parsed
                // here; the map must hold a numeric entry for that id or parsing throws.
                long skuNum = Long.valueOf(extraBO.getSkuMap().get(goodsDTO.getItem().getId()));
                // At or below zero shows the sold-out text; 100 and above is capped, so 150
                // displays as 剩99+ and the unit, while 7 displays as 剩7 and the unit.
                if (skuNum <= 0) {
                    viewHolderOneRow.tv_goods_sku.setText(mContext.getResources().getString(R.string.package_sold_out));
                } else {
                    // An item without its own unit borrows the package's unit.
                    String unit = goodsDTO.getItem().getUnit();
                    if (TextUtils.isEmpty(unit)) {
                        unit = packageGoods.getItem().getUnit();
                    }
                    if (skuNum >= 100) {
                        viewHolderOneRow.tv_goods_sku.setText("剩99+" + unit);
                    } else {
                        viewHolderOneRow.tv_goods_sku.setText("剩" + skuNum + unit);
                    }
                }
            } else {
                // INVISIBLE rather than GONE keeps the stock line's space, so cards with and
                // without stock line up.
                viewHolderOneRow.tv_goods_sku.setVisibility(View.INVISIBLE);
            }

            if (extraBO.isOptionSelect()) {
                viewHolderOneRow.ll_select.setSelected(true);
                viewHolderOneRow.rl_select_sign.setVisibility(View.VISIBLE);
            } else {
                viewHolderOneRow.ll_select.setSelected(false);
                viewHolderOneRow.rl_select_sign.setVisibility(View.INVISIBLE);
            }

            // Tapping toggles this card: a selected card is cleared and its stock unit returned,
            // an unselected card becomes the only selection and takes one unit.
            viewHolderOneRow.ll_select.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 先判断当前是否已选中 如果已选中本次为取消选中 如果未选中则本次为选中
                    if (extraBO.isOptionSelect()) {//如果已选中
                        // When the tapped item tracks stock (sku not null and at least zero), one
                        // unit is given back to every row sharing this extra id; pos ends as the
                        // last such row and is reported once.
                        int pos = -1;
                        for (GoodsBO goodsBO : goodsSettleBOList) {
                            GoodsExtraBO extraBO1 = goodsBO.getExtra();
                            if (extraBO1.getId().equalsIgnoreCase(extraBO.getId())) {
                                if (goodsDTO.getItem().getSku() != null && goodsDTO.getItem().getSku() >= 0) {
                                    // 有库存 增加sku
                                    long skuNum = Long.valueOf(extraBO1.getSkuMap().get(extraBO1.getId()));
                                    skuNum = skuNum + 1;
                                    extraBO1.getSkuMap().put(goodsDTO.getItem().getId(), "" + skuNum);
                                    pos = goodsSettleBOList.indexOf(goodsBO);
                                }
                            }
                        }

                        if (listening != null && pos >= 0) {
                            listening.onUpdateSkuCount(goodsSettleBOList.get(pos));
                        }
                        // This entry is reset and its id and spec re-stamped from the goods before
                        // onRemoveGoods, so the listener sees the item's own identity.
                        extraBO.setOptionSelect(false);
                        extraBO.setCount(0);
                        extraBO.setId(goodsDTO.getItem().getId());
                        if (!CollectionUtils2.isEmpty(goodsDTO.getSpecs())) {
                            extraBO.setSpecId(goodsDTO.getSpecs().get(0).getId());
                        }
                        if (listening != null) {
                            listening.onRemoveGoods(settleBO, position);
                        }
                        // Single choice means clearing one card leaves nothing selected, so every
                        // row's flag and count are reset.
                        for (GoodsBO goodsBO : goodsSettleBOList) {
                            goodsBO.getExtra().setOptionSelect(false);
                            goodsBO.getExtra().setCount(0);
                        }
                    } else {
                        // Marked selected before the scan so the loop finds this row itself as
                        // cur.
                        extraBO.setOptionSelect(true);
                        // cur becomes a selected row with this id and, when this row has a spec,
                        // the same spec; old becomes another selected row with a different id, or
                        // the same id and a different spec.
                        int cur = -1;
                        int old = -1;
                        // 判断之前是否有选中的需要取消
                        for (GoodsBO goodsBO : goodsSettleBOList) {
                            GoodsExtraBO extraBO1 = goodsBO.getExtra();
                            if (extraBO1.isOptionSelect()) {
                                if (extraBO1.getId().equalsIgnoreCase(extraBO.getId())) {
                                    if (TextUtils.isEmpty(extraBO.getSpecId())) {
                                        cur = goodsSettleBOList.indexOf(goodsBO);
                                    } else {
                                        if (extraBO1.getSpecId().equalsIgnoreCase(extraBO.getSpecId())) {
                                            cur = goodsSettleBOList.indexOf(goodsBO);
                                        } else {
                                            old = goodsSettleBOList.indexOf(goodsBO);
                                        }
                                    }
                                } else {
                                    old = goodsSettleBOList.indexOf(goodsBO);
                                }
                            }
                        }
                        // Stock is taken only when the choice moves to a different id, not between
                        // specs of the same id, which draw on one count. Example: A was selected
                        // showing 4; tapping B showing 3 sets B's rows to 2 here and A's rows back
                        // to 5 below.
                        if (cur >= 0) {
                            if (old < 0 || !goodsSettleBOList.get(old).getExtra().getId()
                                    .equalsIgnoreCase(goodsSettleBOList.get(cur).getExtra().getId())) {
                                // Only rows that are both selected and carry this id are
                                // decremented, which at this point is the newly chosen one.
                                for (GoodsBO goodsBO : goodsSettleBOList) {
                                    GoodsExtraBO extraBO1 = goodsBO.getExtra();
                                    if (extraBO1.isOptionSelect() && extraBO1.getId().equalsIgnoreCase(extraBO.getId())) {
                                        if (goodsDTO.getItem().getSku() != null && goodsDTO.getItem().getSku() >= 0) {
                                            // 有库存 减少sku
                                            long skuNum = Long.valueOf(extraBO1.getSkuMap().get(extraBO1.getId()));
                                            skuNum = skuNum - 1;
                                            extraBO1.getSkuMap().put(goodsDTO.getItem().getId(), "" + skuNum);
                                        }
                                    }
                                }
                                if (listening != null) {
                                    listening.onUpdateSkuCount(goodsSettleBOList.get(cur));
                                }
                            }
                        }

                        // 切换选择时 将之前选中的库存加回
                        if (old >= 0 && !goodsSettleBOList.get(old).getExtra().getId()
                                .equalsIgnoreCase(goodsSettleBOList.get(cur).getExtra().getId())) {
                            // One stock value is read from the old row and written back plus one
                            // to every row with the old id, so they all show the same restored
                            // figure; an empty skuMap skips both the restore and its callback.
                            GoodsExtraBO goodsExtraBO = goodsSettleBOList.get(old).getExtra();
                            if (!MapUtils.isEmpty(goodsExtraBO.getSkuMap())) {
                                long skuNum = Long.valueOf(goodsExtraBO.getSkuMap().get(goodsExtraBO.getId()));
                                for (GoodsBO goodsBO : goodsSettleBOList) {
                                    GoodsExtraBO extraBO1 = goodsBO.getExtra();
                                    if (goodsExtraBO.getId().equalsIgnoreCase(extraBO1.getId())) {
                                        extraBO1.getSkuMap().put(goodsBO.getGoods().getItem().getId(), "" + (skuNum + 1));
                                    }
                                }
                                if (listening != null) {
                                    listening.onUpdateSkuCount(goodsSettleBOList.get(old));
                                }
                            }
                        }
                        // Id and spec are re-stamped from the goods so the matching below compares
                        // against the tapped item.
                        extraBO.setId(goodsDTO.getItem().getId());
                        if (!CollectionUtils2.isEmpty(goodsDTO.getSpecs())) {
                            extraBO.setSpecId(goodsDTO.getSpecs().get(0).getId());
                        }

                        // 重新选中的认为是数量是1
                        extraBO.setCount(extraBO.getCount() + 1);
                        if (listening != null) {
                            listening.onAddGoods(settleBO, position);
                        }

                        // Enforces one choice: only rows matching this id, and this spec when the
                        // row has one, end selected with count 1; all others are cleared.
                        for (GoodsBO goodsBO : goodsSettleBOList) {
                            if (TextUtils.isEmpty(goodsBO.getExtra().getSpecId())) {
                                if (goodsBO.getExtra().getId().equalsIgnoreCase(extraBO.getId())) {
                                    goodsBO.getExtra().setOptionSelect(true);
                                    goodsBO.getExtra().setCount(1);
                                } else {
                                    goodsBO.getExtra().setOptionSelect(false);
                                    goodsBO.getExtra().setCount(0);
                                }
                            } else {
                                if (goodsBO.getExtra().getId().equalsIgnoreCase(extraBO.getId())
                                        && goodsBO.getExtra().getSpecId().equalsIgnoreCase(extraBO.getSpecId())) {
                                    goodsBO.getExtra().setOptionSelect(true);
                                    goodsBO.getExtra().setCount(1);
                                } else {
                                    goodsBO.getExtra().setOptionSelect(false);
                                    goodsBO.getExtra().setCount(0);
                                }
                            }
                        }
                    }

                    // Fired after either branch, so each tap ends with a stock refresh for the
                    // tapped row.
                    if (listening != null) {
                        listening.onUpdateSkuCount(settleBO);
                    }
                }
            });
        } else {
            // Multi-count branch; name, price and stock are rendered exactly as in the
            // single-choice branch.
            ViewHolderMoreRow viewHolderMoreRow = (ViewHolderMoreRow) holder;
            viewHolderMoreRow.tv_goods_name.setText(goodsName);

            if (goodsDTO.getItem().getPrice() > 0) {
                viewHolderMoreRow.tv_goods_price.setVisibility(View.VISIBLE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    viewHolderMoreRow.tv_goods_price.setText("加" + Html.fromHtml("&yen", Html
                            .FROM_HTML_MODE_COMPACT) + NumberUtil.formatGoodPrice(goodsDTO
                            .getItem().getPrice()));
                } else {
                    viewHolderMoreRow.tv_goods_price.setText("加" + Html
                            .fromHtml("&yen") + NumberUtil.formatGoodPrice(goodsDTO.getItem()
                            .getPrice()));
                }
            } else {
                viewHolderMoreRow.tv_goods_price.setVisibility(View.GONE);
            }

            // 判断库存
            if (goodsDTO.getItem().getSku() != null) {
                viewHolderMoreRow.tv_goods_sku.setVisibility(View.VISIBLE);
                long skuNum = Long.valueOf(extraBO.getSkuMap().get(goodsDTO.getItem().getId()));
                if (skuNum <= 0) {
                    viewHolderMoreRow.tv_goods_sku.setText(mContext.getResources().getString(R.string.package_sold_out));
                } else {
                    String unit = goodsDTO.getItem().getUnit();
                    if (TextUtils.isEmpty(unit)) {
                        unit = packageGoods.getItem().getUnit();
                    }
                    if (skuNum >= 100) {
                        viewHolderMoreRow.tv_goods_sku.setText("剩99+" + unit);
                    } else {
                        viewHolderMoreRow.tv_goods_sku.setText("剩" + skuNum + unit);
                    }
                }
            } else {
                viewHolderMoreRow.tv_goods_sku.setVisibility(View.INVISIBLE);
            }

            // The total of all counts decides the add icon, e.g. with mustNum 3 and counts 2 and 1
            // the total of 3 greys out every add icon.
            float allSelectNum = 0;
            for (GoodsBO goodsBO : goodsSettleBOList) {
                GoodsExtraBO extraBO1 = goodsBO.getExtra();
                allSelectNum = allSelectNum + extraBO1.getCount();
            }
            // 选中数量到达指定值 重置add图标
            if (isSupportDuplicate) {
                if (allSelectNum >= mustNum) {
                    viewHolderMoreRow.iv_goods_add.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.icon_goods_unadd));
                } else {
                    viewHolderMoreRow.iv_goods_add.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.icon_goods_add));
                }
            } else {
                if (extraBO.isOptionSelect()) {
                    viewHolderMoreRow.iv_goods_add.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.icon_goods_unadd));
                } else {
                    if (allSelectNum >= mustNum) {
                        viewHolderMoreRow.iv_goods_add.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.icon_goods_unadd));
                    } else {
                        viewHolderMoreRow.iv_goods_add.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.icon_goods_add));
                    }
                }

            }


            // The remove control and count appear only when the row is selected with a count above
            // zero; the float count is shown cut to an int.
            if (!extraBO.isOptionSelect() || extraBO.getCount() <= 0) {
                viewHolderMoreRow.ll_goods_remove.setVisibility(View.GONE);
                viewHolderMoreRow.tv_goods_count.setVisibility(View.GONE);
                viewHolderMoreRow.ll_select.setSelected(false);
            } else {
                viewHolderMoreRow.ll_select.setSelected(true);
                viewHolderMoreRow.ll_goods_remove.setVisibility(View.VISIBLE);
                viewHolderMoreRow.tv_goods_count.setVisibility(View.VISIBLE);
                viewHolderMoreRow.tv_goods_count.setText("" + (int) extraBO.getCount());
            }

            // Adding is ignored once the total reaches mustNum, e.g. mustNum 2 with counts 1 and 1
            // does nothing and gives no callback.
            viewHolderMoreRow.ll_select.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 不支持重复点选且已选中时只刷新
                    if (!isSupportDuplicate && extraBO.isOptionSelect()) {
                        // Without duplicates a repeat tap changes no data; the refresh only
                        // redraws.
                        notifyDataSetChanged();
                        return;
                    }
                    // 判断选中数量 是否达到指定数量
                    float allSelectNum = 0;
                    for (GoodsBO goodsBO : goodsSettleBOList) {
                        GoodsExtraBO extraBO1 = goodsBO.getExtra();
                        allSelectNum = allSelectNum + extraBO1.getCount();
                    }
                    // Each accepted tap adds one to this row's count, reports onAddGoods, then
                    // takes one unit of stock from every row with the same id, selected or not.
                    if (allSelectNum < mustNum) {
                        extraBO.setOptionSelect(true);
                        extraBO.setCount(extraBO.getCount() + 1);
                        extraBO.setId(goodsDTO.getItem().getId());
                        if (!CollectionUtils2.isEmpty(goodsDTO.getSpecs())) {
                            extraBO.setSpecId(goodsDTO.getSpecs().get(0).getId());
                        }
                        if (listening != null) {
                            listening.onAddGoods(settleBO, position);
                        }
                        for (GoodsBO goodsBO : goodsSettleBOList) {
                            GoodsExtraBO extraBO1 = goodsBO.getExtra();
                            if (extraBO1.getId().equalsIgnoreCase(extraBO.getId())) {
                                if (goodsDTO.getItem().getSku() != null && goodsDTO.getItem().getSku() >= 0) {
                                    //有库存 减少sku
                                    long skuNum = Long.valueOf(extraBO1.getSkuMap().get(extraBO1.getId()));
                                    skuNum = skuNum - 1;
                                    extraBO1.getSkuMap().put(goodsDTO.getItem().getId(), "" + skuNum);
                                }
                            }
                        }

                        if (listening != null) {
                            listening.onUpdateSkuCount(settleBO);
                        }
                    }
                }
            });

            // Removing one unit from this row and returning its stock.
            viewHolderMoreRow.ll_goods_remove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    float allSelectNum = 0;
                    for (GoodsBO goodsBO : goodsSettleBOList) {
                        GoodsExtraBO extraBO1 = goodsBO.getExtra();
                        allSelectNum = allSelectNum + extraBO1.getCount();
                    }
                    // With a positive total the count drops by one and the row stays selected only
                    // while it is above zero, e.g. 2 becomes 1 and stays selected, 1 becomes 0 and
                    // is unselected.
                    if (allSelectNum > 0) {
                        float count = extraBO.getCount() - 1;
                        if (count > 0) {
                            extraBO.setOptionSelect(true);
                        } else {
                            extraBO.setOptionSelect(false);
                        }
                        extraBO.setCount(count);
                    } else {
                        extraBO.setOptionSelect(false);
                    }
                    // One stock unit goes back to every row with this id, then the callbacks fire
                    // in order, onRemoveGoods before onUpdateSkuCount.
                    for (GoodsBO goodsBO : goodsSettleBOList) {
                        GoodsExtraBO extraBO1 = goodsBO.getExtra();
                        if (extraBO1.getId().equalsIgnoreCase(extraBO.getId())) {
                            if (goodsDTO.getItem().getSku() != null && goodsDTO.getItem().getSku() >= 0) {
                                // 有库存 增加sku
                                long skuNum = Long.valueOf(extraBO1.getSkuMap().get(extraBO1.getId()));
                                skuNum = skuNum + 1;
                                extraBO1.getSkuMap().put(goodsDTO.getItem().getId(), "" + skuNum);
                            }
                        }
                    }
                    if (listening != null) {
                        listening.onRemoveGoods(settleBO, position);
                        listening.onUpdateSkuCount(settleBO);
                    }
                }
            });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        // The view type argument is ignored; the layout depends only on mustNum, matching the
        // casts in onBindViewHolder.
        if (mustNum == 1) {
            return new ViewHolderOneRow(layoutInflater.inflate(R.layout.adapter_package_select_option_one, viewGroup, false));
        } else {
            return new ViewHolderMoreRow(layoutInflater.inflate(R.layout.adapter_package_select_option_more, viewGroup, false));
        }
    }


    /**
     * Holds the single-choice card views; defaultLeftMargin records the layout's own margin before
     * any bind changes it, so non-first cards can restore it.
     */
    public class ViewHolderOneRow extends RecyclerView.ViewHolder {
        private TextView tv_goods_name;
        private LinearLayout ll_select;
        private TextView tv_goods_price;
        private TextView tv_goods_sku;
        private ImageView rl_select_sign;
        private int defaultLeftMargin;

        public ViewHolderOneRow(View itemView) {
            super(itemView);
            tv_goods_name = itemView.findViewById(R.id.tv_goods_name);
            ll_select = itemView.findViewById(R.id.ll_select);
            tv_goods_price = itemView.findViewById(R.id.tv_goods_price);
            tv_goods_sku = itemView.findViewById(R.id.tv_goods_sku);
            rl_select_sign = itemView.findViewById(R.id.rl_select_sign);
            defaultLeftMargin = ((ViewGroup.MarginLayoutParams) ll_select.getLayoutParams()).leftMargin;
        }
    }

    /**
     * Holds the multi-count row views; ll_goods_remove is the tappable remove area and
     * tv_goods_count shows this row's count.
     */
    public class ViewHolderMoreRow extends RecyclerView.ViewHolder {
        private TextView tv_goods_price;
        private TextView tv_goods_name;
        private LinearLayout ll_select;
        private TextView tv_goods_sku;
        private TextView tv_goods_count;
        private ImageView iv_goods_add;
        private ImageView iv_goods_remove;
        private LinearLayout ll_goods_remove;

        public ViewHolderMoreRow(View itemView) {
            super(itemView);
            tv_goods_price = itemView.findViewById(R.id.tv_goods_price);
            tv_goods_name = itemView.findViewById(R.id.tv_goods_name);
            ll_select = itemView.findViewById(R.id.ll_select);
            tv_goods_sku = itemView.findViewById(R.id.tv_goods_sku);
            tv_goods_count = itemView.findViewById(R.id.tv_goods_count);
            iv_goods_add = itemView.findViewById(R.id.iv_goods_add);
            iv_goods_remove = itemView.findViewById(R.id.iv_goods_remove);
            ll_goods_remove = itemView.findViewById(R.id.ll_goods_remove);
        }
    }

    //回调
    public interface OptionGoodsSelectListening {
        /**
         * 添加商品
         */
        void onAddGoods(GoodsSettleBO goodsSettleBO, final int position);

        /**
         * 移除商品
         */
        void onRemoveGoods(GoodsSettleBO goodsSettleBO, final int position);

        /**
         * 刷新库存
         */
        void onUpdateSkuCount(GoodsSettleBO goodsSettleBO);

    }

    /**
     * Replaces the list reference and rebinds every row, so the click handlers capture the new
     * entries and their current state.
     */
    public void refreshData(List<GoodsSettleBO> goodsSettleBOList) {
        this.goodsSettleBOList = goodsSettleBOList;
        notifyDataSetChanged();
    }
}
