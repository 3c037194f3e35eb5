/*
 * Tool entry that opens its page through PageNavigator.openServiceRunningPage and supplies its
 * icon and name resource ids and a fixed id string. It needs no initialization and is always
 * enabled.
 */
package garvira.kits;

import android.content.Context;

import com.didichuxing.doraemonkit.R;

import kit.AbstractKit;
import navigation.PageNavigator;

public class ServiceRunningKit extends AbstractKit {
    @Override
    public void openPage(Context activity) {
        PageNavigator.openServiceRunningPage(activity);
    }

    @Override
    public int getIcon() {
        return R.mipmap.dk_kit_s_runing;
    }

    @Override
    public int getName() {
        return R.string.dk_kit_service_running;
    }

    @Override
    public void initialize(Context context) {

    }

    @Override
    public String getId() {
        return "garvira_sdk_comm_ck_develop";
    }

    @Override
    public boolean isEnabled() {
        return true;
    }
}
