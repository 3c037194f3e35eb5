package album;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Opens the album screen (from an activity or a fragment, set up through a PickerBuilder) and
 * reads what it returns: the file paths of the picked items and whether "original" was ticked.
 */
public class AlbumPicker {
    /** The extra under which the album screen returns the file paths of the picked items. */
    public static final String EXTRA_RESULT_SELECTION_PATH = "extra_result_selection_path";
    /** The extra under which the album screen returns whether the originals are wanted. */
    public static final String EXTRA_RESULT_ORIGINAL_ENABLE = "extra_result_original_enable";

    public static PickerBuilder fromActivity(Activity activity) {
        return new PickerBuilder(activity, null);
    }

    public static PickerBuilder from(Activity activity) {
        return fromActivity(activity);
    }

    public static PickerBuilder with(Activity activity) {
        return fromActivity(activity);
    }

    public static PickerBuilder fromFragment(Fragment fragment) {
        return new PickerBuilder(fragment.getActivity(), fragment);
    }

    /** The file paths that the album screen returned, in the order they were picked (empty when none). */
    public static List<String> getSelectedPaths(Intent data) {
        List<String> paths = data == null ? null : data.getStringArrayListExtra(EXTRA_RESULT_SELECTION_PATH);
        return paths == null ? new ArrayList<String>() : paths;
    }

    public static List<String> getPickedPaths(Intent data) {
        return getSelectedPaths(data);
    }

    public static List<String> getSelectedPhotos(Intent data) {
        return getSelectedPaths(data);
    }

    public static List<String> obtainPaths(Intent data) {
        return getSelectedPaths(data);
    }

    public static boolean isOriginal(Intent data) {
        return data != null && data.getBooleanExtra(EXTRA_RESULT_ORIGINAL_ENABLE, false);
    }
}
