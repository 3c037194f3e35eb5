/*
 * Displays one urgent notice from a Marquee.MarqueeInfo as a non-cancelable popup with a rich-text
 * body in an X5WebView. setData stores the notice and the page key. When the notice is non-null,
 * it fills in the preview label, HTML body, title, body height, generated buttons and optional
 * close icon from the popup config. shouldShow suppresses a notice whose key MarqueeCache already
 * records and otherwise logs a display event. A tap on any button or on the close icon records the
 * key in MarqueeCache, logs a click with the page name, and dismisses, so that notice does not
 * appear again.
 */
package com.brisatix.rennevel.widget.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.dialog.SilentDialogHandle;
import router.Router;

import butterknife.BindView;

import com.brisatix.rennevel.R;
import com.brisatix.rennevel.cache.MarqueeCache;
import com.brisatix.rennevel.ui.domain.model.Marquee;
import com.brisatix.webview.view.X5WebView;

import java.util.List;

import app.resource.ScreenUtils;

import app.util4.EventTracker;
import app.util4.GradientUtil;

public class UrgentNoticeDialog extends SilentDialogHandle {

    public int reserved;
    /**
     * Set by setData and read by shouldShow and the click handlers; those handlers exist only when
     * this was non-null, since buttons and the close icon are built from it.
     */
    public Marquee.MarqueeInfo marqueeInfo;
    /**
     * Must be non-null whenever getPageName runs, because a switch on a null String throws
     * NullPointerException.
     */
    public String pageKey;

    @BindView(R.id.rl_title)
    public RelativeLayout rlTitle;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_preview)
    public TextView tvPreview;
    @BindView(R.id.iv_close_pop)
    public ImageView ivClose;

    @BindView(R.id.tv_content)
    public X5WebView tvContent;

    @BindView(R.id.ll_btn_container)
    public LinearLayout llBtnContainer;

    /**
     * pop_page_key 对应的页面名称:
     * pop_page_home  首页
     * pop_page_accountbook  账本页
     * pop_page_mine  我
     * pop_page_withdraw  提现页
     */
    public final String getPageName() {
        String pageName = "";
        switch (pageKey){
            case "pop_page_home":
                pageName="首页";
                break;
            case "pop_page_accountbook":
                pageName="账本页";
                break;
            case "pop_page_mine":
                pageName="我";
                break;
            case "pop_page_withdraw":
                pageName="提现页";
                break;
            // Unknown keys fall through to an empty page name rather than failing.
            default:
                break;
        }
        return pageName;
    }

    public UrgentNoticeDialog(Context context) {
        this(context, R.style.BrisatixDialog);
    }

    public UrgentNoticeDialog(Context context, int themeResId) {
        super(context, themeResId);
        initContentView();
    }

    public final void initContentView() {
        // Not cancelable, so Back does not close the notice; only a button or the close icon can,
        // and both record the notice as shown.
        getDialog().setCancelable(false);

        // Zoom, wide viewport and scrolling are all turned off so the HTML body stays fixed inside
        // the height set in showMarqueeInfo.
        tvContent.getSettings().setBuiltInZoomControls(false);
        tvContent.getSettings().setSupportZoom(false);
        tvContent.getSettings().setDisplayZoomControls(false);
        tvContent.getSettings().setUseWideViewPort(false);
        tvContent.setScrollContainer(false);
        tvContent.setVerticalScrollBarEnabled(false);
        tvContent.setHorizontalScrollBarEnabled(false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_urgent_notice_layout;
    }

    public void setData(Marquee.MarqueeInfo marqueeInfo,String pageKey) {
        this.marqueeInfo = marqueeInfo;
        this.pageKey = pageKey;
        // With a null notice nothing is drawn, and shouldShow skips both its cache check and its
        // tracking.
        if(this.marqueeInfo != null) {
            showMarqueeInfo();
        }
    }

    public final void showMarqueeInfo() {
        Marquee.MarqueeInfo.PopConfig popupConfig = marqueeInfo.getPopup_config();
        if(marqueeInfo.isPreview()) {
            tvPreview.setVisibility(View.VISIBLE);
        }

        String content = marqueeInfo.getRich_text();
        if(!TextUtils.isEmpty(content)) {
            // The rich text is loaded as inline HTML in UTF-8; empty rich text leaves the web view
            // untouched.
            tvContent.loadDataWithBaseURL("about:blank", content, "text/html", "utf-8", null);
        }

        // Without a popup config, the title, body height, buttons and close icon all keep their
        // layout defaults.
        if(popupConfig != null) {
            String title = popupConfig.getTitle();
            if(TextUtils.isEmpty(title)) {
                rlTitle.setVisibility(View.GONE);
            } else {
                tvTitle.setText(title);
                // A missing or malformed title_color leaves the title in its default colour.
                try {
                    tvTitle.setTextColor(Color.parseColor(popupConfig.getTitle_color()));
                } catch (Exception e) {
                    // keep the layout's title colour
                }
            }

            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)tvContent.getLayoutParams();

            // Sizes 0, 1 and 2 map to 220, 305 and 425 dp, and any other value falls back to 305.
            // Subtracting 148 gives body heights of 72, 157 and 277 dp before conversion to
            // pixels.
            int size = popupConfig.getSize();
            int dpCount = 305;
            if(size == 0) {
                dpCount = 220;
            } else if(size == 1){
                dpCount = 305;
            } else if(size == 2) {
                dpCount = 425;
            }
            params.height = ScreenUtils.dpToPxTruncated(context, dpCount - 148.0F);
            tvContent.setLayoutParams(params);

            // A positive button count builds buttons from the config list; if that list is null or
            // empty, the container stays visible with no children.
            if(popupConfig.getButton_num() > 0) {
                addButtons(popupConfig.getButton_config());
            } else {
                llBtnContainer.setVisibility(View.GONE);
            }

            // The close icon is wired only when the notice is closable and has a popup config.
            if(marqueeInfo.isClosable()) {
                ivClose.setVisibility(View.VISIBLE);
                ivClose.setOnClickListener(view -> onCloseClick(view));
            }
        }
    }

    public final void addButtons(List<Marquee.MarqueeInfo.BtnConfig> btnConfigs) {
        if(btnConfigs == null || btnConfigs.isEmpty()) {
            return;
        }

        for(Marquee.MarqueeInfo.BtnConfig b : btnConfigs) {
            TextView tvBtnConfig = new TextView(context);
            // Zero width with weight 1 splits the row equally among all buttons, each with 8 dp on
            // both sides.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
            layoutParams.weight = 1;
            layoutParams.leftMargin = ScreenUtils.dpToPxTruncated(context, 8);
            layoutParams.rightMargin = ScreenUtils.dpToPxTruncated(context, 8);
            tvBtnConfig.setLayoutParams(layoutParams);
            tvBtnConfig.setGravity(Gravity.CENTER);
            tvBtnConfig.setTypeface(tvBtnConfig.getTypeface(), Typeface.BOLD);
            // The view is added before setupButton, so a null config still leaves an empty,
            // unlabeled slot in the row.
            llBtnContainer.addView(tvBtnConfig);
            setupButton(b, tvBtnConfig);
        }
    }

    public final void setupButton(Marquee.MarqueeInfo.BtnConfig btnConfig, TextView tvBtnConfig) {
        if(btnConfig == null) {
            return;
        }
        tvBtnConfig.setText(btnConfig.getText());
        tvBtnConfig.setTextSize(18);
        try {
            // A missing or malformed colour falls back to R.color.c9b.
            tvBtnConfig.setTextColor(Color.parseColor(btnConfig.getColor()));
        } catch (Exception e) {
            tvBtnConfig.setTextColor(ContextCompat.getColor(context, R.color.c9b));
        }

        // Captured once here and passed to the click handler, where only type 1 navigates.
        int type = btnConfig.getType();

        String bgColor = btnConfig.getBg_color();
        if(bgColor != null) {
            bgColor = bgColor.toUpperCase();
            GradientDrawable bg = null;
            // Upper-casing first means "#ffffff" also matches. White becomes a transparent fill
            // with a 0.5 dp R.color.ccc outline; any other colour is passed to GradientUtil for
            // both ends.
            if("#FFFFFF".equals(bgColor) || "#FFFFFFFF".equals(bgColor)) {
                bg = GradientUtil.createHorizontalGradient(dialog.getContext(), 4, "#00000000", "#00000000");
                if(bg != null) {
                    bg.setStroke(ScreenUtils.dpToPxTruncated(dialog.getContext(), 0.5f), ContextCompat.getColor(context, R.color.ccc));
                }
            } else {
                bg = GradientUtil.createHorizontalGradient(dialog.getContext(), 4, bgColor, bgColor);
            }
            // A null drawable from GradientUtil leaves the default background, as does a null
            // bg_color.
            if (bg != null) tvBtnConfig.setBackground(bg);
        }
        tvBtnConfig.setOnClickListener(view -> onButtonClick(btnConfig, type, view));
    }

    @Override
    public boolean shouldShow() {
        // A notice already recorded as shown returns false before any tracking, so display events
        // are logged only for notices that can still appear.
        if(marqueeInfo != null && MarqueeCache.getInstance().containsUrgentNoticeShow(marqueeInfo.getKey())) {
            return false;
        }
        if(marqueeInfo != null){
            EventTracker.trackImNoticeDisplay(context, marqueeInfo.getPcid(), marqueeInfo.getTitle(), marqueeInfo.getJump_url(), getPageName(),marqueeInfo.getProductName());
        }
        return super.shouldShow();
    }

    private void onButtonClick(Marquee.MarqueeInfo.BtnConfig btnConfig, int type, View view) {
        String jumpUrl = btnConfig.getJump_url();
        // Only type 1 with a non-empty jump URL navigates; every button still records the notice
        // and logs the click before dismissing.
        if(type == 1 && !TextUtils.isEmpty(jumpUrl)) {
            Router.getInstance().build(jumpUrl).navigate(context);
        }
        MarqueeCache.getInstance().addUrgentNoticeShow(marqueeInfo.getKey());// 记录是否已经被弹过
        EventTracker.trackImNoticeClick(context, marqueeInfo.getPcid(), marqueeInfo.getTitle(), jumpUrl, getPageName(),btnConfig.getText(),marqueeInfo.getProductName());
        dismiss();
    }

    private void onCloseClick(View view) {
        MarqueeCache.getInstance().addUrgentNoticeShow(marqueeInfo.getKey());// 记录是否已经被弹过
        // The close tap logs the notice's own jump URL, with the fixed label 默认关闭 in place of a
        // button text.
        EventTracker.trackImNoticeClick(context, marqueeInfo.getPcid(), marqueeInfo.getTitle(), marqueeInfo.getJump_url(), getPageName(),"默认关闭",marqueeInfo.getProductName());
        dismiss();
    }
}
