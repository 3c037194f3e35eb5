/*
 * Abstract base for goods cards. Each constructor calls the subclass's initView right after the
 * LinearLayout constructor, so a card already has its child views when a caller binds one goods
 * entry through setUpGoodsData.
 */
package com.brisatix.smart.order.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.brisatix.smart.order.model.bo.goods.GoodsExtraBO;
import com.brisatix.smart.order.model.dto.goods.GoodsDTO;

public abstract class BaseGoodsCardView extends LinearLayout {

    public BaseGoodsCardView(Context context) {
        super(context);
        initView();
    }

    public BaseGoodsCardView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public BaseGoodsCardView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Runs inside the base constructor, before subclass field initializers, so any field it
     * assigns must have no initializer of its own.
     */
    public abstract void initView();
    public abstract void setUpGoodsData(GoodsDTO goodsDTO, GoodsExtraBO goodsExtraBO, int goodsPosition);
}
