package perf;

import android.content.Context;

import com.blankj.utilcode.util.ToastUtils;
import com.didichuxing.doraemonkit.R;
import com.didichuxing.doraemonkit.aop.DokitPluginConfig;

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
     * Shows a tip and stops unless both DokitPluginConfig.SWITCH_DOKIT_PLUGIN and DokitPluginConfig.SWITCH_BIG_IMG are true. The first check shows the
     * plugin-closed tip, and the second shows the large-image tip.
     */
    @Override
    public void startFeature(Context context) {

        if (!DokitPluginConfig.SWITCH_DOKIT_PLUGIN) {

            ToastUtils.showShort(ResourceUtils.getString(R.string.dk_plugin_close_tip));

            return;
        }

        if (!DokitPluginConfig.SWITCH_BIG_IMG) {

            ToastUtils.showShort(ResourceUtils.getString(R.string.dk_plugin_big_img_close_tip));

            return;
        }

        startPage(context, 22);
    }

    @Override
    public void stopFeature(Context context) {
    }


}
