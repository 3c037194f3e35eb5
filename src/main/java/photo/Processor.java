package photo;

import com.brisatix.camerapro.model.PhotoResult;

import util.Callback;

/**
 * A step that BaseCameraActivity runs on the photo it captured: postProcess when the photo is taken
 * (before its preview shows), preProcess when the user keeps it (before it is saved). Each step
 * hands the photo, changed or not, to its callback; the next step starts from there.
 */
public interface Processor {
    void preProcess(PhotoResult photo, Callback<PhotoResult> callback);

    void postProcess(PhotoResult photo, Callback<PhotoResult> callback);
}
