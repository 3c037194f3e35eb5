/*
 * Shows one notice strip inside a FrameLayout, built from an inflated layout. showMarquee takes
 * the first notice that is not in the cache's dismissed keys and whose online/offline window holds
 * the current time. It then sets the icon, the close or arrow button, the click handling, the text
 * and the page style, stores the notice in shownInfo, and reports through the callback whether the
 * strip is shown. dismissForPcid hides the strip when the stored notice matches a pcid.
 * showUrgentPopup separately queues a forced popup dialog for page code "0". Page codes "0" to "3"
 * are turned into page names for event tracking.
 */
package com.brisatix.rennevel.widget.marquee;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brisatix.rennevel.R;
import com.brisatix.rennevel.cache.MarqueeCache;
import com.brisatix.rennevel.ui.domain.model.Marquee.MarqueeInfo;
import com.brisatix.rennevel.ui.domain.usecase.ShowMarqueeUseCase;
import com.brisatix.rennevel.widget.dialog.UrgentNoticeDialog;

import app.glide.ImageLoader;

import java.util.List;

import app.network.UseCase;

import app.util4.EventTracker;

import router.Router;

import logging.Logger;

import popup.PopupManager;

public class MarqueeView extends FrameLayout {

    public ImageView iconView;
    public ImageView closeView;
    public MarqueeTextView contentView;

    public View container;

    public MarqueeInfo shownInfo;

    public MarqueeView(@NonNull Context context) {
        this(context, null);
    }

    public MarqueeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MarqueeView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Must come before initViews, which inflates the layout with this.context.
        this.context = context;
        initViews();
    }

    /**
     * Static bridge so the anonymous click listeners in showMarquee can reach toPageName for
     * tracking.
     */
    public static String resolvePageName(MarqueeView view, String pageInfo) {
        return view.toPageName(pageInfo);
    }

    /**
     * Both ends are inclusive: with online 1000, offline 2000 and now 2000 it returns true. The
     * times are compared with System.currentTimeMillis, so they must be epoch milliseconds.
     */
    public final boolean isInValidPeriod(MarqueeInfo info) {
        long nowTime = System.currentTimeMillis();
        long onlineTime = info.getOnline_time();
        long offlineTime = info.getOffline_time();
        return nowTime >= onlineTime && nowTime <= offlineTime;
    }

    public Context context;

    /**
     * TextUtils.equals accepts nulls. Clearing shownInfo makes a repeat call with the same pcid do
     * nothing.
     */
    public void dismissForPcid(String pcid) {
        if (this.shownInfo != null && TextUtils.equals(pcid, this.shownInfo.getPcid())) {
            if (getVisibility() == View.VISIBLE) {
                this.setVisibility(View.GONE);
            }
            this.shownInfo = null;
        }
    }

    public final void initViews() {
        // The layout is inflated without a parent and then added as this view's child, so the
        // container and child views come from that inflated root.
        View root = inflate(this.context, R.layout.marquee_layout, null);
        container = root.findViewById(R.id.ll_container);
        iconView = root.findViewById(R.id.iv_info);
        closeView = root.findViewById(R.id.iv_close);
        contentView = root.findViewById(R.id.mv_content);
        addView(root);
    }

    /**
     * A preview notice gets the preview color whatever the page. Otherwise only page "0" gets the
     * light background and dark text, and every other code, including unknown ones, gets the
     * default background. pageInfo must be non-null, because switching on a null String throws.
     */
    public final void applyStyle(MarqueeInfo info, String pageInfo) {
        if (info.isPreview()) {
            setContainerColor(R.color.ce8);
        } else {
            switch (pageInfo) {
                case "0":
                    setContainerColor(R.color.cfffbe8);
                    contentView.setTextColor(Color.parseColor("#323233"));
                    break;
                case "1":
                case "2":
                case "3":
                default:
                    setContainerColor(R.color.cfe);
                    break;
            }
        }
    }

    private void setContainerColor(int color) {
        container.setBackgroundResource(color);
    }

    private void setMarqueeEnable(boolean enabled) {
        contentView.setMarqyee(enabled);
    }

    public void showMarquee(List<MarqueeInfo> dataSource, String pageInfo, UseCase.UseCaseCallback<ShowMarqueeUseCase.ShowMarqueeResponse> callback) {
        MarqueeInfo info = null;
        // 取第一条未被关闭且在有效期内的公告
        List<String> dismiss = MarqueeCache.getInstance().getMarqueeShowed();
        // With no dismissed keys, the first item in its valid period is taken.
        if (dismiss != null && dismiss.size() > 0) {
            // Example: for notices A, B and C where A's key was dismissed and B is outside its
            // window, C is chosen.
            for (int i = 0; i < dataSource.size(); i++) {
                if (!dismiss.contains(dataSource.get(i).getKey()) && isInValidPeriod(dataSource.get(i))) {
                    info = dataSource.get(i);
                    break;
                }
            }
        } else {
            for (int i = 0; i < dataSource.size(); i++) {
                if (isInValidPeriod(dataSource.get(i))) {
                    info = dataSource.get(i);
                    break;
                }
            }
        }
        // No notice qualifies, so the caller is told nothing is shown and the strip is hidden.
        if (info == null) {
            callback.onSuccess(new ShowMarqueeUseCase.ShowMarqueeResponse(false));
            setVisibility(View.GONE);
        } else {
            if (!isInValidPeriod(info)) {
                callback.onSuccess(new ShowMarqueeUseCase.ShowMarqueeResponse(false));
                setVisibility(View.GONE);
                return;
            }

            setMarqueeEnable(true);

            if (info.isIcon_required()) {
                ImageLoader.loadImage(iconView, info.getIcon_img());
                iconView.setVisibility(View.VISIBLE);
            } else {
                iconView.setVisibility(View.GONE);
            }

            // Final copy for the anonymous listeners below to capture.
            final MarqueeInfo target = info;
            // A closable notice shows a close icon. Clicking it hides the strip and stores the key
            // in the dismissed list, so later showMarquee calls skip this notice. The click is
            // tracked with action 1, and the content's old click listener is removed.
            if (info.isClosable()) {
                closeView.setVisibility(View.VISIBLE);
                closeView.setImageResource(R.mipmap.ic_close_me);
                closeView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        callback.onSuccess(new ShowMarqueeUseCase.ShowMarqueeResponse(false));
                        MarqueeView.this.setVisibility(View.GONE);
                        MarqueeCache.getInstance().addMarqueeShowed(target.getKey());
                        EventTracker.trackImStripClick(MarqueeView.this.getContext(), target.getPcid(), target.getTitle(), target.getJump_url(), 1, resolvePageName(MarqueeView.this, pageInfo));
                    }
                });
                contentView.setOnClickListener(null);
            } else {
                // A linked notice with a URL shows an arrow, and both the arrow and the text
                // navigate to it. Each click stores the key in the urgent-notice set, which stops
                // showUrgentPopup from popping up this notice later, and is tracked with action 0.
                // The strip stays visible.
                if (info.isLinked() && !TextUtils.isEmpty(info.getJump_url())) {
                    closeView.setVisibility(View.VISIBLE);
                    closeView.setImageResource(R.mipmap.arrow_right_d3b169);
                    closeView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Router.getInstance().build(target.getJump_url()).navigate();
                            MarqueeCache.getInstance().addUrgentNoticeShow(target.getKey());
                            EventTracker.trackImStripClick(MarqueeView.this.getContext(), target.getPcid(), target.getTitle(), target.getJump_url(), 0, resolvePageName(MarqueeView.this, pageInfo));
                        }
                    });
                    contentView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Router.getInstance().build(target.getJump_url()).navigate();
                            MarqueeCache.getInstance().addUrgentNoticeShow(target.getKey());
                            EventTracker.trackImStripClick(MarqueeView.this.getContext(), target.getPcid(), target.getTitle(), target.getJump_url(), 0, resolvePageName(MarqueeView.this, pageInfo));
                        }
                    });
                } else {
                    // Clears listeners left by a notice shown earlier in this reused view, so a
                    // plain notice does not react to clicks.
                    contentView.setOnClickListener(null);
                    closeView.setOnClickListener(null);
                    closeView.setVisibility(View.GONE);
                }
            }
            // A null or empty title leaves the strip blank instead of showing the previous
            // notice's text.
            if (!TextUtils.isEmpty(info.getTitle())) {
                contentView.setText(info.getTitle());
            } else {
                contentView.setText("");
            }

            this.applyStyle(info, pageInfo);

            // Stored so dismissForPcid can later match and hide this notice.
            this.shownInfo = info;
            callback.onSuccess(new ShowMarqueeUseCase.ShowMarqueeResponse(true));
            setVisibility(View.VISIBLE);
            EventTracker.trackImStripDisplay(getContext(), info.getPcid(), info.getTitle(), info.getJump_url(), toPageName(pageInfo));
        }
    }

    /**
     * Works independently of showMarquee. A dialog is queued only when the notice forces a popup,
     * its key is not yet in the urgent-notice set, and type is "0"; the dialog is registered under
     * "pop_page_home". Any other type does nothing, and a null type throws.
     */
    public final void showUrgentPopup(MarqueeInfo info, String type) {
        //强制弹窗只用于首页
        if (info.isForce_popup() && !MarqueeCache.getInstance().containsUrgentNoticeShow(info.getKey())) {
            Logger.d("Marquee view show urgent notice");
            switch (type) {
                case "0":
                UrgentNoticeDialog dialog = new UrgentNoticeDialog(context);
                dialog.setData(info, "pop_page_home");
                PopupManager.getInstance().addPopup("pop_page_home", dialog, true);
                    break;
                case "1":
                case "2":
                default:
                case "3":
                    break;
            }
        }
    }

    /**
     * Maps "0" to the home page, "1" to the ledger page, "2" to the "me" page and "3" to the
     * withdrawal page, as the tracking calls expect. Any other code gives an empty string, and
     * null throws.
     */
    public final String toPageName(String string) {
        String pageName;
        switch (string) {
            case "0":
                pageName = "首页";
                break;
            case "1":
                pageName = "账本页";
                break;
            case "3":
                pageName = "提现页";
                break;
            case "2":
                pageName = "我";
                break;
            default:
                pageName = "";
                break;
        }
        return pageName;
    }
}
