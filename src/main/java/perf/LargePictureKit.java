package perf;

import android.content.Context;

import com.blankj.utilcode.util.e1_2;
import com.didichuxing.doraemonkit.R;
import com.didichuxing.doraemonkit.aop.c_2;

import kit.AbstractKit;
import util.ResourceUtils;

public class LargePictureKit extends AbstractKit {

    @Override
    public String getPerfKey() {
        return "garvira_sdk_performance_ck_img";
    }

    @Override
    public int getIcon() {
        return R.mipmap.dk_performance_large_picture;
    }

    @Override
    public int getName() {
        return R.string.dk_frameinfo_big_img;
    }

    @Override
    public boolean isEnabled() {

        return true;
    }

    /**
     * Shows a tip and stops unless both c_2.e and c_2.f are true. The first check shows the
     * plugin-closed tip, and the second shows the large-image tip.
     */
    @Override
    public void startFeature(Context context) {

        if (!c_2.e) {

            e1_2.H(ResourceUtils.getString(R.string.dk_plugin_close_tip));

            return;
        }

        if (!c_2.f) {

            e1_2.H(ResourceUtils.getString(R.string.dk_plugin_big_img_close_tip));

            return;
        }

        startPage(context, 22);
    }

    @Override
    public void stopFeature(Context context) {
    }


}
