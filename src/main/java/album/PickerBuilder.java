/*
 * Each setter returns the same builder so that calls chain. Nothing is sent until forResult. It
 * publishes the builder in the static current field and starts the screen by class name. It starts
 * from the fragment when one was given, else from the activity, so the result returns to whichever
 * started it.
 */
package album;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.brisatix.album.MimeType;
import com.brisatix.photocrop.model.EditOption;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import app.album.filter.MediaFilter;
import capture.CaptureStrategy;
import image.ImageLoader;

/**
 * The album screen's options, set one call at a time; forResult opens the screen for a result.
 * Options the screen reads as extras go into the intent; the rest (filters, capture strategy,
 * image engine, edit option) stay in {@link #current} for the screen to read.
 * The album screen itself ({@link #ALBUM_ACTIVITY}) belongs to the media part.
 */
public class PickerBuilder {
    /** The album screen, started by name. */
    public static final String ALBUM_ACTIVITY = "com.brisatix.album.ui.MatisseActivity";
    /** The options of the album screen opened last. */
    public static PickerBuilder current;

    /**
     * When null, forResult does nothing. For a fragment it is the fragment's activity at the time
     * the builder was made.
     */
    public final Activity activity;
    /**
     * Non-null only when built from a fragment, in which case the fragment starts the screen.
     */
    public final Fragment fragment;
    /**
     * Not written as an extra.
     */
    public Set<MimeType> mimeTypes;
    public final List<MediaFilter> filters = new ArrayList<>();
    public boolean countable;
    /**
     * With these defaults multi-select is on but only one item may be picked until a limit is set.
     */
    public boolean multiSelect = true;
    public int maxSelectable = 1;
    /**
     * Both stay zero unless the two-limit maxSelectable is used, and neither goes into the intent.
     */
    public int maxImageSelectable;
    public int maxVideoSelectable;
    public int themeId;
    public String themeColor;
    public String title;
    public boolean capture;
    public CaptureStrategy captureStrategy;
    /**
     * Like thumbnailScale, imageEngine, maxDuration and maxVideoSize, this is kept only on the
     * builder and is never written as an extra.
     */
    public int orientation = -1;
    public float thumbnailScale = 0.5f;
    public ImageLoader imageEngine;
    public long maxDuration;
    public long maxVideoSize;
    public boolean originalEnable;
    public EditOption editOption;

    public PickerBuilder(Activity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    public PickerBuilder choose(Set<MimeType> mimeTypes) {
        this.mimeTypes = mimeTypes;
        return this;
    }

    public PickerBuilder addFilter(MediaFilter filter) {
        filters.add(filter);
        return this;
    }

    public PickerBuilder countable(boolean countable) {
        this.countable = countable;
        return this;
    }

    public PickerBuilder multiSelect(boolean multiSelect) {
        this.multiSelect = multiSelect;
        return this;
    }

    public PickerBuilder maxSelectable(int maxSelectable) {
        this.maxSelectable = maxSelectable;
        return this;
    }

    /** Separate limits for images and videos; the total is their sum. */
    public PickerBuilder maxSelectable(int maxImageSelectable, int maxVideoSelectable) {
        this.maxImageSelectable = maxImageSelectable;
        this.maxVideoSelectable = maxVideoSelectable;
        // This replaces any earlier single limit. maxSelectable(3, 2) leaves a total of 5. A later
        // maxSelectable(1) sets the total back to 1 while keeping 3 and 2.
        this.maxSelectable = maxImageSelectable + maxVideoSelectable;
        return this;
    }

    public PickerBuilder maxSelectablePerMediaType(int maxImageSelectable, int maxVideoSelectable) {
        return maxSelectable(maxImageSelectable, maxVideoSelectable);
    }

    public PickerBuilder theme(int themeId) {
        this.themeId = themeId;
        return this;
    }

    public PickerBuilder themeColor(String themeColor) {
        this.themeColor = themeColor;
        return this;
    }

    public PickerBuilder title(String title) {
        this.title = title;
        return this;
    }

    public PickerBuilder capture(boolean capture) {
        this.capture = capture;
        return this;
    }

    public PickerBuilder captureStrategy(CaptureStrategy captureStrategy) {
        this.captureStrategy = captureStrategy;
        return this;
    }

    public PickerBuilder restrictOrientation(int orientation) {
        this.orientation = orientation;
        return this;
    }

    public PickerBuilder orientation(int orientation) {
        return restrictOrientation(orientation);
    }

    public PickerBuilder thumbnailScale(float thumbnailScale) {
        this.thumbnailScale = thumbnailScale;
        return this;
    }

    public PickerBuilder imageEngine(ImageLoader imageEngine) {
        this.imageEngine = imageEngine;
        return this;
    }

    public PickerBuilder maxDuration(long maxDuration) {
        this.maxDuration = maxDuration;
        return this;
    }

    public PickerBuilder maxVideoSize(long maxVideoSize) {
        this.maxVideoSize = maxVideoSize;
        return this;
    }

    public PickerBuilder originalEnable(boolean originalEnable) {
        this.originalEnable = originalEnable;
        return this;
    }

    public PickerBuilder originalable(boolean originalable) {
        return originalEnable(originalable);
    }

    public PickerBuilder editOption(EditOption editOption) {
        this.editOption = editOption;
        return this;
    }

    /** Opens the album screen; its answer arrives in onActivityResult with this request code. */
    public void forResult(int requestCode) {
        // Without an activity nothing is published in current and no screen opens.
        if (activity == null) {
            return;
        }
        // This is published before the screen starts, and each forResult replaces the builder
        // stored by the previous one.
        current = this;
        // setClassName takes the package from activity, so the album screen is looked up inside
        // this app's own package.
        Intent intent = new Intent().setClassName(activity, ALBUM_ACTIVITY);
        intent.putExtra("max_selectable", maxSelectable);
        intent.putExtra("multi_select", multiSelect);
        intent.putExtra("countable", countable);
        intent.putExtra("capture", capture);
        intent.putExtra("theme", themeId);
        intent.putExtra("theme_color", themeColor);
        intent.putExtra("title", title);
        intent.putExtra("original_enable", originalEnable);
        // A missing edit option leaves the extra out rather than storing null.
        if (editOption != null) {
            intent.putExtra("edit_option", editOption);
        }
        // Starting from the fragment delivers the result to the fragment's onActivityResult with
        // the same request code.
        if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }
}
