/*
 * Holds the child views of one R.layout.adapter_eleme_secondary_linear item, so code that fills
 * the item reaches them through fields. The inflate overloads build the tree and hand its root to
 * bind, which looks up seven child ids in order and uses the root itself as ivGoodsItem. The first
 * id it cannot find is thrown as a NullPointerException carrying that id's resource name. getRoot
 * and ivGoodsItem return the same object.
 */
package com.brisatix.smart.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.brisatix.smart.order.R;

public final class AdapterElemeSecondaryLinearBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView ivGoodsAdd;

    @NonNull
    public final TextView ivGoodsComment;

    @NonNull
    public final TextView ivGoodsDetail;

    @NonNull
    public final AppCompatImageView ivGoodsImg;

    @NonNull
    public final AppCompatImageView ivGoodsImgTip;

    /**
     * The same object as rootView and getRoot(); bind assigns the root here without any id lookup.
     */
    @NonNull
    public final ConstraintLayout ivGoodsItem;

    @NonNull
    public final TextView ivGoodsName;

    @NonNull
    public final TextView ivGoodsPrice;

    private AdapterElemeSecondaryLinearBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView ivGoodsAdd, @NonNull TextView ivGoodsComment,
            @NonNull TextView ivGoodsDetail, @NonNull AppCompatImageView ivGoodsImg,
            @NonNull AppCompatImageView ivGoodsImgTip, @NonNull ConstraintLayout ivGoodsItem,
            @NonNull TextView ivGoodsName, @NonNull TextView ivGoodsPrice) {
        this.rootView = rootView;
        this.ivGoodsAdd = ivGoodsAdd;
        this.ivGoodsComment = ivGoodsComment;
        this.ivGoodsDetail = ivGoodsDetail;
        this.ivGoodsImg = ivGoodsImg;
        this.ivGoodsImgTip = ivGoodsImgTip;
        this.ivGoodsItem = ivGoodsItem;
        this.ivGoodsName = ivGoodsName;
        this.ivGoodsPrice = ivGoodsPrice;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AdapterElemeSecondaryLinearBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is used, so the root is neither given container layout params nor attached.
        return inflate(inflater, null, false);
    }

    /**
     * inflate always gets false, so parent only supplies layout params; when attaching is
     * requested, addView does it, which needs a non-null parent.
     */
    @NonNull
    public static AdapterElemeSecondaryLinearBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.adapter_eleme_secondary_linear, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdapterElemeSecondaryLinearBinding bind(@NonNull View rootView) {
        int id;
        // A null lookup breaks out with id still set to that lookup, so the code after the block
        // reports the exact missing id; finding all of them returns from inside.
        missingId: {
            id = R.id.iv_goods_add;
            AppCompatImageView ivGoodsAdd = rootView.findViewById(id);
            if (ivGoodsAdd == null) {
                break missingId;
            }

            id = R.id.iv_goods_comment;
            TextView ivGoodsComment = rootView.findViewById(id);
            if (ivGoodsComment == null) {
                break missingId;
            }

            id = R.id.iv_goods_detail;
            TextView ivGoodsDetail = rootView.findViewById(id);
            if (ivGoodsDetail == null) {
                break missingId;
            }

            id = R.id.iv_goods_img;
            AppCompatImageView ivGoodsImg = rootView.findViewById(id);
            if (ivGoodsImg == null) {
                break missingId;
            }

            id = R.id.iv_goods_img_tip;
            AppCompatImageView ivGoodsImgTip = rootView.findViewById(id);
            if (ivGoodsImgTip == null) {
                break missingId;
            }

            // There is no lookup and no null check here; a root that is not a ConstraintLayout
            // throws ClassCastException at this point, before iv_goods_name and iv_goods_price are
            // searched.
            ConstraintLayout ivGoodsItem = (ConstraintLayout) rootView;

            id = R.id.iv_goods_name;
            TextView ivGoodsName = rootView.findViewById(id);
            if (ivGoodsName == null) {
                break missingId;
            }

            id = R.id.iv_goods_price;
            TextView ivGoodsPrice = rootView.findViewById(id);
            if (ivGoodsPrice == null) {
                break missingId;
            }

            return new AdapterElemeSecondaryLinearBinding((ConstraintLayout) rootView, ivGoodsAdd,
                    ivGoodsComment, ivGoodsDetail, ivGoodsImg, ivGoodsImgTip, ivGoodsItem,
                    ivGoodsName, ivGoodsPrice);
        }
        // Converts the saved id into its full resource name so the message points at the absent
        // view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
