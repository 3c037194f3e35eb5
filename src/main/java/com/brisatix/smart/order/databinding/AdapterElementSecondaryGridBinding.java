/*
 * Holds the child views of one R.layout.adapter_element_secondary_grid item for code that fills
 * it. The inflate overloads build the tree and pass its root to bind. bind searches ten child ids
 * in a fixed order and takes the root itself as ivGoodsItem. It returns a binding only when every
 * id resolves; otherwise it throws a NullPointerException naming the first id that did not.
 */
package com.brisatix.smart.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.brisatix.smart.order.R;

/**
 * Instances come only from bind, through the private constructor, so every public field is
 * non-null once built.
 */
public final class AdapterElementSecondaryGridBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView emptyLayout;

    @NonNull
    public final TextView goodsDiscount;

    /**
     * Found by id like the other children, so it is a view inside the tree and not the root object
     * held by ivGoodsItem.
     */
    @NonNull
    public final ConstraintLayout goodsLayout;

    @NonNull
    public final TextView goodsName;

    @NonNull
    public final TextView goodsSurplus;

    /**
     * The same object as rootView and getRoot(); bind reuses the root for it instead of searching.
     */
    @NonNull
    public final ConstraintLayout ivGoodsItem;

    @NonNull
    public final TextView ivGoodsPrice;

    @NonNull
    public final TextView ivGoodsPrice1;

    @NonNull
    public final TextView noSale;

    @NonNull
    public final LinearLayout noSaleLayout;

    @NonNull
    public final TextView selectNumber;

    private AdapterElementSecondaryGridBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView emptyLayout, @NonNull TextView goodsDiscount,
            @NonNull ConstraintLayout goodsLayout, @NonNull TextView goodsName,
            @NonNull TextView goodsSurplus, @NonNull ConstraintLayout ivGoodsItem,
            @NonNull TextView ivGoodsPrice, @NonNull TextView ivGoodsPrice1,
            @NonNull TextView noSale, @NonNull LinearLayout noSaleLayout,
            @NonNull TextView selectNumber) {
        this.rootView = rootView;
        this.emptyLayout = emptyLayout;
        this.goodsDiscount = goodsDiscount;
        this.goodsLayout = goodsLayout;
        this.goodsName = goodsName;
        this.goodsSurplus = goodsSurplus;
        this.ivGoodsItem = ivGoodsItem;
        this.ivGoodsPrice = ivGoodsPrice;
        this.ivGoodsPrice1 = ivGoodsPrice1;
        this.noSale = noSale;
        this.noSaleLayout = noSaleLayout;
        this.selectNumber = selectNumber;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AdapterElementSecondaryGridBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root is not attached and gets no layout params from a container.
        return inflate(inflater, null, false);
    }

    /**
     * inflate always gets false, so parent only supplies layout params and bind receives the
     * inflated root; attaching is done by addView, which needs a non-null parent.
     */
    @NonNull
    public static AdapterElementSecondaryGridBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.adapter_element_secondary_grid, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdapterElementSecondaryGridBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this block with id still holding its value, and success
        // returns from inside, so the code after it runs only for a missing view.
        missingId: {
            // The order of these lookups decides which id is reported; if both goods_name and
            // select_number are absent, the message names goods_name.
            id = R.id.empty_layout;
            TextView emptyLayout = rootView.findViewById(id);
            if (emptyLayout == null) {
                break missingId;
            }

            id = R.id.goods_discount;
            TextView goodsDiscount = rootView.findViewById(id);
            if (goodsDiscount == null) {
                break missingId;
            }

            id = R.id.goods_layout;
            ConstraintLayout goodsLayout = rootView.findViewById(id);
            if (goodsLayout == null) {
                break missingId;
            }

            id = R.id.goods_name;
            TextView goodsName = rootView.findViewById(id);
            if (goodsName == null) {
                break missingId;
            }

            id = R.id.goods_surplus;
            TextView goodsSurplus = rootView.findViewById(id);
            if (goodsSurplus == null) {
                break missingId;
            }

            // Cast without a null check; a root that is not a ConstraintLayout throws
            // ClassCastException here, so the later ids are never searched.
            ConstraintLayout ivGoodsItem = (ConstraintLayout) rootView;

            id = R.id.iv_goods_price;
            TextView ivGoodsPrice = rootView.findViewById(id);
            if (ivGoodsPrice == null) {
                break missingId;
            }

            id = R.id.iv_goods_price_1;
            TextView ivGoodsPrice1 = rootView.findViewById(id);
            if (ivGoodsPrice1 == null) {
                break missingId;
            }

            id = R.id.no_sale;
            TextView noSale = rootView.findViewById(id);
            if (noSale == null) {
                break missingId;
            }

            id = R.id.no_sale_layout;
            LinearLayout noSaleLayout = rootView.findViewById(id);
            if (noSaleLayout == null) {
                break missingId;
            }

            id = R.id.select_number;
            TextView selectNumber = rootView.findViewById(id);
            if (selectNumber == null) {
                break missingId;
            }

            return new AdapterElementSecondaryGridBinding((ConstraintLayout) rootView, emptyLayout,
                    goodsDiscount, goodsLayout, goodsName, goodsSurplus, ivGoodsItem, ivGoodsPrice,
                    ivGoodsPrice1, noSale, noSaleLayout, selectNumber);
        }
        // Turns the saved numeric id into its full resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
