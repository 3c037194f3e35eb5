package com.brisatix.coupon;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

import com.brisatix.webview.bean.PageTheme;

import java.util.HashMap;
import java.util.Map;

import text.TextStyler;
import control.WebPageController;

/**
 * Adapts a coupon panel inside the given container to WebPageController. Only visibility, title
 * and stored values take effect; the other callbacks do nothing.
 */
public class CouponView implements WebPageController {

    public ImageView closeButton;
    public TextView titleView;
    public Context context;

    public ViewGroup container;

    public CloseListener listener;

    public Map<String, String> values = new HashMap<>();

    public PageState state;

    /**
     * The container must already hold views with ids coupon_close and coupon_title. findViewById
     * returns null for a missing id, and setOnClickListener would then throw.
     */
    public CouponView(Activity context, ViewGroup container, CloseListener listener) {
        this.context = context;
        this.container = container;
        this.listener = listener;
        this.state = new PageState();
        closeButton = container.findViewById(R.id.coupon_close);
        titleView = container.findViewById(R.id.coupon_title);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This reads the constructor argument, not the field, so reassigning listener
                // later does not change what a click calls.
                if(listener!=null){
                    listener.onTbClose(v);
                }
            }
        });
    }

    @Override
    public void onReload() {

    }

    @Override
    public void onResume() {
    }

    @Override
    public void setBackground(@ColorRes int colorRes) {
    }

    @Override
    public ImageView getCloseButton() {
        return null;
    }

    @Override
    public TextView getTitleView() {
        return null;
    }

    @Override
    public void setTopPadding(int padding) {

    }

    @Override
    public void setTitleColorRes(@ColorRes int colorRes) {
        if (titleView != null) {
            titleView.setTextColor(ContextCompat.getColor(context, colorRes));
        }
    }

    @Override
    public void setScale(float scale) {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void setFlags(boolean t, boolean y) {

    }

    @Override
    public void setVisible(int visible) {

    }

    /**
     * The url is ignored; this only hides the container.
     */
    @Override
    public void onHide(String url) {
        hide();
    }

    @Override
    public void onShow() {
        show();
    }

    @Override
    public void setUrl(String url) {

    }

    /**
     * The text is shown before it is stored, so a later getValue(key) shows this same value again.
     */
    @Override
    public void putValue(String key,String value) {
        setText(value);
        values.put(key,value);
    }

    @Override
    public void getValue(String value) {
        // An unknown key passes null to setText.
        setText(values.get(value));
    }

    @Override
    public void  setText(String text) {

    }

    @Override
    public void setProgress(int progress) {

    }

    @Override
    public void setMode(int mode) {

    }

    @Override
    public void onThemeChanged(PageTheme pageTheme) {

    }

    @Override
    public void onCustomView(View view) {

    }

    @Override
    public void onBack() {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onShowWithUrl(String tag) {
        show();
    }

    /**
     * The tag is ignored; only the theme is forwarded.
     */
    @Override
    public void applyTheme(String tag, PageTheme theme) {
        onThemeChanged(theme);
    }

    /**
     * GONE also releases the container's layout space, unlike INVISIBLE.
     */
    @Override
    public void hide() {
        if (container != null) {
            container.setVisibility(View.GONE);
        }

    }

    @Override
    public void setTitleRes(int res) {
        // The context overload lets the styler resolve res as a string resource.
        if (titleView != null) {
            titleView.setText(TextStyler.getInstance().style(titleView.getContext(), res));
        }

    }

    @Override
    public void setTitle(String title) {
        if (titleView != null) {
            titleView.setText(TextStyler.getInstance().style(title));
        }

    }

    /**
     * This is the instance created in the constructor unless the public field is reassigned.
     */
    @Override
    public PageState getState() {
        return state;
    }

    @Override
    public void setEmpty() {

    }

    @Override
    public void clearContent() {

    }

    @Override
    public void setTitleColor(int color) {
        if (container != null) {
            titleView.setTextColor(color);
        }
    }

    @Override
    public void onStop() {

    }

    @Override
    public void setAlpha(@DrawableRes int drawableRes, int color) {

    }

    @Override
    public void show() {
        if (container != null) {
            container.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void setError(@DrawableRes int drawableRes, @ColorRes int colorRes) {

    }

    @Override
    public void onPause() {
    }

}
