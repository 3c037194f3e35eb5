/*
 * A mutable bag of state passed along a processor chain: the activity, the current bitmap and file
 * path, crop width and height, rotation, edit options and a free-form extras map. Processors read
 * and replace these fields in place, so later steps see earlier changes. Each setter returns this,
 * so a context can be built in one chained expression.
 */
package photo.process;

import android.app.Activity;
import android.graphics.Bitmap;

import com.brisatix.photocrop.model.EditOption;

import java.util.HashMap;

public class ProcessContext {
    public Activity activity;
    /**
     * Replaced by each processor that transforms the image; ProcessorChain.onSuccess also reloads
     * it from a path.
     */
    public Bitmap bitmap;
    public String path;
    public double cropWidth;
    public double cropHeight;
    /**
     * Zero means no rotation; RotateProcessor undoes a nonzero value and then sets it back to 0.
     */
    public float rotation;

    public Activity getActivity() {
        return activity;
    }

    public ProcessContext setActivity(Activity activity) {
        this.activity = activity;
        return this;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public ProcessContext setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        return this;
    }

    public EditOption editOption;

    public EditOption getEditOption() {
        return editOption;
    }

    public ProcessContext setEditOption(EditOption editOption) {
        this.editOption = editOption;
        return this;
    }

    /**
     * 自定义Map实现，可以存放自定义的字段
     */
    public HashMap<String, Object> extras = new HashMap<>();

    /**
     * Returns null both for an absent key and for a key stored with a null value.
     */
    public Object getExtra(String key) {
        return extras.get(key);
    }

    public void putExtra(String key, Object value) {
        extras.put(key, value);
    }

    /**
     * Returns the live map rather than a copy, so changes made through it affect this context.
     */
    public HashMap<String, Object> getExtras() {
        return extras;
    }

    public String getPath() {
        return path;
    }

    public ProcessContext setPath(String path) {
        this.path = path;
        return this;
    }

    public double getCropHeight() {
        return cropHeight;
    }

    public ProcessContext setCropHeight(double cropHeight) {
        this.cropHeight = cropHeight;
        return this;
    }

    public double getCropWidth() {
        return cropWidth;
    }

    public ProcessContext setCropWidth(double cropWidth) {
        this.cropWidth = cropWidth;
        return this;
    }

    public float getRotation() {
        return rotation;
    }

    public ProcessContext setRotation(float rotation) {
        this.rotation = rotation;
        return this;
    }
}
