/*
 * Drives a one-line banner inside a layout the caller supplies. A BannerViewBuilder collects
 * options, and attachTo builds the BannerView, which binds the child views and applies the icons
 * and background right away. Callers pass a record list to findValidRecord and hand the record it
 * picks to show. show sets the marquee text, tracks a display, and wires a click only for a linked
 * record. A click tracks, navigates through Router and, when closing is enabled, stores the
 * record's pcid in MarqueeCache and hides the banner, so findValidRecord skips that record
 * afterwards.
 */
package app.request;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

import com.beez.bayarlah.R;
import com.brisatix.rennevel.cache.MarqueeCache;
import com.brisatix.rennevel.service.model.Content;
import com.brisatix.rennevel.widget.marquee.MarqueeTextView;

import router.Router;
import app.util4.EventTracker;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 数据声明
 * 1.MarqueeTextView 内容显示
 * 2.View 本身背景
 */
public class BannerView {

    public View rootView;
    public Context context;
    public View rightLayout;
    public TextView previewText;
    public ImageView closeIcon;
    public MarqueeTextView contentView;
    public ImageView infoIcon;

    public BannerViewBuilder builder;
    public String fieldCode;

    /**
     * Needs builder.view to be set, as attachTo does. bindViews runs last because it reads the
     * context and builder resources assigned just above.
     */
    public BannerView(BannerViewBuilder builder) {
        this.builder = builder;
        this.rootView = builder.view;
        this.context = rootView.getContext();
        this.fieldCode = builder.fieldCode;
        bindViews(this.rootView);
    }

    /**
     * Tracking passes false here and true in show, which tells a click apart from a display. The
     * pcid is stored in MarqueeCache before the banner hides, so later findValidRecord calls skip
     * this record.
     */
    private void onItemClick(String title, String url, Content.Record record, View view) {
        if (builder.needTrack)
            EventTracker.trackPublicOpFieldEvent(fieldCode, title, url, record.getPcid(), false);
        Router
                .getInstance()
                .build(url)
                .navigate(context);
        if (builder.needClosed) {
            MarqueeCache
                    .getInstance()
                    .addContentPlaceHolderClosed(record.getPcid());
            rootView.setVisibility(View.GONE);
        }
    }

    public void hide() {
        rootView.setVisibility(View.GONE);
    }

    /**
     * Returns the first record whose window holds the current time, with the online date inclusive
     * and the offline date exclusive. When needClosed is set, records closed earlier are skipped.
     * Example: online 1000 and offline 2000 match at now 1000 and at now 1999, but not at now
     * 2000. Returns null for a null list or when nothing matches, and show turns null into a
     * hidden banner.
     */
    public Content.Record findValidRecord(List<Content.Record> records) {
        if (records != null) {
            Iterator<Content.Record> iterator = records.iterator();
            while (iterator.hasNext()) {
                Content.Record record = iterator.next();
                long now = System.currentTimeMillis();
                if (record.getOnline_date() <= now && now < record.getOffline_date()) {
                    if (builder.needClosed && MarqueeCache.getInstance().containsContentPlaceHolderClosed(record.getPcid())) {
                        continue;
                    }
                    return record;
                }
            }
        }
        return null;
    }

    /**
     * Final because the constructor calls it. Expects the layout to contain all five ids. The icon
     * and background resources come from the builder, so its setters must be called before
     * attachTo.
     */
    public final void bindViews(View view) {
        infoIcon = view.findViewById(R.id.iv_info);
        contentView = view.findViewById(R.id.mv_content);
        closeIcon = view.findViewById(R.id.iv_close);
        previewText = view.findViewById(R.id.tv_preview);
        rightLayout = view.findViewById(R.id.rl_right);
        closeIcon.setImageResource(builder.closeResId);
        view.setBackgroundColor(ContextCompat.getColor(context, builder.backgroundColor));
        infoIcon.setImageResource(builder.infoResId);
        infoIcon.setVisibility(View.VISIBLE);
    }

    /**
     * A title entry in the record's extra map overrides the record's own title, and that title is
     * used both for display and for tracking.
     */
    public void show(Content.Record record) {
        if (record != null) {
            String title = record.getTitle();
            Map<String, String> extra = record.getExtra();
            if (extra != null && extra.containsKey("title")) {
                title = extra.get("title");
            }
            contentView.setText(title);
            String jump_url = record.getJump_url();
            if (builder.needTrack)
                EventTracker.trackPublicOpFieldEvent(fieldCode, title, jump_url, record.getPcid(), true);
            // The arrow area, the preview text and the click listener appear only for a linked
            // record with a non-empty jump URL. Otherwise the listener is cleared, so a reused
            // banner does not keep an earlier record's click.
            if (record.is_linked() && !TextUtils.isEmpty(jump_url)) {
                rightLayout.setVisibility(View.VISIBLE);
                previewText.setVisibility(View.VISIBLE);
                // Copied into an effectively final local because title may be reassigned above,
                // and the lambda cannot capture a reassigned variable.
                String finalTitle = title;
                rootView.setOnClickListener(view -> onItemClick(finalTitle, jump_url, record, view));
            } else {
                rootView.setOnClickListener(null);
                rightLayout.setVisibility(View.GONE);
                previewText.setVisibility(View.GONE);
            }
            rootView.setVisibility(View.VISIBLE);
        } else {
            rootView.setVisibility(View.GONE);
        }
    }

    /**
     * Defaults are not closable, tracking on, and the library's background color and icons.
     * fieldCode stays null unless it is set, and it is passed to every tracking call.
     */
    public static class BannerViewBuilder {

        public boolean needClosed = false;
        public String fieldCode;
        public int backgroundColor = com.brisatix.rennevel.R.color.cfe;
        public int infoResId = com.brisatix.rennevel.R.mipmap.ic_warn_e99100;
        public int closeResId = com.brisatix.rennevel.R.mipmap.ic_arrow_e99100;
        public boolean needTrack = true;
        public View view;

        /**
         * Stores the view and builds the BannerView at once, so every other setter must come first
         * to take effect.
         */
        public BannerView attachTo(View view) {
            this.view = view;
            return new BannerView(this);
        }

        public BannerViewBuilder setBackgroundColor(@ColorRes int backgroundColor) {
            this.backgroundColor = backgroundColor;
            return this;
        }

        public BannerViewBuilder setCloseResId(@DrawableRes int closeResId) {
            this.closeResId = closeResId;
            return this;
        }

        public BannerViewBuilder setFieldCode(String filedCode) {
            this.fieldCode = filedCode;
            return this;
        }

        public BannerViewBuilder setInfoResId(@DrawableRes int infoResId) {
            this.infoResId = infoResId;
            return this;
        }

        public BannerViewBuilder setNeedClosed(boolean needClosed) {
            this.needClosed = needClosed;
            return this;
        }

        public BannerViewBuilder setNeedTrack(boolean needTrack) {
            this.needTrack = needTrack;
            return this;
        }
    }

}
