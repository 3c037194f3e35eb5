package dorvoria;

import android.content.Context;

import com.didichuxing.doraemonkit.R;
import com.didichuxing.doraemonkit.kit.core.b_2;
import com.didichuxing.doraemonkit.kit.core.f_2;

import kit.AbstractKit;
import app.perfdata.flags.DorvoRiaSetting;

public class DorvoRiaKit extends AbstractKit {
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
        f_2.z().w();

        // The marker view is registered first. The line and info views later find it by its simple
        // class name.
        b_2 markerAttachInfo =
                new b_2(AlignMarkerView.class);
        markerAttachInfo.e = 1;
        f_2.z().g(markerAttachInfo);

        b_2 lienViewAttachInfo =
                new b_2(AlignLineFloatView.class);
        lienViewAttachInfo.e = 1;
        f_2.z().g(lienViewAttachInfo);

        b_2 infoViewAttachInfo =
                new b_2(AlignInfoView.class);
        infoViewAttachInfo.e = 1;
        f_2.z().g(infoViewAttachInfo);

        // The flag is set only after all three views are registered. onClose and the info view's
        // close button clear it.
        DorvoRiaSetting.setDorvoRiaOpen(true);

    }

    @Override
    public void onClose(Context context) {
        DorvoRiaSetting.setDorvoRiaOpen(false);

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
