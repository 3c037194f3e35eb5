package filter;

import android.content.Context;

import com.brisatix.rennevel.cache.UserSessionCache;
import com.brisatix.rennevel.data.model.User;
import com.brisatix.ui.layout.Module;

import toast.ToastUtils;

/**
 * Whether a module of a page may be opened: one that needs an open store is refused (with a hint)
 * while the signed-in user has no store.
 */
public class ModuleFilter {
    public static boolean check(Module.Data module, Context context) {
        if (Boolean.TRUE.equals(module.getMustOpenStore())) {
            User user = UserSessionCache.getInstance().getUser();
            if (user == null || user.store_list == null || user.store_list.isEmpty()) {
                ToastUtils.show("请先开通门店");
                return false;
            }
        }
        return true;
    }
}
