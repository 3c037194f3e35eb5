/*
 * Builds a full-screen black overlay at runtime and adds it on top of a container or the window's
 * decor view. The overlay holds a ViewPager of zoomable pages, a page counter and an optional
 * download button. Setters only store settings and return this for chaining; show reads them all.
 * show creates root, pager and backCallback, which dismiss needs later. dismiss marks the viewer
 * destroyed at once, then removes the overlay and calls the destroyed listener after exitDelay.
 * The inner adapter builds pages lazily and tags each one with its position, so the download
 * button can find the current page.
 */
package com.brisatix.photoviewer;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.brisatix.photoviewer.photoview.PhotoView;

import java.util.ArrayList;
import java.util.List;

import photolisteners.DownloadListener;
import photolisteners.LongPressListener;

/**
 * Shows urls full screen over a container of the current screen, one page each, starting at
 * current. The images are loaded by the given loader. A tap or back closes the viewer after the
 * exit delay; created and destroyed listeners bracket its life.
 */
public class PhotoViewer {

    public interface OnCreatedListener {
        void onCreated();
    }

    public interface OnDestroyListener {
        void onDestroy();
    }

    public interface PhotoLoader {
        void load(@NonNull ImageView imageView, @NonNull String url);
    }

    /** The loader under the name that the ws media module gives it. */
    public interface PhotoImageLoader extends PhotoLoader {
        /**
         * Loaders written against this method still work where the viewer calls load, through the
         * default below.
         */
        void loadImage(@NonNull ImageView imageView, @NonNull String url);

        @Override
        default void load(@NonNull ImageView imageView, @NonNull String url) {
            loadImage(imageView, url);
        }
    }

    /**
     * Never null, because setUrls swaps null for an empty list. The list given is kept, not
     * copied, and the adapter reads it for the page count and each page's url.
     */
    private List<String> urls = new ArrayList<>();
    private ViewGroup container;
    /**
     * Start page exactly as given; show clamps it into the list.
     */
    private int current;
    private boolean showIndicator;
    private String progressBarColor;
    private OnCreatedListener onCreatedListener;
    private OnDestroyListener onDestroyListener;
    private PhotoLoader imageLoader;
    private LongPressListener onLongPressListener;
    private DownloadListener onDownloadListener;
    /**
     * Milliseconds dismiss waits before taking the overlay off. Zero still defers the removal to a
     * posted message.
     */
    private long exitDelay;

    /**
     * Set by show and null until then; dismiss uses this to do nothing when the viewer was never
     * shown.
     */
    private FrameLayout root;
    private ViewPager pager;
    private OnBackPressedCallback backCallback;
    /**
     * True from the first dismiss on, before the delayed removal has run; it stops a second
     * dismiss.
     */
    private boolean destroyed;

    public PhotoViewer setUrls(List<String> urls) {
        this.urls = urls == null ? new ArrayList<String>() : urls;
        return this;
    }

    public PhotoViewer setContainer(ViewGroup container) {
        this.container = container;
        return this;
    }

    public PhotoViewer setCurrent(int current) {
        this.current = current;
        return this;
    }

    public PhotoViewer setShowIndicator(boolean showIndicator) {
        this.showIndicator = showIndicator;
        return this;
    }

    public PhotoViewer setProgressBarColor(String progressBarColor) {
        this.progressBarColor = progressBarColor;
        return this;
    }

    public PhotoViewer setOnCreatedListener(OnCreatedListener onCreatedListener) {
        this.onCreatedListener = onCreatedListener;
        return this;
    }

    public PhotoViewer setOnDestroyListener(OnDestroyListener onDestroyListener) {
        this.onDestroyListener = onDestroyListener;
        return this;
    }

    public PhotoViewer setImageLoader(PhotoLoader imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    // The same settings under the names that the ws media module (WSMediaModule.previewImage) calls.
    public PhotoViewer setImageList(List<String> urls) {
        return setUrls(urls);
    }

    public PhotoViewer setParentView(ViewGroup container) {
        return setContainer(container);
    }

    public PhotoViewer setCurrentPosition(int current) {
        return setCurrent(current);
    }

    public PhotoViewer setAnimDuration(long duration) {
        return setExitDelay(duration);
    }

    public PhotoViewer setLongClickListener(photo.PhotoLongClickListener listener) {
        // Adapts the media module's listener through its onLongClick method, which must accept the
        // ImageView and url that LongPressListener.onLongPress passes.
        return setOnLongPressListener(listener::onLongClick);
    }

    public PhotoViewer setOnLongPressListener(LongPressListener onLongPressListener) {
        this.onLongPressListener = onLongPressListener;
        return this;
    }

    public PhotoViewer setOnDownloadListener(DownloadListener onDownloadListener) {
        this.onDownloadListener = onDownloadListener;
        return this;
    }

    public PhotoViewer setExitDelay(long exitDelay) {
        this.exitDelay = exitDelay;
        return this;
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    public void show(AppCompatActivity activity) {
        // With no container, the overlay covers the whole window, decor view included.
        ViewGroup parent = container != null ? container : (ViewGroup) activity.getWindow().getDecorView();
        root = new FrameLayout(activity);
        root.setBackgroundColor(Color.BLACK);
        // Clickable, so touches on the black background are taken by the overlay and do not reach
        // views beneath it.
        root.setClickable(true);
        pager = new ViewPager(activity);
        root.addView(pager, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        final TextView indicator = new TextView(activity);
        indicator.setTextColor(Color.WHITE);
        // A counter for a single page adds nothing, so it shows only with two or more urls.
        indicator.setVisibility(showIndicator && urls.size() > 1 ? View.VISIBLE : View.GONE);
        FrameLayout.LayoutParams indicatorParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        // dp turns density-independent sizes into pixels; for example, 32 at density 2.0 gives 64
        // px.
        indicatorParams.bottomMargin = dp(activity, 32);
        root.addView(indicator, indicatorParams);

        if (onDownloadListener != null) {
            TextView download = new TextView(activity);
            download.setText("下载");
            download.setTextColor(Color.WHITE);
            int padding = dp(activity, 12);
            download.setPadding(padding, padding, padding, padding);
            download.setOnClickListener(v -> {
                // instantiateItem tags each page with its Integer position, and findViewWithTag
                // compares with equals. This finds the current page as long as the pager still
                // holds it.
                View page = pager.findViewWithTag(pager.getCurrentItem());
                if (page != null) {
                    // The ImageView is the page's PhotoView, found by the tag set on it in
                    // instantiateItem.
                    onDownloadListener.onDownload((ImageView) page.findViewWithTag("photo"), urls.get(pager.getCurrentItem()));
                }
            });
            FrameLayout.LayoutParams downloadParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END);
            downloadParams.bottomMargin = dp(activity, 20);
            root.addView(download, downloadParams);
        }

        pager.setAdapter(new PhotoPagerAdapter());
        // Keeps the counter text in step as the user swipes; positions start at zero, hence the
        // plus one.
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                indicator.setText((position + 1) + "/" + urls.size());
            }
        });
        // Clamps the start page into the list. With current 7 and 3 urls this gives 2, and the
        // counter reads 3/3. An empty list gives min(7, -1) = -1, which max raises to 0.
        int start = Math.max(0, Math.min(current, urls.size() - 1));
        pager.setCurrentItem(start, false);
        // Also set directly, because starting on page 0 is no page change and the listener would
        // not fire.
        indicator.setText((start + 1) + "/" + urls.size());

        // Added as the parent's last child, so it draws over the parent's other children.
        parent.addView(root, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Enabled from the start, so back closes the viewer instead of the activity while the
        // viewer is shown. Passing the activity as owner ties the callback to the activity's
        // lifecycle.
        backCallback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                dismiss();
            }
        };
        activity.getOnBackPressedDispatcher().addCallback(activity, backCallback);
        if (onCreatedListener != null) {
            onCreatedListener.onCreated();
        }
    }

    /**
     * Removes the viewer after the exit delay and tells the destroyed listener. Later calls do
     * nothing.
     */
    public void dismiss() {
        // root is null when show never ran. The destroyed check stops a second call from removing
        // the overlay twice or calling the listener twice.
        if (destroyed || root == null) {
            return;
        }
        destroyed = true;
        // Removed at once, so during the exit delay back goes to the activity's next handler.
        backCallback.remove();
        // Captured in a local, so the posted task removes this overlay even if root is replaced
        // later.
        final FrameLayout view = root;
        view.postDelayed(() -> {
            // The parent check lets the task skip an overlay that is no longer attached.
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            if (onDestroyListener != null) {
                onDestroyListener.onDestroy();
            }
        }, exitDelay);
    }

    private static int dp(AppCompatActivity activity, int value) {
        // Rounds to the nearest pixel; for example, 12 dp at density 1.5 is 18 px.
        return Math.round(value * activity.getResources().getDisplayMetrics().density);
    }

    /**
     * Builds each page on demand: a FrameLayout holding the PhotoView and a centred spinner, with
     * the loader called last.
     */
    private class PhotoPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return urls.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // instantiateItem returns the page view itself as its key, so the key and the view are
            // the same object.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup pagerView, int position) {
            FrameLayout page = new FrameLayout(pagerView.getContext());
            // The boxed Integer position that the download button matches with findViewWithTag.
            page.setTag(position);
            final ProgressBar progress = new ProgressBar(pagerView.getContext());
            if (!TextUtils.isEmpty(progressBarColor)) {
                try {
                    // mutate gives this spinner its own drawable state, so the tint does not
                    // spread to other progress bars sharing the same drawable; wrapping lets
                    // DrawableCompat tint it.
                    Drawable drawable = DrawableCompat.wrap(progress.getIndeterminateDrawable().mutate());
                    DrawableCompat.setTint(drawable, Color.parseColor(progressBarColor));
                    progress.setIndeterminateDrawable(drawable);
                } catch (IllegalArgumentException ignored) {
                    // not a colour: the default one stays
                }
            }
            // the spinner shows until the loader sets an image
            PhotoView photo = new PhotoView(pagerView.getContext()) {
                @Override
                public void setImageDrawable(Drawable drawable) {
                    super.setImageDrawable(drawable);
                    // A null drawable leaves the spinner showing.
                    if (drawable != null) {
                        progress.setVisibility(View.GONE);
                    }
                }
            };
            photo.setTag("photo");
            final String url = urls.get(position);
            photo.setOnClickListener(v -> dismiss());
            // Returning true marks the long click as handled, so it is not followed by a click
            // that would call dismiss.
            photo.setOnLongClickListener(v -> {
                if (onLongPressListener != null) {
                    onLongPressListener.onLongPress((ImageView) v, url);
                }
                return true;
            });
            page.addView(photo, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            page.addView(progress, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            pagerView.addView(page);
            // A null url gets no load call, so its page keeps the spinner.
            if (imageLoader != null && url != null) {
                imageLoader.load(photo, url);
            }
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup pagerView, int position, @NonNull Object object) {
            // Drops pages the pager no longer keeps near the current one; instantiateItem rebuilds
            // them when the user swipes back.
            pagerView.removeView((View) object);
        }
    }
}
