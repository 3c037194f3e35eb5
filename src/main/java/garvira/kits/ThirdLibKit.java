/*
 * Tool entry that opens its page through the inherited openFragment with the value 33 and supplies
 * icon and name resource ids plus a fixed id. It is always enabled and needs no setup.
 */
package garvira.kits;

import android.content.Context;

import com.didichuxing.doraemonkit.R;

import kit.AbstractKit;

public class ThirdLibKit extends AbstractKit {
    @Override
    public void openPage(Context activity) {
        openFragment(activity, 33);
    }

    @Override
    public int getIcon() {
        return R.mipmap.dk_icon_third_lib;
    }

    @Override
    public int getName() {
        return R.string.dk_third_library_info;
    }

    @Override
    public void initialize(Context context) {

    }

    @Override
    public String getId() {
        return "garvira_sdk_comm_ck_thirdlibinfo";
    }

    @Override
    public boolean isEnabled() {
        return true;
    }
}
