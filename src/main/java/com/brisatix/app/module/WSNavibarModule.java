/*
 * Exposes bridge methods that let page script reshape the host's navigation bar and status bar.
 * Most methods look up the NaviBar, and where needed the ThemeListener, from the owning WS
 * module's router, check their argument, then apply titles, colors, themes, visibility and button
 * content. Taps reach script in two ways: applyNavibarRightBtn, applyNaviTitleView, applyConfigure
 * and forbidSystemBack register the callback with the activity's lifecycle manager under an event
 * name, while applyNavibarLeftBtn attaches click listeners that answer with the tapped index.
 * Color strings go through Color.parseColor, which throws IllegalArgumentException for text it
 * cannot parse.
 */
package com.brisatix.app.module;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.bridge3.BridgeMethod;
import app.glide.ImageLoader;
import app.navibar.NaviBar;
import app.navibar.ThemeListener;
import app.resource.ResourceUtils;
import app.resource.ScreenUtils;

import com.brisatix.app.model.BrisatixPageTheme;
import com.brisatix.util.http.UrlUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.functions.Consumer;

import callback.InvokeCallback;

public class WSNavibarModule extends WSBaseModule {
    /**
     * Position codes passed to NaviBar.setRightIconDrawable and setRightTextAndColor; only
     * DIRECTION_LEFT and DIRECTION_RIGHT are used in this class.
     */
    public static final int DIRECTION_TOP = 1;
    public static final int DIRECTION_LEFT = 2;
    public static final int DIRECTION_RIGHT = 3;
    public static final int DIRECTION_BOTTOM = 4;

    @Override
    public String moduleName() {
        return "wsNavibar";
    }

    @BridgeMethod
    public void setImmersion(Map<String, Object> inputParam) {
        // Without "isImmersion" nothing changes, and isDarkFont defaults to true when absent. Both
        // values must be Booleans, or the casts throw ClassCastException.
        if (!inputParam.containsKey("isImmersion")) return;
        boolean isImmersion = ((boolean) inputParam.get("isImmersion"));
        boolean isDarkFont = true;
        if (inputParam.containsKey("isDarkFont"))
            isDarkFont = (boolean) inputParam.get("isDarkFont");

        getWSModule().getRouter().getThemeListener().setStatusBarTheme(isImmersion, isDarkFont);
        // The back control's visibility follows the immersion flag: true shows it, false hides it.
        getWSModule().getRouter().getNaviBar().setBackVisible(isImmersion);
    }

    /**
     * 导航栏标题
     */
    @BridgeMethod
    public void applyNavibarTitle(String tag) {
        // Blank or whitespace-only titles are ignored, so the current title stays.
        if (tag == null || tag.trim().length() == 0) {
            return;
        }

        NaviBar naviBar = getWSModule().getRouter().getNaviBar();

        naviBar.setTitle(tag);
    }

    /**
     * 导航栏标题颜色
     */
    @BridgeMethod
    public void applyNavibarTint(String hex) {
        if (hex == null || hex.trim().length() == 0) {
            return;
        }

        NaviBar naviBar = getWSModule().getRouter().getNaviBar();


        // hex must be a form Color.parseColor accepts, such as "#RRGGBB", "#AARRGGBB" or a named
        // color.
        naviBar.setTitleColor(Color.parseColor(hex));
    }

    /**
     * 隐藏导航栏
     *
     * @param hidden "true" or "false"
     */
    @BridgeMethod
    public void hide(String hidden) {
        if (hidden == null || hidden.trim().length() == 0) {
            return;
        }

        NaviBar naviBar = getWSModule().getRouter().getNaviBar();
        // Boolean.parseBoolean is true only for "true" in any letter case, so "TRUE" hides the bar
        // while "yes" or "1" shows it.
        boolean hide = Boolean.parseBoolean(hidden);
        if (hide) {
            naviBar.hide();
        } else {
            naviBar.show();
        }
    }

    /**
     * 状态栏样式，-1 时不处理
     */
    @BridgeMethod
    public void applyStatusBarStyle(int status) {
        if (status != -1) {
            NaviBar naviBar = getWSModule().getRouter().getNaviBar();
            // 1 selects THEME_WHITE. Every other value except -1 falls back to
            // THEME_DARK.
            naviBar.applyTheme(status == 1 ? new BrisatixPageTheme(BrisatixPageTheme.THEME_WHITE) : new BrisatixPageTheme(BrisatixPageTheme.THEME_DARK));
        }
    }

    /**
     * 修改导航栏背景颜色
     */
    @BridgeMethod
    public void applyNavibarBarTint(String hex) {
        if (hex == null || hex.trim().length() == 0) {
            return;
        }
        NaviBar naviBar = getWSModule().getRouter().getNaviBar();


        naviBar.setBackgroundColor(Color.parseColor(hex));
    }

    @BridgeMethod
    public void applyNavibarRightBtn(Map<String, Object> map, final InvokeCallback callback) {
        // A null or empty map is ignored; otherwise "items" must hold a list of maps, each
        // optionally carrying title, color, icon, fontSize and bold.
        if (map == null || map.keySet().size() == 0) {
            return;
        }

        NaviBar naviBar = getWSModule().getRouter().getNaviBar();
        NaviBar.NaviBarViews views = naviBar.getViewHolder();
        List<Map<String, Object>> items = (List<Map<String, Object>>) map.get("items");

        // 清空已经生成布局
        for (int i = 0; i < views.rightIcons.length; i++) {
            // INVISIBLE keeps each slot's layout space; only the slots filled below are made
            // VISIBLE again.
            views.rightIcons[i].setVisibility(View.INVISIBLE);
        }
        for (int i = 0; i < views.rightTexts.length; i++) {
            views.rightTexts[i].setVisibility(View.INVISIBLE);
        }

        for (int i = 0; i < items.size(); i++) {
            // The item count must not exceed the slot arrays' length. With three items, item 0
            // lands in slot 2 and item 2 in slot 0.
            Map<String, Object> item = items.get(i);

            String title = (String) item.get("title");
            String color = (String) item.get("color");
            String icon = (String) item.get("icon");

            Object loadTarget = icon;

            // 数组反向改下标
            int index = items.size() - 1 - i;

            // A non-empty title wins over icon, so the slot shows text and the icon is ignored; an
            // item with neither leaves both of its slots hidden.
            if (!TextUtils.isEmpty(title)) {
                views.rightTexts[index].setText(title);

                if (item.containsKey("fontSize")) {
                    // fontSize must be an Integer; TextView.setTextSize(float) reads it as sp.
                    views.rightTexts[index].setTextSize((int) item.get("fontSize"));
                }
                if (item.containsKey("bold")) {
                    views.rightTexts[index].getPaint().setFakeBoldText((boolean) item.get("bold"));
                }

                if (!TextUtils.isEmpty(color)) {
                    views.rightTexts[index].setTextColor(Color.parseColor(color));
                }

                views.rightTexts[index].setVisibility(View.VISIBLE);

            } else if (!TextUtils.isEmpty(icon)) {

                ImageView imageView = views.rightIcons[index];

                // A non-URL icon is taken as a drawable resource name and resolved to an id, so
                // the loader gets either the URL string or an Integer resource id.
                if (!UrlUtil.isUrl(icon)) {
                    loadTarget = ResourceUtils.getDrawableId(icon);
                }

                ImageLoader.loadObjectNoPlaceholder(imageView, loadTarget);
                imageView.setVisibility(View.VISIBLE);
            }
        }
        // The callback is not called here; it is stored under "OnClickTbRight" with the activity's
        // lifecycle manager, even when items is empty.
        getWSModule().getActivityDelegate().lifecycleManager.registerCallback("OnClickTbRight", callback);
    }

    /**
     * @param callback 点击按钮时回调 {"index": 按钮下标}
     */
    @BridgeMethod
    public void applyNavibarLeftBtn(Map<String, Object> map, final InvokeCallback callback) {
        if (map == null || map.keySet().size() == 0) {
            return;
        }
        Context context = getWSModule().getContext();
        NaviBar naviBar = getWSModule().getRouter().getNaviBar();
        NaviBar.NaviBarViews views = naviBar.getViewHolder();
        List<Map<String, Object>> items = (List<Map<String, Object>>) map.get("items");

        // Unlike applyNavibarRightBtn, which reuses fixed slots, this rebuilds rightLayout on each
        // call, so earlier views and their listeners are dropped first.
        views.rightLayout.removeAllViews();
        views.rightLayout.setVisibility(View.VISIBLE);


        for (int i = 0; i < items.size(); i++) {
            // index is a final copy of i, so each listener reports its own position without
            // reversal, e.g. the second item answers {"index": 1}.
            final int index = i;
            Map<String, Object> item = items.get(i);

            String title = (String) item.get("title");
            String color = (String) item.get("color");
            String icon = (String) item.get("icon");

            // Base padding of 8dp horizontal and 2dp vertical, converted to pixels for the current
            // screen density.
            int horizontalPadding = ScreenUtils.dipIntToPx(context, 8);
            int verticalPadding = ScreenUtils.dipIntToPx(context, 2);
            int imageWidth = LinearLayout.LayoutParams.WRAP_CONTENT;

            Object loadTarget = icon;

            if (!TextUtils.isEmpty(title)) {
                TextView textView = new TextView(context);
                textView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

                // Text buttons get 8dp on the left and 2dp on the right with no vertical padding;
                // text size defaults to 16sp and color to white when not given.
                textView.setPadding(horizontalPadding, 0, verticalPadding, 0);

                if (item.containsKey("fontSize")) {
                    textView.setTextSize((int) item.get("fontSize"));
                } else {
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                }

                textView.setText(title);

                if (!TextUtils.isEmpty(color)) {
                    textView.setTextColor(Color.parseColor(color));
                } else {
                    textView.setTextColor(Color.WHITE);
                }

                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Map<String, Object> result = new HashMap<>(1);
                        result.put("index", index);
                        callback.onResponse(result);
                    }
                });

                views.rightLayout.addView(textView);
            } else if (!TextUtils.isEmpty(icon)) {
                ImageView imageView = new ImageView(context);
                // A lone icon gets a fixed 41dp width; with several icons each wraps its content.
                // Every icon is 35dp tall.
                imageWidth = items.size() == 1 ? ScreenUtils.dipIntToPx(context, 41) : imageWidth;
                imageView.setLayoutParams(new LinearLayout.LayoutParams(imageWidth, ScreenUtils.dipIntToPx(context, 35)));
                imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

                // With one icon the padding is 16dp left and right and 10dp top and bottom; with
                // several, the first gets 16dp left and the rest 8dp, each with 2dp right.
                int left = i == 0 ? horizontalPadding * 2 : horizontalPadding;

                imageView.setPadding(left, verticalPadding * 5, items.size() == 1 ? horizontalPadding * 2 : verticalPadding, verticalPadding * 5);

                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Map<String, Object> result = new HashMap<>(1);
                        result.put("index", index);
                        callback.onResponse(result);
                    }
                });

                views.rightLayout.addView(imageView);

                // As in applyNavibarRightBtn, a non-URL icon resolves to a drawable resource id;
                // the view is already in the layout, so the image loads into it in place.
                if (!UrlUtil.isUrl(icon)) {
                    int res = ResourceUtils.getDrawableId(icon);
                    loadTarget = res;
                }

                ImageLoader.loadObjectNoPlaceholder(imageView, loadTarget);
            }
        }
    }

    /**
     * 重置导航栏图标动画
     */
    @BridgeMethod
    public void applyNaviResetIconAnimation(final InvokeCallback callback) {
        // Clears the bar's right buttons; no result is sent back to the script.
        NaviBar naviBar = getWSModule().getRouter().getNaviBar();
        naviBar.clearRightButtons();
    }

    /**
     * 绑定回调OnClickBack事件
     */
    @BridgeMethod
    public void forbidSystemBack(final InvokeCallback callback) {
        getWSModule().getActivityDelegate().lifecycleManager.registerCallback("OnClickBack", callback);
    }

    @BridgeMethod
    public void applyNaviTitleView(Map<String, Object> map, final InvokeCallback callback) {
        if (map == null || map.keySet().size() == 0) {
            return;
        }
        // The string fields are optional, but "animated" must be present as a Boolean: unboxing a
        // missing value throws NullPointerException before any change is applied.
        String titleColor = (String) map.get("titleColor");
        String title = (String) map.get("title");
        String leftIcon = (String) map.get("leftIcon");
        String rightIcon = (String) map.get("rightIcon");
        boolean animated = (boolean) map.get("animated");


        NaviBar naviBar = getWSModule().getRouter().getNaviBar();

        if (!TextUtils.isEmpty(titleColor)) {
            naviBar.setTitleColor(Color.parseColor(titleColor));
        }

        if (!TextUtils.isEmpty(title)) {
            naviBar.setTitle(title);
        }

        // leftIcon takes precedence, so when both icons are given only leftIcon is applied. A URL
        // is loaded as a Drawable asynchronously, while any other string is passed as text to
        // setRightTextAndColor.
        if (!TextUtils.isEmpty(leftIcon)) {
            if (UrlUtil.isUrl(leftIcon)) {
                ImageLoader.loadDrawableRx(getWSModule().getContext(), leftIcon, new Consumer<Drawable>() {
                    @Override
                    public void accept(Drawable drawable) {
                        naviBar.setRightIconDrawable(drawable, DIRECTION_LEFT);
                    }
                });
            } else {
                naviBar.setRightTextAndColor(leftIcon, DIRECTION_LEFT);
            }
        } else if (!TextUtils.isEmpty(rightIcon)) {
            if (UrlUtil.isUrl(rightIcon)) {
                ImageLoader.loadDrawableRx(getWSModule().getContext(), rightIcon, new Consumer<Drawable>() {
                    @Override
                    public void accept(Drawable drawable) {
                        naviBar.setRightIconDrawable(drawable, DIRECTION_RIGHT);
                    }
                });
            } else {
                naviBar.setRightTextAndColor(rightIcon, DIRECTION_RIGHT);
            }
        }
        naviBar.setTitleEnabled(animated);

        // canClick is passed to setRightEnabled, and only true registers the callback under
        // "OnClickTbTitle".
        if (map.containsKey("canClick")) {
            boolean canClick = (boolean) map.get("canClick");
            naviBar.setRightEnabled(canClick);
            if (canClick) {
                getWSModule().getActivityDelegate().lifecycleManager.registerCallback("OnClickTbTitle", callback);
            }
        }

        // fontSize must be an Integer.
        if (map.containsKey("fontSize")) {
            naviBar.setTitleSize((int) map.get("fontSize"));
        }

    }

    @BridgeMethod
    public void applyConfigure(Map<String, Object> map, final InvokeCallback callback) {
        if (map == null || map.keySet().size() == 0) {
            return;
        }

        // Steps run in order, and later ones override earlier ones. A "status" theme is applied
        // first. If both bgColor and titleColor are given, a THEME_CUSTOM BrisatixPageTheme then
        // replaces it.
        String bgColor = (String) map.get("bgColor");
        String titleColor = (String) map.get("titleColor");
        String title = (String) map.get("title");
        String leftIcon = (String) map.get("leftIcon");
        String rightIcon = (String) map.get("rightIcon");
        String rightText = (String) map.get("rightText");

        NaviBar naviBar = getWSModule().getRouter().getNaviBar();
        ThemeListener themeListener = getWSModule().getRouter().getThemeListener();

        // statusBarColor goes to the ThemeListener rather than the NaviBar and must be a parseable
        // color string.
        if (map.containsKey("statusBarColor")) {
            themeListener.onBackgroundColor(Color.parseColor((String) map.get("statusBarColor")));
        }

        if (map.containsKey("animated")) {
            naviBar.setTitleEnabled((Boolean) map.get("animated"));
        }

        // status 0 applies the dark theme and 1 the light theme for the current context; any other
        // integer leaves the theme unchanged, unlike applyStatusBarStyle, where every value but -1
        // picks a theme.
        if (map.containsKey("status")) {
            int status = (int) map.get("status");
            if (status == 0) {
                naviBar.applyTheme(BrisatixPageTheme.getDark(getWSModule().getContext()));
            } else if (status == 1) {
                naviBar.applyTheme(BrisatixPageTheme.getLight(getWSModule().getContext()));
            }
        }

        if (map.containsKey("fontSize")) {
            naviBar.setTitleSize((int) map.get("fontSize"));
        }

        if (!TextUtils.isEmpty(bgColor) && !TextUtils.isEmpty(titleColor)) {
            naviBar.applyTheme(new BrisatixPageTheme(BrisatixPageTheme.THEME_CUSTOM, Color.parseColor(bgColor), Color.parseColor(titleColor)));
        } else {
            // With only one of the two colors, just that color is changed and the current theme
            // otherwise stays.
            if (!TextUtils.isEmpty(bgColor)) {
                naviBar.setBackgroundColor(Color.parseColor(bgColor));
            }

            if (!TextUtils.isEmpty(titleColor)) {
                naviBar.setTitleColor(Color.parseColor(titleColor));
            }
        }

        if (map.containsKey("naviAlpha")) {
            // String.valueOf lets naviAlpha arrive as a number or a string: 0.5 and "0.5" both
            // give 0.5f, while non-numeric text throws NumberFormatException.
            naviBar.setBackgroundAlpha(Float.parseFloat(String.valueOf(map.get("naviAlpha"))));
        }

        if (!TextUtils.isEmpty(title)) {
            naviBar.setTitle(title);
        }

        if (!TextUtils.isEmpty(rightText)) {
            naviBar.setRightText(rightText);
        }

        // Same icon rule as applyNaviTitleView: leftIcon wins over rightIcon, URLs load
        // asynchronously and other strings go to setRightTextAndColor.
        if (!TextUtils.isEmpty(leftIcon)) {
            if (UrlUtil.isUrl(leftIcon)) {
                ImageLoader.loadDrawableRx(getWSModule().getContext(), leftIcon, new Consumer<Drawable>() {
                    @Override
                    public void accept(Drawable drawable) {
                        naviBar.setRightIconDrawable(drawable, DIRECTION_LEFT);
                    }
                });
            } else {
                naviBar.setRightTextAndColor(leftIcon, DIRECTION_LEFT);
            }
        } else if (!TextUtils.isEmpty(rightIcon)) {
            if (UrlUtil.isUrl(rightIcon)) {
                ImageLoader.loadDrawableRx(getWSModule().getContext(), rightIcon, new Consumer<Drawable>() {
                    @Override
                    public void accept(Drawable drawable) {
                        naviBar.setRightIconDrawable(drawable, DIRECTION_RIGHT);
                    }
                });
            } else {
                naviBar.setRightTextAndColor(rightIcon, DIRECTION_RIGHT);
            }
        }

        // Same title-tap handling as applyNaviTitleView.
        if (map.containsKey("canClick")) {
            boolean canClick = (boolean) map.get("canClick");
            naviBar.setRightEnabled(canClick);
            if (canClick) {
                getWSModule().getActivityDelegate().lifecycleManager.registerCallback("OnClickTbTitle", callback);
            }
        }
    }
}
