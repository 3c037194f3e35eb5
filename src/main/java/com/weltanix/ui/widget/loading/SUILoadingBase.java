/*
 * A base dialog fragment for loading indicators that fixes the order of setup and window sizing
 * for subclasses. Subclasses supply a layout id and three hooks. onCreateView inflates the layout,
 * stores the context and activity, then calls initView, initData and initEvent in that order.
 * onStart sizes and positions the dialog window and makes it transparent, using getWindowWidth,
 * getWindowHeight and getGravity. The width and gravity getters follow getLoadingType, so
 * overriding that one method switches between a centered wrap-content window and a full-width
 * bottom window.
 */
package com.weltanix.ui.widget.loading;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

public abstract class SUILoadingBase extends DialogFragment {
    /**
     * Set in onCreateView just before the hooks run, so both stay null until the view is created.
     */
    public Context context;
    public Activity activity;

    public static final int TYPE_CENTER = 0;
    public static final int TYPE_BOTTOM = 1;

    /**
     * 获取loading类型
     * @return 0:居中 ，1：底部
     */
    public int getLoadingType(){
        // A subclass returns TYPE_BOTTOM here to get bottom gravity and full width from the
        // getters below.
        return TYPE_CENTER;
    }

    /**
     * 获取对话框位置
     * @return 居中 或 居底
     */
    public int getGravity(){
        return getLoadingType() == TYPE_BOTTOM ? Gravity.BOTTOM : Gravity.CENTER;
    }

    /**
     * 设置loading宽度
     * @return 底部时宽充满，否则自适应
     */
    public int getWindowWidth(){
        return getLoadingType() == TYPE_BOTTOM ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    /**
     * 设置loading高度
     * @return 默认高
     */
    public int getWindowHeight(){
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    public abstract void initData();
    public abstract void initEvent();
    @LayoutRes public abstract  int getLayoutId();
    public abstract void initView(View v);

    /**
     * Uses the class name as the fragment tag, so every instance of one class shares that tag in
     * the manager.
     */
    public void showDialog(@NonNull FragmentManager manager){
        show(manager, getClass().getName());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run here, before DialogFragment builds its dialog, for the no-title
        // style to take effect.
        if (isNoTitleStyle()) {
            setStyle(DialogFragment.STYLE_NO_TITLE, 0);
        }
    }

    /**
     * 设置dialog是否无标题
     * @return 是否无标题，默认true，无标题
     */
    public boolean isNoTitleStyle(){
        return true;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container);
        context = getContext();
        activity = getActivity();


        // The hooks run after context and activity are set, so they can use both.
        initView(view);
        initData();
        initEvent();

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();

        // getDialog returns null when the fragment is not shown as a dialog, and then no window
        // settings are applied; otherwise they are applied again on every start.
        Dialog dialog = getDialog();
        if(dialog != null){
            Window window = dialog.getWindow();
            if(window != null){
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.width = getWindowWidth();
                lp.height = getWindowHeight();
                lp.gravity = getGravity();
                window.setAttributes(lp);
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        }
    }
}
