/*
 * Gives page script control over the native toolbar under the module name titleBar. Each bridge
 * method reads its JSON params, reaches the page's WebPageController through the PageHost, and
 * changes the title, colours, immersion, transparency, visibility or button slots. Most methods
 * reply once through the callback with a success object. Taps on buttons set up here are pushed
 * back later through the same callback as sLeftItemsClick, sRightItemsClick or wRightButtonClick.
 * Left items are new views built inside leftButtonGroup, while right items reuse the fixed
 * rightTexts and rightIcons slots; sResetLeftItems and sHideRight take back what sSetLeftItems and
 * sSetRight show.
 */
package com.brisatix.rennevel.widget.x5.module;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brisatix.rennevel.R;
import com.brisatix.rennevel.widget.webview.response.H5IntegerResponse;
import com.brisatix.rennevel.widget.x5.bridge.H5JSBridgeCallback;
import com.brisatix.webview.bean.PageTheme;
import com.brisatix.webview.module.H5BaseModule;

import app.glide.ImageLoader;

import app.bridge3.BridgeMethod;

import app.jsbridge.BridgeCallback;

import app.webview.client.PageHost;

import control.WebPageController;

import org.json.JSONArray;
import org.json.JSONObject;

import app.resource.ScreenUtils;

public class H5TitleBarModule extends H5BaseModule {

    /**
     * Turns immersive mode on or off from isImmersion. isDarkFont defaults to true only when the
     * key is absent, so a present key holding a non-boolean value reads as false through
     * optBoolean. When the page control or its WebPageController is not available, it changes
     * nothing and replies fail.
     */
    @BridgeMethod
    public static void sSetImmersion(final PageHost container, JSONObject params, final BridgeCallback callback) {
        if (container.getPageControl() != null && container.getPageControl().getWebPageController() != null) {
            container.getPageControl().getWebPageController().setImmersion(params.optBoolean("isImmersion"), //
                    params.has("isDarkFont") ? params.optBoolean("isDarkFont") : true);

            callback.sendObject(H5JSBridgeCallback.applySuccess());
        } else {
            callback.sendObject(H5JSBridgeCallback.applyFail());
        }
    }

    /**
     * Sets the title text, the optional text and background colours, and a navigation icon chosen
     * by direction. It then adds or removes the OnClickTbTitle callback on the page controller, so
     * title taps reach this callback's port only while clickable is 1.
     */
    @BridgeMethod
    public static void sSetTitle(final PageHost container, JSONObject params, final BridgeCallback callback) {
        String title = params.optString("title");
        // Only the integer 1 makes the title clickable; a missing key reads as 0.
        boolean clickable = params.optInt("clickable") == 1;
        String direction = params.optString("direction");
        String textColor = params.optString("textColor");
        String bgColor = params.optString("color");
        // Colours go through Color.parseColor, so they must be a form such as #RRGGBB or a named
        // colour; an empty string keeps the current colour.
        if (!TextUtils.isEmpty(textColor)) {
            container.getPageControl().getWebPageController().setTextColor(Color.parseColor(textColor));
        }
        container.getPageControl().getWebPageController().setTitle(title);
        // optString gives an empty string for a missing key, so direction is never null here and
        // falls to the default arrow icon; top and bottom both use the same white down indicator.
        switch (direction) {
            case "top":
                container.getPageControl().getWebPageController().setNavigationIcon(R.drawable.ic_indictor_down_white);
                break;
            case "bottom":
                container.getPageControl().getWebPageController().setNavigationIcon(R.drawable.ic_indictor_down_white);
                break;
            default:
                container.getPageControl().getWebPageController().setNavigationIcon(R.drawable.ic_transparent_arrow_down);
                break;
        }
        if (!TextUtils.isEmpty(bgColor)) {
            container.getPageControl().getWebPageController().setBackgroundColor(Color.parseColor(bgColor));
        }
        if (clickable) {
            container.getPageController().getPageController().addCallback("OnClickTbTitle", callback.getPort());
        } else {
            // removeCallback takes only the event name, so a later call with clickable 0 drops the
            // registration made by an earlier clickable call.
            container.getPageController().getPageController().removeCallback("OnClickTbTitle");
        }
    }

    /**
     * Replaces the default left group with a row built from params.data. An entry with a non-empty
     * title becomes a text button; otherwise a non-empty iconUrl makes an image button; an entry
     * with neither adds no view. Clicks report the entry's position in data rather than its
     * position in the row, so skipped entries still count: data [{title:A},{},{iconUrl:u}] gives
     * two buttons that send 0 and 2.
     */
    @BridgeMethod
    public static void sSetLeftItems(final PageHost container, JSONObject params, final BridgeCallback callback) {
        final Context context = container.getContext();
        JSONArray jsonArray = params.optJSONArray("data");
        final WebPageController.ToolbarViews titleViews = container.getPageControl().getWebPageController().getToolbarViews();
        // Old views are removed first, so a repeat call replaces the row instead of appending to
        // it. The default group is made INVISIBLE rather than GONE, so it keeps its layout space.
        titleViews.leftButtonGroup.removeAllViews();
        titleViews.leftButtonGroup.setVisibility(View.VISIBLE);
        titleViews.normalLeftGroup.setVisibility(View.INVISIBLE);
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonObject = jsonArray.optJSONObject(i);
            String title = jsonObject.optString("title");
            String color = jsonObject.optString("color");
            String iconUrl = jsonObject.optString("iconUrl");
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            int dp8 = ScreenUtils.dipIntToPx(context, 8);
            int dp2 = ScreenUtils.dipIntToPx(context, 2);

            if (!TextUtils.isEmpty(title)) {
                TextView textView = new TextView(context);
                textView.setLayoutParams(layoutParams);
                // Text buttons get 8 dp padding on the left and 2 dp on the right, at 16 sp, and
                // are white when color is empty.
                textView.setPadding(dp8, 0, dp2, 0);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

                textView.setText(title);
                if (!TextUtils.isEmpty(color)) {
                    textView.setTextColor(Color.parseColor(color));
                } else {
                    textView.setTextColor(Color.WHITE);
                }
                // The loop index is copied into a final local so that each anonymous listener
                // keeps its own position.
                final int index = i;
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        callback.sendResult("sLeftItemsClick",H5JSBridgeCallback.applySuccess(new H5IntegerResponse(index)));
                    }
                });

                titleViews.leftButtonGroup.addView(textView);
            } else {
                if (!TextUtils.isEmpty(iconUrl)) {
                    ImageView imageView = new ImageView(context);
                    imageView.setLayoutParams(layoutParams);
                    imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    // Icon padding: the first item gets 16 dp on the left and later items 8 dp.
                    // The right padding is 16 dp only when data has exactly one entry, otherwise 2
                    // dp. Top and bottom padding is 10 dp. For example, two icons get left
                    // paddings of 16 and 8 dp, each with 2 dp on the right.
                    imageView.setPadding(i == 0 ? dp8 * 2 : dp8, dp2 * 5, jsonArray.length() == 1 ? dp8 * 2 : dp2, dp2 * 5);

                    final int index = i;
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            callback.sendResult("sLeftItemsClick",H5JSBridgeCallback.applySuccess(new H5IntegerResponse(index)));
                        }
                    });
                    titleViews.leftButtonGroup.addView(imageView);
                    ImageLoader.loadObjectNoPlaceholder(imageView, iconUrl);
                }
            }
        }
        // Success is sent once, after the row is built; later taps arrive through sendResult on
        // the same callback.
        callback.sendObject(H5JSBridgeCallback.applySuccess());
    }


    /**
     * Takes back sSetLeftItems: it drops the custom views, sets the custom group to GONE so it
     * takes no space, and shows the default left group again.
     */
    @BridgeMethod
    public static void sResetLeftItems(final PageHost container, JSONObject params, final BridgeCallback callback) {
        final WebPageController.ToolbarViews titleViews = container.getPageControl().getWebPageController().getToolbarViews();
        titleViews.leftButtonGroup.removeAllViews();
        titleViews.leftButtonGroup.setVisibility(View.GONE);
        titleViews.normalLeftGroup.setVisibility(View.VISIBLE);
        callback.sendObject(H5JSBridgeCallback.applySuccess());
    }

    /**
     * Fills the fixed right-side slots from params.items. Every icon and text slot is first made
     * invisible, so slots this call does not use stay hidden. Each item uses the text slot at its
     * index when it has a title, otherwise the icon slot when it has an icon. The item count must
     * not exceed the length of the slot arrays it indexes.
     */
    @BridgeMethod
    public static void sSetRight(PageHost container, JSONObject params, BridgeCallback callback) {
        JSONArray jsonArray = params.optJSONArray("items");
        WebPageController.ToolbarViews titleViews = container.getPageControl().getWebPageController().getToolbarViews();
        for (int i = 0; i < titleViews.rightIcons.length; i++) {
            titleViews.rightIcons[i].setVisibility(View.INVISIBLE);
        }
        for (int i = 0; i < titleViews.rightTexts.length; i++) {
            titleViews.rightTexts[i].setVisibility(View.INVISIBLE);
        }
        int length = jsonArray.length();
        for (int i = 0; i < length; i++) {
            JSONObject jsonObject = jsonArray.optJSONObject(i);
            String title = jsonObject.optString("title");
            String color = jsonObject.optString("color");
            String iconUrl = jsonObject.optString("icon");
            // Slots are filled in reverse, while clicks still report the item order. With three
            // items, item 0 goes to slot 2 and item 2 to slot 0, and their taps send 0 and 2.
            int index = length - 1 - i;
            if (!TextUtils.isEmpty(title)) {
                titleViews.rightTexts[index].setText(title);
                // Without a color, the text keeps whatever colour that slot had before.
                if (!TextUtils.isEmpty(color)) {
                    titleViews.rightTexts[index].setTextColor(Color.parseColor(color));
                }
                final int finalI = i;
                titleViews.rightTexts[index].setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        callback.sendResult("sRightItemsClick",H5JSBridgeCallback.applySuccess(new H5IntegerResponse(finalI)));
                    }
                });
                titleViews.rightTexts[index].setVisibility(View.VISIBLE);
            } else {
                if (!TextUtils.isEmpty(iconUrl)) {
                    ImageLoader.loadObjectNoPlaceholder(titleViews.rightIcons[index], iconUrl);
                    titleViews.rightIcons[index].setVisibility(View.VISIBLE);
                    final int finalI = i;
                    titleViews.rightIcons[index].setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            callback.sendResult("sRightItemsClick",H5JSBridgeCallback.applySuccess(new H5IntegerResponse(finalI)));
                        }
                    });
                }
            }
        }
        callback.sendObject(H5JSBridgeCallback.applySuccess());
    }

    /**
     * Hides every right icon and text slot with GONE, so unlike the INVISIBLE reset in sSetRight,
     * the slots stop taking toolbar space.
     */
    @BridgeMethod
    public static void sHideRight(PageHost container, JSONObject params, BridgeCallback callback) {
        WebPageController.ToolbarViews titleViews = container.getPageControl().getWebPageController().getToolbarViews();
        for (int i = 0; i < titleViews.rightIcons.length; i++) {
            titleViews.rightIcons[i].setVisibility(View.GONE);
        }
        for (int i = 0; i < titleViews.rightTexts.length; i++) {
            titleViews.rightTexts[i].setVisibility(View.GONE);
        }
        callback.sendObject(H5JSBridgeCallback.applySuccess());
    }

    @BridgeMethod
    public static void sSetBgAlpha(PageHost container, JSONObject params, BridgeCallback callback) {
        // optDouble gives NaN when alpha is missing or not numeric, and that value is passed on
        // unchanged.
        float bgAlpha = (float) params.optDouble("alpha");
        container.getPageControl().getWebPageController().setToolbarAlpha(bgAlpha);
        callback.sendObject(H5JSBridgeCallback.applySuccess());
    }

    /**
     * Hides the toolbar for the URL the web view currently shows. It does nothing when the page
     * control or controller is absent.
     */
    @BridgeMethod
    public static void wHideToolbar(PageHost container, JSONObject params, BridgeCallback callback) {
        if (container.getPageControl() != null && container.getPageControl().getWebPageController() != null) {
            container.getPageControl().getWebPageController().hideToolbar(container.getWebView().getUrl());
        }
    }

    @BridgeMethod
    public static void wShowToolbar(PageHost container, JSONObject params, BridgeCallback callback) {
        container.getPageControl().getWebPageController().showToolbar();
    }

    /**
     * Manages the single right text button. The old click listener is cleared first, so an empty
     * text hides the button and also leaves it with no listener. Otherwise it sets the text and an
     * optional colour, and each tap sends the wRightButtonClick status while the page control
     * still has an activity.
     */
    @BridgeMethod
    public static void wSetRight(PageHost container, JSONObject params, BridgeCallback callback) {
        String text = params.optString("text");
        String textColor = params.optString("color");
        container.getPageControl().getWebPageController().getRightText().setOnClickListener(null);
        if (TextUtils.isEmpty(text)) {
            container.getPageControl().getWebPageController().hideRightText();
        } else {
            if (!TextUtils.isEmpty(textColor)) {
                container.getPageControl().getWebPageController().setRightTextColor(Color.parseColor(textColor));
            }
            container.getPageControl().getWebPageController().setRightText(text);
            container.getPageControl().getWebPageController().getRightText().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (container.getPageControl().getActivity() != null) {
                        callback.sendStatus("wRightButtonClick");
                    }
                }
            });
        }
        callback.sendObject(H5JSBridgeCallback.applySuccess());
    }


    /**
     * Stores a custom PageTheme for the current URL only when both color and bgColor are non-empty
     * and the controller exists. It replies success in every case, including when nothing was
     * stored.
     */
    @BridgeMethod
    public static void wSetTheme(final PageHost container, JSONObject params, final BridgeCallback callback) {
        String fontColor = params.optString("color");
        String bgColor = params.optString("bgColor");
        if (!TextUtils.isEmpty(bgColor) && !TextUtils.isEmpty(fontColor)) {
            if (container.getPageControl() != null && container.getPageControl().getWebPageController() != null) {
                String webViewUrl = container.getWebView().getUrl();
                PageTheme theme = new PageTheme(PageTheme.THEME_CUSTOM, Color.parseColor(bgColor), Color.parseColor(fontColor));
                container.getPageControl().getWebPageController().putTheme(webViewUrl, theme);
            }
        }
        callback.sendObject(H5JSBridgeCallback.applySuccess());
    }

    @Override
    public String moduleName() {
        return "titleBar";
    }

}
