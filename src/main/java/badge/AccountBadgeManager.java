package badge;

import android.content.Context;

import com.brisatix.service.push.model.PushEvent;
import com.brisatix.util.rx.RxBus;

import java.util.Map;

import app.permission.PermissionLoadCallback;
import app.permission.PermissionLoader;

/**
 * Keeps the account's badges current: which badges the user may see follows the user's
 * permissions, so a refresh loads the permissions again and then asks the badge views to load
 * their badges from the server (PushEvent.BadgeRefresh on the bus, as a badge push does).
 */
public class AccountBadgeManager {
    private static final AccountBadgeManager INSTANCE = new AccountBadgeManager();

    private Context context;
    private PermissionLoader permissionLoader;

    public static AccountBadgeManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, PermissionLoader permissionLoader) {
        this.context = context.getApplicationContext();
        this.permissionLoader = permissionLoader;
    }

    public void refreshBadges() {
        if (permissionLoader == null) {
            return;
        }
        permissionLoader.load(new PermissionLoadCallback() {
            @Override
            public void onSuccess(Map<String, Integer> permissions) {
                RxBus.getDefault().post(new PushEvent.BadgeRefresh());
            }

            @Override
            public void onError(String message) {
            }
        });
    }
}
