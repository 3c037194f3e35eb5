/*
 * Lets a Weex JS page drive its native title bar and status bar through the host's page control.
 * It covers colors, theme, title text, icons, button rows, visibility and immersion. Each method
 * fetches the TitleBar or StatusBar from the WeexPageHost and applies map values in a fixed order,
 * so later steps override earlier ones. Clicks reach JS in two ways: callbacks registered on the
 * loader bridge under OnClickTbTitle, OnClickTbRight or OnClickBack, or a JSCallback kept alive
 * per left button. Right-side buttons can carry badges, driven by LiveData in MainActivity's badge
 * view model.
 */
package com.brisatix.rennevel.widget.weex.adapter;

import page.StatusBar;
import page.TitleBar;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.ColorUtils;
import androidx.lifecycle.Observer;

import app.glide.ImageLoader;
import app.page2.ToolbarController;
import app.resource.ResourceUtils;
import app.resource.ScreenUtils;
import app.util4.EventTracker;
import app.weex.container.WeexPageHost;

import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.IWXObject;
import com.brisatix.arch.controller.impl.AbstractCompactActivity;
import com.brisatix.rennevel.badge.BadgeManager;
import com.brisatix.rennevel.badge.BadgeViewCase;
import com.brisatix.rennevel.service.model.AccountBadge;
import com.brisatix.rennevel.ui.main.MainAccountBadgeViewModel;
import com.brisatix.rennevel.ui.main.MainActivity;
import com.brisatix.rennevel.widget.weex.DataBadge;
import com.brisatix.rennevel.widget.weex.WeexRenneVelFragment;
import com.brisatix.util.http.UrlUtil;
import com.brisatix.weex.model.WeexPageTheme;
import com.brisatix.weex.model.WeexResponse;

import io.reactivex.functions.Consumer;

import app.util5.ActivityStack;

import util.json.FastJsonUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * <li/>类名：WXNavibarAdapter<br/>
 * <li/>说明：通用导航栏Adapter
 */
public class WXNavibarAdapter implements IWXObject {

    /**
     * Direction codes for TitleBar setIcon and setTextWithColor; within this class only LEFT and
     * RIGHT are passed.
     */
    public static final int DIRECTION_TOP = 1;
    public static final int DIRECTION_LEFT = 2;
    public static final int DIRECTION_RIGHT = 3;
    public static final int DIRECTION_BOTTOM = 4;

    /**
     * Applies a full bar configuration from the JS map. Values are read with unchecked casts, so a
     * key holding another type throws ClassCastException. A boolean or int key that is present but
     * null throws on unboxing. Colors go through Color.parseColor, which throws
     * IllegalArgumentException on a malformed string.
     */
    @JSMethod
    public static void applyConfigure(WeexPageHost container, Map<String, Object> map, JSCallback jsCallback) {
        // A missing key yields null here, and the TextUtils.isEmpty checks below treat null and
        // empty strings alike.
        String bgColor = (String) map.get("bgColor");
        String titleColor = (String) map.get("titleColor");
        String title = (String) map.get("title");
        String leftIcon = (String) map.get("leftIcon");
        String rightIcon = (String) map.get("rightIcon");
        String rightText = (String) map.get("rightText");


        TitleBar titleBarControl = container.getPageControl().getTitleBar();
        StatusBar statusBar = container.getPageControl().getStatusBar();

        Activity activity = container.getPageControl().getActivity();
        // On MainActivity the status bar color is applied only while this fragment is the current
        // page, so a page that is not current cannot recolor the status bar. Other activities
        // always apply it. The cast requires the fragment on MainActivity to be a
        // WeexRenneVelFragment.
        if (map.containsKey("statusBarColor") && !(activity instanceof MainActivity && !((WeexRenneVelFragment) container.getPageControl().getFragment()).isReallyVisibleToUser())) {
            statusBar.setStatusBarColor(Color.parseColor((String) map.get("statusBarColor")));
        }
        // The animated flag only toggles the divider line under the bar.
        if (map.containsKey("animated")) {
            titleBarControl.setDividerVisible((boolean) map.get("animated"));
        }

        // Status 0 selects the dark theme and 1 the light one; any other number leaves the theme
        // as it was.
        if (map.containsKey("status")) {
            int status = (int) map.get("status");
            if (status == 0) {
                //dark
                titleBarControl.applyTheme(WeexPageTheme.getDark(container.getContext()));
            } else if (status == 1) {
                //light
                titleBarControl.applyTheme(WeexPageTheme.getLight(container.getContext()));
            }
        }

        // fontSize must arrive boxed as an Integer, or the cast fails.
        if(map.containsKey("fontSize")){
            titleBarControl.setTextSize((int)map.get("fontSize"));
        }

        // The full theme (THEME_CUSTOM) is used only when both colors are given and the activity is not
        // MainActivity. Otherwise each color is set on its own. This step runs after "status", so
        // explicit colors override the dark or light theme.
        if (!TextUtils.isEmpty(bgColor) && !TextUtils.isEmpty(titleColor) && !(activity instanceof MainActivity)) {
            titleBarControl.applyTheme(new WeexPageTheme(WeexPageTheme.THEME_CUSTOM
                    ,Color.parseColor(bgColor)
                    ,Color.parseColor(titleColor)));
        } else {
            if (!TextUtils.isEmpty(bgColor)) {
                titleBarControl.setBackgroundColor(Color.parseColor(bgColor));
            }

            if (!TextUtils.isEmpty(titleColor)) {
                titleBarControl.setTitleColor(Color.parseColor(titleColor));
            }
        }


        // naviAlpha is parsed from its string form, so a number or a numeric string both work, and
        // the same value is used as elevation. At 0 the background falls back to a fixed light
        // gray. Otherwise bgColor is blended from transparent black by alpha, and every channel,
        // not only alpha, is scaled. For example, alpha 0.5 with #FF0000 truncates to 0x7F7F0000.
        // Running after the color step, this overrides the background set there.
        if (map.containsKey("naviAlpha")) {
            float alpha = Float.parseFloat(String.valueOf(map.get("naviAlpha")));
            titleBarControl.setElevation(alpha);
            if (alpha == 0) {
                titleBarControl.setBackgroundColor(Color.parseColor("#f6f6f6"));
            } else if (!TextUtils.isEmpty(bgColor)) {
                titleBarControl.setBackgroundColor(ColorUtils.blendARGB(0, Color.parseColor(bgColor), alpha));
            }

        }


        // Only null is skipped, so an empty string still clears the title.
        if (title != null) {
            titleBarControl.setLeftText(title);
        }

        // Right text, unlike the title, is ignored when empty.
        if (!TextUtils.isEmpty(rightText)) {
            titleBarControl.setRightText(rightText);
        }

        // At most one icon is applied per call: when leftIcon is set, rightIcon is ignored. A URL
        // is loaded asynchronously and set when the drawable arrives; any other string is shown as
        // icon-font text.
        if (!TextUtils.isEmpty(leftIcon)) {
            if (UrlUtil.isUrl(leftIcon)) {
                //使用Url
                ImageLoader.loadDrawableRx(container.getContext(), leftIcon, new Consumer<Drawable>() {
                    @Override
                    public void accept(Drawable drawable) {
                        titleBarControl.setIcon(drawable, DIRECTION_LEFT);
                    }
                });
            } else {
                //使用iconFont
                titleBarControl.setTextWithColor(leftIcon, DIRECTION_LEFT);
            }
        } else if (!TextUtils.isEmpty(rightIcon)) {
            if (UrlUtil.isUrl(rightIcon)) {
                //使用Url
                ImageLoader.loadDrawableRx(container.getContext(), rightIcon, new Consumer<Drawable>() {
                    @Override
                    public void accept(Drawable drawable) {
                        titleBarControl.setIcon(drawable, DIRECTION_RIGHT);
                    }
                });
            } else {
                //使用iconFont
                titleBarControl.setTextWithColor(rightIcon, DIRECTION_RIGHT);
            }
        }


        // canClick sets back-control visibility. Only when it is true is jsCallback registered
        // under OnClickTbTitle.
        if (map.containsKey("canClick")) {
            boolean canClick = (boolean) map.get("canClick");
            titleBarControl.setBackVisible(canClick);
            if (canClick) {
                container.getWeexLoaderControl().getBridge().addCallback("OnClickTbTitle", jsCallback);
            }
        }

    }


    /**
     * Only asks the title bar to rotate its title icon; nothing is sent back through jsCallback.
     */
    @JSMethod
    public static void applyNaviResetIconAnimation(WeexPageHost container, JSCallback jsCallback) {
        TitleBar titleBarControl = container.getPageControl().getTitleBar();
        titleBarControl.rotateTitleIcon();
    }

    /**
     * A narrower form of applyConfigure touching title color, title text, one icon, divider, back
     * visibility and font size. fontSize is applied last here, after the divider and canClick
     * steps.
     */
    @JSMethod
    public static void applyNaviTitleView(WeexPageHost container, Map<String, Object> map, JSCallback jsCallback) {
        String titleColor = (String) map.get("titleColor");
        String title = (String) map.get("title");
        String leftIcon = (String) map.get("leftIcon");
        String rightIcon = (String) map.get("rightIcon");
        // Unlike in applyConfigure, animated is required: a missing key makes the unboxing throw
        // NullPointerException.
        boolean animated = (boolean) map.get("animated");

        TitleBar titleBarControl = container.getPageControl().getTitleBar();

        if (!TextUtils.isEmpty(titleColor)) {
            titleBarControl.setTitleColor(Color.parseColor(titleColor));
        }

        if (title != null) {
            titleBarControl.setLeftText(title);
        }

        if (!TextUtils.isEmpty(leftIcon)) {
            if (UrlUtil.isUrl(leftIcon)) {
                //使用Url
                ImageLoader.loadDrawableRx(container.getContext(), leftIcon, new Consumer<Drawable>() {
                    @Override
                    public void accept(Drawable drawable) {
                        titleBarControl.setIcon(drawable, DIRECTION_LEFT);
                    }
                });
            } else {
                //使用iconFont
                titleBarControl.setTextWithColor(leftIcon, DIRECTION_LEFT);
            }
        } else if (!TextUtils.isEmpty(rightIcon)) {
            if (UrlUtil.isUrl(rightIcon)) {
                //使用Url
                ImageLoader.loadDrawableRx(container.getContext(), rightIcon, new Consumer<Drawable>() {
                    @Override
                    public void accept(Drawable drawable) {
                        titleBarControl.setIcon(drawable, DIRECTION_RIGHT);
                    }
                });
            } else {
                //使用iconFont
                titleBarControl.setTextWithColor(rightIcon, DIRECTION_RIGHT);
            }
        }

        titleBarControl.setDividerVisible(animated);

        if (map.containsKey("canClick")) {
            boolean canClick = (boolean) map.get("canClick");
            titleBarControl.setBackVisible(canClick);
            if (canClick) {
                container.getWeexLoaderControl().getBridge().addCallback("OnClickTbTitle", jsCallback);
            }
        }
        if(map.containsKey("fontSize")){
            titleBarControl.setTextSize((int)map.get("fontSize"));
        }

    }

    /**
     * Sets only the bar background; the string must be a form Color.parseColor accepts, such as
     * #RRGGBB or #AARRGGBB.
     */
    @JSMethod
    public static void applyNavibarBarTint(WeexPageHost container, String hexstr) {
        container.getPageControl().getTitleBar().setBackgroundColor(Color.parseColor(hexstr));
    }

    /**
     * Replaces the bar's header with a row of buttons built from items. An item with a title
     * becomes a TextView, otherwise one with an icon becomes an ImageView. An item with neither
     * adds no view but still uses up its index. A click invokes jsCallback with the item's
     * position in items and keeps the callback alive, so it can fire on every click.
     */
    @JSMethod
    public static void applyNavibarLeftBtn(WeexPageHost container, Map<String, Object> map, JSCallback jsCallback) {
        Context context = container.getContext();
        TitleBar titleBarControl = container.getPageControl().getTitleBar();
        TitleBar.TitleBarViews views = titleBarControl.getViews();
        // items is required; a missing key throws NullPointerException at items.size().
        List<Map<String, Object>> items = (List<Map<String, Object>>) map.get("items");

        /**
         * 清空标题栏左边的Action并显示，同时隐藏原有头部
         */
        views.actionLayout.removeAllViews();
        // Clearing first keeps repeated calls from stacking buttons. The header becomes INVISIBLE
        // rather than GONE, so it keeps its layout space.
        views.actionLayout.setVisibility(View.VISIBLE);
        views.headerLayout.setVisibility(View.INVISIBLE);

        for (int i = 0; i < items.size(); i++) {
            Map<String, Object> itemMap = items.get(i);
            String title = (String) itemMap.get("title");
            String titleColor = (String) itemMap.get("color");
            String icon = (String) itemMap.get("icon");

            // Base paddings of 8dp and 2dp in pixels; the icon branch derives its own padding from
            // them.
            final int left = ScreenUtils.dipIntToPx(context, 8);
            final int right = ScreenUtils.dipIntToPx(context, 2);
            if (!TextUtils.isEmpty(title)) {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                TextView textView = new TextView(context);
                textView.setLayoutParams(layoutParams);
                textView.setPadding(left, 0, right, 0);

                // setTextSize(float) is read by the platform as sp, the same unit as the 16sp
                // default.
                if(itemMap.containsKey("fontSize")){
                    textView.setTextSize((int)itemMap.get("fontSize"));
                }else{
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                }

                textView.setText(title);
                if (!TextUtils.isEmpty(titleColor)) {
                    textView.setTextColor(Color.parseColor(titleColor));
                } else {
                    textView.setTextColor(Color.WHITE);
                }
                // The index is captured per item so each listener reports its own position.
                final int index = i;
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        jsCallback.invokeAndKeepAlive(WeexResponse.data(Collections.singletonMap("index", index)));
                    }
                });

                views.actionLayout.addView(textView);
            } else if (!TextUtils.isEmpty(icon)) {
                // A lone icon gets a fixed 41dp width; with several items each icon wraps its
                // content. Height is always 35dp.
                int w = items.size() == 1 ? ScreenUtils.dipIntToPx(context, 41) : LinearLayout.LayoutParams.WRAP_CONTENT;
                int h = ScreenUtils.dipIntToPx(context, 35);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(w, h);
                ImageView imageView = new ImageView(context);
                imageView.setLayoutParams(layoutParams);
                imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                //适配图标左右Padding
                int top = right * 5;
                int l = i == 0 ? left * 2 : left;
                int r = items.size() == 1 ? left * 2 : right;
                imageView.setPadding(l, top, r, top);
                final int index = i;
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        jsCallback.invokeAndKeepAlive(WeexResponse.data(Collections.singletonMap("index", index)));
                    }
                });

                views.actionLayout.addView(imageView);
                // A URL is loaded as is; any other name is resolved to a drawable resource id.
                ImageLoader.loadObjectNoPlaceholder(imageView,UrlUtil.isUrl(icon)?icon:ResourceUtils.getDrawableId(icon));
            }
        }
    }

    /**
     * Fills the toolbar's fixed right-side slots from items. The title bar must be a
     * ToolbarController, or the cast throws. Every icon and text slot is hidden first, so slots
     * this call does not fill disappear. Items beyond the slot count make the array index throw.
     * Badges go to the toolbar and jsCallback is registered under OnClickTbRight.
     */
    @JSMethod
    public static void applyNavibarRightBtn(WeexPageHost container, Map<String, Object> map, JSCallback jsCallback) {
        ToolbarController titleBarControl = (ToolbarController) container.getPageControl().getTitleBar();
        TitleBar.TitleBarViews views = titleBarControl.getViews();
        List<Map<String, Object>> items = (List<Map<String, Object>>) map.get("items");

        /**
         * 先隐藏所有的右边按钮，在显示
         */
        for (int i = 0; i < views.rightIcons.length; i++) {
            views.rightIcons[i].setVisibility(View.INVISIBLE);
        }
        for (int i = 0; i < views.rightTexts.length; i++) {
            views.rightTexts[i].setVisibility(View.INVISIBLE);
        }
        List<DataBadge> badges = new ArrayList<>(3);
        /**
         * Toolbar 右边按钮从右往左排列
         */
        for (int i = 0; i < items.size(); i++) {
            Map<String, Object> itemMap = items.get(i);
            String title = (String) itemMap.get("title");
            String titleColor = (String) itemMap.get("color");
            String icon = (String) itemMap.get("icon");
            DataBadge badge = null;
            if (itemMap.containsKey("badge")) {
                 // The badge value is converted to its string form and parsed by FastJson into a
                 // DataBadge. Items without one contribute null, which keeps list positions
                 // aligned and makes bindBadgeCase return at once.
                 badge = FastJsonUtils.parseObject(itemMap.get("badge").toString(), DataBadge.class);
            }
            // Item i goes to slot size-1-i, and inserting each badge at the front makes
            // badges.get(j) match slot j. With three items, item 0 lands in slot 2 and at list
            // index 2.
            int j = items.size() - 1 - i;
            //badges从左到右
            badges.add(0, badge);

            if (!TextUtils.isEmpty(title)) {
                views.rightTexts[j].setText(title);
                if (itemMap.containsKey("fontSize")) {
                    // Here fontSize and bold must arrive as Integer and Boolean for these casts.
                    views.rightTexts[j].setTextSize(((Integer) itemMap.get("fontSize")).intValue());
                }

                if (itemMap.containsKey("bold")) {
                    views.rightTexts[j].getPaint().setFakeBoldText(((Boolean) itemMap.get("bold")).booleanValue());
                }

                // An empty color or #D9AF5C in any letter case keeps the slot's current text
                // color; any other value is parsed and applied.
                if (TextUtils.isEmpty(titleColor)
                        || titleColor.equalsIgnoreCase("#D9AF5C")
                ) {

                } else {
                    views.rightTexts[j].setTextColor(Color.parseColor(titleColor));
                }
                views.rightTexts[j].setVisibility(View.VISIBLE);
                //添加View.个性化小红点需单独样式处理

                bindBadgeCase(container, views.rightTexts[j], badge);

            } else if (!TextUtils.isEmpty(icon)) {
                ImageLoader.loadObjectNoPlaceholder(views.rightIcons[j],UrlUtil.isUrl(icon)?icon:ResourceUtils.getDrawableId(icon));
                views.rightIcons[j].setVisibility(View.VISIBLE);
                bindBadgeCase(container, views.rightIcons[j], badge);
            }
        }

        // The list is passed even when every entry is null.
        titleBarControl.setBadges(badges);
        container.getWeexLoaderControl().getBridge().addCallback("OnClickTbRight", jsCallback);
    }


    @JSMethod
    public static void applyNavibarTint(WeexPageHost container, String hexstr) {
        container.getPageControl().getTitleBar().setTitleColor(Color.parseColor(hexstr));
    }

    @JSMethod
    public static void applyNavibarTitle(WeexPageHost container, String title) {
        container.getPageControl().getTitleBar().setLeftText(title);
    }

    @JSMethod
    public static void applyStatusBarStyle(WeexPageHost container, int darkContent) {
        // darkContent 1 selects THEME_WHITE; any other value selects THEME_DARK.
        container.getPageControl().getTitleBar().applyTheme(darkContent == 1 ? new WeexPageTheme(WeexPageTheme.THEME_WHITE) : new WeexPageTheme(WeexPageTheme.THEME_DARK));
    }

    /**
     * 绑定个性化小红点
     *
     * @param container 容器
     * @param view      个性化小红点需要添加的View.
     * @param dataBadge 小红点样式原数据
     */
    private static void bindBadgeCase(WeexPageHost container, View view, DataBadge dataBadge) {
        // A null badge means the item had no badge key, so nothing is bound.
        if (dataBadge == null) {
            return;
        }
        // Badge state is held in MainActivity's view model; without MainActivity in the stack
        // nothing is bound.
        AbstractCompactActivity activity = (MainActivity) ActivityStack.getInstance().findActivity(MainActivity.class);
        if (activity == null) {
            return;
        }
        MainAccountBadgeViewModel viewModel = activity.getViewModelProvider().get(MainAccountBadgeViewModel.class);
        // Observers are owned by the Weex page's activity, so LiveData drops them when that
        // activity is destroyed.
        AppCompatActivity pActivity = (AppCompatActivity) container.getActivityCompact();
        // Untracked badges observe their view-case LiveData directly. Other badges first observe
        // the AccountBadge LiveData and subscribe to the view case only when an account badge
        // arrives.
        if (viewModel.isBadgeUntracked(dataBadge.getCode())) {
            /*
             * 不是本地追踪属性
             */
            viewModel.getBadgeStateLiveData(dataBadge.getCode()).removeObservers(pActivity);
            // The removal just above leaves at most one observer per code for this owner, so
            // repeated right-button calls do not pile up observers.
            viewModel.getBadgeStateLiveData(dataBadge.getCode())
                    .observe(pActivity, new Observer<BadgeViewCase>() {
                        @Override
                        public void onChanged(@Nullable BadgeViewCase badgeViewCase) {
                            fillBadgeViewCase(badgeViewCase, view, dataBadge, viewModel);
                        }
                    });
            // Away from MainActivity, the current view case is built by BadgeManager and posted.
            // The observer then fires and the badge shows without waiting for another update.
            // postValue delivers later on the main thread.
            if (!(ActivityStack.getInstance().getTopActivity() instanceof MainActivity)) {
                // 不是首页时主动设置一次小红点状态
                viewModel.getBadgeStateLiveData(dataBadge.getCode()).postValue(BadgeManager.createViewCase(dataBadge.getCode()));
            }
            return;
        }
        // Same removal as above, applied to the account-badge LiveData.
        viewModel.getBadgeLiveData(dataBadge.getCode()).removeObservers(pActivity);
        viewModel.getBadgeLiveData(dataBadge.getCode()).observe(pActivity, new Observer<AccountBadge>() {
            @Override
            public void onChanged(@Nullable AccountBadge accountBadge) {
                // A null AccountBadge is ignored. Each non-null one rebinds the view-case observer
                // for its own code, again dropping this owner's earlier observers.
                if (accountBadge != null) {
                    viewModel.getBadgeStateLiveData(accountBadge.getCode()).removeObservers(pActivity);
                    viewModel.getBadgeStateLiveData(accountBadge.getCode())
                            .observe(pActivity, new Observer<BadgeViewCase>() {
                                @Override
                                public void onChanged(@Nullable BadgeViewCase badgeViewCase) {
                                    fillBadgeViewCase(badgeViewCase, view, dataBadge, viewModel);
                                }
                            });
                }
            }
        });
    }

    private static void fillBadgeViewCase(@Nullable BadgeViewCase badgeViewCase, View originView, DataBadge dataBadge,
                                          MainAccountBadgeViewModel viewModel) {
        // A null view case shows nothing.
        if (badgeViewCase == null) {
            return;
        }
        Context context = originView.getContext();
        Point offset = new Point();

        // Position 1 moves right by offset.x + 8dp, and position 5 moves left by 8dp + offset.x.
        // For both, y is converted from dp. For example, position 1 with x 4 gives 12dp.
        // Position 0 shifts by (-6,-2)dp when showType is 1, otherwise by (-8,-8)dp. Any other
        // position uses no offset. A badge without an offset counts as (0,0).
        int offsetX = dataBadge.getOffset() != null ? dataBadge.getOffset().getX() : 0;
        int offsetY = dataBadge.getOffset() != null ? dataBadge.getOffset().getY() : 0;
        switch (dataBadge.getPosition()) {
            case 1: {
                offset.x = ScreenUtils.dipIntToPx(context, offsetX + 8);
                offset.y = ScreenUtils.dipIntToPx(context, offsetY);
            }
            break;
            case 5: {
                offset.x = ScreenUtils.dipIntToPx(context, -8 - offsetX);
                offset.y = ScreenUtils.dipIntToPx(context, offsetY);
            }
            break;
            case 0: {
                if (badgeViewCase.getShowType() == 1) {
                    offset.x = ScreenUtils.dipIntToPx(context, offsetX - 6);
                    offset.y = ScreenUtils.dipIntToPx(context, offsetY - 2);
                } else {
                    offset.x = ScreenUtils.dipIntToPx(context, offsetX - 8);
                    offset.y = ScreenUtils.dipIntToPx(context, offsetY - 8);
                }
            }
            break;
            default:
        }
        // An existing badge view is removed before attaching, so each LiveData update moves one
        // badge instead of adding another.
        if (badgeViewCase.getBadgeView() != null) {
            badgeViewCase.remove();
        }
        badgeViewCase.attach(originView, dataBadge.getPosition(), offset);
        badgeViewCase.show();
        // Each display reaching this point is reported to EventTracker, with the badge looked up
        // by its code.
        EventTracker.trackRedSpotDisplay(viewModel.findBadgeByCode(badgeViewCase.getCode()));
    }

    /**
     * 禁用物理返回键，由JS处理返回事件
     */
    @JSMethod
    public static void forbidSystemBack(WeexPageHost container, JSCallback jsCallback) {
        container.getWeexLoaderControl().getBridge().addCallback("OnClickBack", jsCallback);
    }

    @JSMethod
    public static void hide(WeexPageHost container, String hide) {
        TitleBar titleBar = container.getPageControl().getTitleBar();
        // Boolean.parseBoolean is true only for the text "true" in any case, so null or any other
        // string shows the bar.
        if (Boolean.parseBoolean(hide)) {
            titleBar.hide();
        } else {
            titleBar.show();
        }
    }

    /**
     * @param map isImmersion：是否沉浸式；isDarkFont：状态栏字体黑色是true，白色是false
     */
    @JSMethod
    public static void setImmersion(WeexPageHost container, Map<String, Object> map) {
        // isImmersion is required and unboxed, so a missing key throws, while isDarkFont defaults
        // to true. The same immersion flag feeds both the status bar style and the title bar's
        // setVisible.
        boolean immersion = (boolean) map.get("isImmersion");
        boolean isDarkFont = true;
        if(map.containsKey("isDarkFont")){
            isDarkFont = (boolean) map.get("isDarkFont");
        }
        container.getPageControl().getStatusBar().setStyle(immersion, isDarkFont);
        container.getPageControl().getTitleBar().setVisible(immersion);
    }

}
