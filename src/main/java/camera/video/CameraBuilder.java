/*
 * Collects camera launch options in a fluent builder and turns them into an Intent for
 * CameraActivity. Each setter stores one value and returns the builder so calls can be chained,
 * and nothing is read until start or startWithRequestCode runs. The photo processors are not put
 * in the Intent. They are handed to the shared ProcessorChain just before launch, while every
 * other option travels as an Intent extra under a fixed key.
 */
package camera.video;

import android.app.Activity;
import android.content.Intent;

import com.brisatix.camerapro.ui.CameraActivity;
import com.brisatix.photocrop.model.EditOption;

import photo.process.PhotoProcessor;
import photo.process.ProcessorChain;

import java.util.ArrayList;
import java.util.List;

public class CameraBuilder {

    public Activity activity;

    public boolean photoEnable = true;
    public boolean videoEnable = true;
    public boolean showGrid = false;
    public String title = "示例短视频";
    /**
     * Evaluated once when the builder is constructed, so the default name carries the creation
     * time in milliseconds, not the launch time.
     */
    public String fileName = "demo_" + System.currentTimeMillis();
    public String coverUrl;
    public String themeColor = "#D9AF5C";
    /**
     * Defaults to 30 * 1000 = 30000 and is sent as an int under max_duration.
     */
    public int maxDuration = 30 * 1000;
    public boolean saveAlbum = true;
    public boolean mustEdit;

    public EditOption editOption;
    /**
     * Filled by addListener in call order and read only in startWithRequestCode.
     */
    public List<PhotoProcessor> listeners = new ArrayList<>();

    public CameraBuilder(Activity activity) {
        this.activity = activity;
    }

    public CameraBuilder addListener(PhotoProcessor listener) {
        listeners.add(listener);
        return this;
    }

    public boolean isMustEdit() {
        return mustEdit;
    }

    public CameraBuilder setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
        return this;
    }

    public CameraBuilder setEditOption(EditOption editOption) {
        this.editOption = editOption;
        return this;
    }

    public CameraBuilder setFileName(String fileName) {
        this.fileName = fileName;
        return this;
    }

    public CameraBuilder setMaxDuration(int maxDuration) {
        this.maxDuration = maxDuration;
        return this;
    }

    public CameraBuilder setPhotoEnable(boolean photoEnable) {
        this.photoEnable = photoEnable;
        return this;
    }

    public CameraBuilder setMustEdit(boolean mustEdit) {
        this.mustEdit = mustEdit;
        return this;
    }

    public CameraBuilder setSaveAlbum(boolean saveAlbum) {
        this.saveAlbum = saveAlbum;
        return this;
    }

    public CameraBuilder setShowGrid(boolean showGrid) {
        this.showGrid = showGrid;
        return this;
    }

    public CameraBuilder setThemeColor(String themeColor) {
        this.themeColor = themeColor;
        return this;
    }

    public CameraBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    public CameraBuilder setVideoEnable(boolean videoEnable) {
        this.videoEnable = videoEnable;
        return this;
    }

    public void start() {
        // Android delivers onActivityResult only for a request code of 0 or more, so launching
        // with -1 means the caller gets no result back.
        startWithRequestCode(-1);
    }

    public void startWithRequestCode(int requestCode) {
        // The listeners cannot ride in the Intent, so they are registered on the process-wide
        // chain before the activity starts; each launch passes the whole list again.
        ProcessorChain.getInstance().addProcessors(this.listeners);
        Intent intent = new Intent(this.activity, CameraActivity.class);
        intent.putExtra("photo_enable", this.photoEnable);
        intent.putExtra("video_enable", this.videoEnable);
        intent.putExtra("show_grid", this.showGrid);
        intent.putExtra("title", this.title);
        intent.putExtra("file_name", this.fileName);
        intent.putExtra("cover_url", this.coverUrl);
        intent.putExtra("theme_color", this.themeColor);
        intent.putExtra("max_duration", this.maxDuration);
        intent.putExtra("edit_option", this.editOption);
        intent.putExtra("save_album", this.saveAlbum);
        intent.putExtra("must_edit", this.mustEdit);
        this.activity.startActivityForResult(intent, requestCode);
    }
}
