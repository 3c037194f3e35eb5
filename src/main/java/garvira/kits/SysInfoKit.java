/*
 * Tool entry that opens its page through the inherited openFragment with the value 1 and supplies
 * icon and name resource ids plus a fixed id. It is always enabled and needs no setup.
 */
package garvira.kits;

import android.content.Context;

import com.didichuxing.doraemonkit.R;

import kit.AbstractKit;

public class SysInfoKit extends AbstractKit {

    @Override
    public void openPage(Context activity) {
        openFragment(activity, 1);
    }

    @Override
    public int getIcon() {
        return R.mipmap.dk_sys_info;
    }

    @Override
    public int getName() {
        return R.string.dk_kit_sysinfo;
    }

    @Override
    public void initialize(Context context) {

    }

    @Override
    public String getId() {
        return "garvira_sdk_comm_ck_appinfo";
    }

    @Override
    public boolean isEnabled() {
        return true;
    }
}
