/*
 * Turns a coupon panel into a WebPageController, so the web container's toolbar calls can drive
 * it. The constructor looks up the close button and the title inside the given container and sends
 * close clicks to the ToolBarListener. Visibility is handled by switching the whole container
 * between VISIBLE and GONE, and titles are styled through TextTranslator. Per-URL titles are kept
 * in the values map: putTitle stores them and showTitleByUrl reads them back through getValue and
 * setText. Several entry points forward to a shared method, such as the two applyTheme overloads
 * and the two title colour setters.
 */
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

import text.TextTranslator;
import control.WebPageController;

public class CouponView implements WebPageController {

    public ImageView closeButton;
    public TextView titleView;
    public Context context;

    public ViewGroup container;

    /**
     * Receives onTbClose when the close button is clicked; may be null, in which case clicks are
     * ignored.
     */
    public WebPageController.ToolBarListener listener;

    /**
     * Key-to-text store filled by putValue. A repeated key overwrites the earlier text, and a
     * lookup of an unknown key passes null on to setText.
     */
    public Map<String, String> values = new HashMap<>();

    /**
     * Created once in the constructor and handed out unchanged by getState.
     */
    public PageState state;

    /**
     * The container must already hold views with the ids coupon_close and coupon_title. If
     * coupon_close is missing, findViewById returns null and the setOnClickListener call throws a
     * NullPointerException.
     */
    public CouponView(Activity context, ViewGroup container, WebPageController.ToolBarListener listener) {
        this.context = context;
        this.container = container;
        this.listener = listener;
        this.state = new PageState();
        closeButton = container.findViewById(R.id.coupon_close);
        titleView = container.findViewById(R.id.coupon_title);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks the field, not the constructor argument, so a listener assigned later
                // through the public field is also used.
                if(listener!=null){
                    listener.onTbClose(v);
                }
            }
        });
    }

    public void onReload() {

    }

    public void onResume() {
    }

    public void setBackground(@ColorRes int colorRes) {
    }

    public ImageView getCloseButton() {
        return null;
    }

    public TextView getTitleView() {
        return null;
    }

    public void setTopPadding(int padding) {

    }

    /**
     * Resolves the colour resource against the stored context; it does nothing while titleView is
     * null.
     */
    public void setTitleColorRes(@ColorRes int colorRes) {
        if (titleView != null) {
            titleView.setTextColor(ContextCompat.getColor(context, colorRes));
        }
    }

    public void setScale(float scale) {

    }

    public void onDestroy() {

    }

    public void onRefresh() {

    }

    public void setFlags(boolean t, boolean y) {

    }

    public void setVisible(int visible) {

    }

    /**
     * The url is ignored; this hides the whole container.
     */
    public void onHide(String url) {
        hide();
    }

    public void onShow() {
        show();
    }

    public void setUrl(String url) {

    }

    /**
     * Passes the text to setText before storing it under the key.
     */
    public void putValue(String key,String value) {
        setText(value);
        values.put(key,value);
    }

    /**
     * The argument is a key into values, not the text itself.
     */
    public void getValue(String value) {
        setText(values.get(value));
    }

    public void  setText(String text) {

    }

    public void setProgress(int progress) {

    }

    public void setMode(int mode) {

    }

    public void onThemeChanged(PageTheme pageTheme) {

    }

    public void onCustomView(View view) {

    }

    public void onBack() {

    }

    public void onStart() {

    }

    /**
     * The tag is ignored; this only shows the container.
     */
    public void onShowWithUrl(String tag) {
        show();
    }

    /**
     * The tag is ignored, so this does the same as applyTheme(PageTheme).
     */
    public void applyTheme(String tag, PageTheme theme) {
        onThemeChanged(theme);
    }

    @Override
    public void hide() {
        if (container != null) {
            container.setVisibility(View.GONE);
        }

    }

    @Override
    public void setTitleRes(int res) {
        if (titleView != null) {
            // Uses the title view's own context to resolve the string resource before
            // TextTranslator styles it.
            titleView.setText(TextTranslator.getInstance().styleRes(titleView.getContext(), res));
        }

    }

    @Override
    public void setTitle(String title) {
        if (titleView != null) {
            titleView.setText(TextTranslator.getInstance().style(title));
        }

    }

    public PageState getState() {
        return state;
    }

    public void setEmpty() {

    }

    public void clearContent() {

    }

    public void setTitleColor(int color) {
        if (container != null) {
            titleView.setTextColor(color);
        }
    }

    public void onStop() {

    }

    public void setAlpha(@DrawableRes int drawableRes, int color) {

    }

    @Override
    public void show() {
        // The container is hidden with GONE rather than INVISIBLE, so it takes up no layout space
        // while hidden.
        if (container != null) {
            container.setVisibility(View.VISIBLE);
        }

    }

    public void setError(@DrawableRes int drawableRes, @ColorRes int colorRes) {

    }

    public void onPause() {
    }


    // The WebPageController calls of the web container. The coupon panel has only a title and a
    // close button: the calls for them work, the other bar features (right text and icons, back
    // icon, themes, immersion) do nothing.

    @Override
    public void onViewReady(View rootLayout) {
    }

    @Override
    public void showRightText() {
    }

    @Override
    public TextView getRightText() {
        return null;
    }

    @Override
    public void setNavigationIcon(int resId) {
    }

    @Override
    public void hideByUrl(String url) {
        // Goes through onHide, which drops the url and hides the container.
        onHide(url);
    }

    @Override
    public void showToolbar() {
        show();
    }

    @Override
    public void showForUrl(String url) {
        // Goes through onShowWithUrl, so the url plays no part.
        onShowWithUrl(url);
    }

    @Override
    public void applyDefaultStyle() {
    }

    @Override
    public void putTheme(String url, PageTheme pageTheme) {
    }

    @Override
    public void putTitle(String url, String title) {
        // Stores the title under the url in values.
        putValue(url, title);
    }

    @Override
    public void showTitleByUrl(String url) {
        // Looks up the title stored for this url by putTitle and passes it to setText.
        getValue(url);
    }

    @Override
    public void applyTheme(PageTheme pageTheme) {
        onThemeChanged(pageTheme);
    }

    @Override
    public void setImmersion(boolean immersion, boolean darkFont) {
    }

    @Override
    public void setToolbarAlpha(float progress) {
    }

    @Override
    public void setBackgroundColor(int bgColor) {
    }

    @Override
    public void hideRightText() {
    }

    @Override
    public void hideCloseIcon() {
        // Only the close button changes; the container's visibility is left as it is.
        if (closeButton != null) {
            closeButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void showCloseIcon() {
        if (closeButton != null) {
            closeButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setRightTextColorRes(int color) {
    }

    @Override
    public void hideLine() {
    }

    @Override
    public void showLine() {
    }

    @Override
    public void showBackIcon() {
    }

    @Override
    public void hideBackIcon() {
    }

    @Override
    public void setRightText(String rightText) {
    }

    /**
     * Passes the value straight to setTitleColor as a packed colour, so this behaves the same as
     * setTitleTextColorInt.
     */
    @Override
    public void setTitleTextColor(int titleTextColor) {
        setTitleColor(titleTextColor);
    }

    @Override
    public void setTitleTextColorInt(int color) {
        setTitleColor(color);
    }

    @Override
    public void setRightTextColor(int color) {
    }

    @Override
    public void setTitleRightIconTintRes(int icon, int color) {
    }

    @Override
    public void setTitleRightIconTint(int icon, int color) {
    }

    @Override
    public void setTitleRightIcon(int icon) {
    }

    @Override
    public ImageView getRightIcon() {
        return null;
    }

    @Override
    public void initRightClickListener() {
    }

    @Override
    public void applyThemeByUrl(String url) {
    }

    @Override
    public ToolbarViews getToolbarViews() {
        return null;
    }
}
