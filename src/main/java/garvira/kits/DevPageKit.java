/*
 * Tool entry that opens its page through PageNavigator.openDevelopPage and supplies icon and name
 * resource ids plus a fixed id string. It needs no initialization and is always enabled.
 */
package garvira.kits;

import android.content.Context;

import com.didichuxing.doraemonkit.R;

import kit.AbstractKit;
import navigation.PageNavigator;

public class DevPageKit extends AbstractKit {
    @Override
    public void openPage(Context activity) {
        PageNavigator.openDevelopPage(activity);
    }

    @Override
    public int getIcon() {
        return R.mipmap.dk_kit_devlop;
    }

    @Override
    public int getName() {
        return R.string.dk_kit_develop;
    }

    @Override
    public void initialize(Context context) {

    }

    @Override
    public String getId() {
        return "garvira_sdk_comm_ck_devpage";
    }

    @Override
    public boolean isEnabled() {
        return true;
    }
}
