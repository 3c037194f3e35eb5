package kit;

import android.content.Context;
import android.content.Intent;

import com.didichuxing.doraemonkit.constant.BundleKey;
import com.didichuxing.doraemonkit.kit.core.UniversalActivity;

/**
 * A dev-kit panel: its icon and name, and what a tap does. A panel opens a page of the kit
 * (openPage, onOpen, startFeature); a page given by number opens in the kit's UniversalActivity.
 */
public abstract class AbstractKit {

    public abstract int getIcon();

    public abstract int getName();

    public void initialize(Context context) {
    }

    public String getId() {
        return getClass().getSimpleName();
    }

    public String getEventId() {
        return getId();
    }

    public String getPerfKey() {
        return getId();
    }

    public boolean isEnabled() {
        return true;
    }

    public boolean isBuiltIn() {
        return false;
    }

    public void openPage(Context context) {
        onOpen(context);
    }

    public void onOpen(Context context) {
        startFeature(context);
    }

    public void onClose(Context context) {
        stopFeature(context);
    }

    public void startFeature(Context context) {
    }

    public void stopFeature(Context context) {
    }

    /** Opens the kit's page number index (dokit's FragmentIndex) in its UniversalActivity. */
    public void openFragment(Context context, int index) {
        Intent intent = new Intent(context, UniversalActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(BundleKey.FRAGMENT_INDEX, index);
        context.startActivity(intent);
    }

    public void startPage(Context context, int index) {
        openFragment(context, index);
    }
}
