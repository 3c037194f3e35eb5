/*
 * Entry for the alignment ruler tool: supplies its icon, name and event id, and on open hides the
 * tool panel and attaches the marker, line and info views to the top activity. Each view is
 * single-instance and tagged with its simple class name, the tag the other views use to find or
 * detach it. onClose only clears the open flag.
 */
package dorvoria;

import android.content.Context;

import com.blankj.utilcode.util.ActivityUtils;
import com.didichuxing.doraemonkit.R;
import com.didichuxing.doraemonkit.kit.core.DoKitViewLaunchMode;
import com.didichuxing.doraemonkit.kit.core.DokitIntent;
import com.didichuxing.doraemonkit.kit.core.DokitViewManager;

import kit.AbstractKit;
import app.perfdata.flags.AlignRulerSetting;

public class AlignRulerKit extends AbstractKit {
    @Override
    public int getIcon() {
        return R.mipmap.dk_align_ruler;
    }

    @Override
    public int getName() {
        return R.string.dk_kit_align_ruler;
    }

    @Override
    public void onOpen(Context context) {
        DokitViewManager.getInstance().detachToolPanel();

        // The marker is attached first because the line and info views look it up by tag 100 ms
        // after their own creation.
        DokitIntent markerAttachInfo =
                new DokitIntent(AlignMarkerView.class, ActivityUtils.getTopActivity(), null, AlignMarkerView.class.getSimpleName(), DoKitViewLaunchMode.SINGLE_INSTANCE);
        // The same launch mode is also set again after being passed to the constructor.
        markerAttachInfo.setMode(DoKitViewLaunchMode.SINGLE_INSTANCE);
        DokitViewManager.getInstance().attach(markerAttachInfo);

        DokitIntent lienViewAttachInfo =
                new DokitIntent(AlignLineFloatView.class, ActivityUtils.getTopActivity(), null, AlignLineFloatView.class.getSimpleName(), DoKitViewLaunchMode.SINGLE_INSTANCE);
        lienViewAttachInfo.setMode(DoKitViewLaunchMode.SINGLE_INSTANCE);
        DokitViewManager.getInstance().attach(lienViewAttachInfo);

        DokitIntent infoViewAttachInfo =
                new DokitIntent(AlignInfoView.class, ActivityUtils.getTopActivity(), null, AlignInfoView.class.getSimpleName(), DoKitViewLaunchMode.SINGLE_INSTANCE);
        infoViewAttachInfo.setMode(DoKitViewLaunchMode.SINGLE_INSTANCE);
        DokitViewManager.getInstance().attach(infoViewAttachInfo);

        // The flag is set only after all three views are attached.
        AlignRulerSetting.setAlignRulerOpen(true);

    }

    @Override
    public void onClose(Context context) {
        // No views are detached here; the info panel's close button detaches them and clears the
        // same flag.
        AlignRulerSetting.setAlignRulerOpen(false);

    }

    @Override
    public String getEventId() {
        return "garvira_sdk_ui_ck_aligin_scaleplate";
    }

    @Override
    public boolean isBuiltIn() {
        return true;
    }
}
