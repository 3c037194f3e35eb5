/*
 * Base class for bridge modules. It keeps one shared instance per subclass, a lazily created
 * permission helper, and a lookup of the page that hosts the module. getWSModule finds the host
 * from the module's context: first a fragment whose instance id matches this module's, then the
 * activity itself. Permission results reach the helper only after getPermissionHelper has created
 * it.
 */
package com.brisatix.app.module;

import android.content.Context;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.bridge.ActivityHost;

import app.permission.PermissionManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WSBaseModule extends WSModule {

    /**
     * The first instance created by buildInstance.
     */
    private static volatile WSBaseModule instance;

    /**
     * One instance per class that calls buildInstance.
     */
    private static final Map<Class<?>, WSBaseModule> instances = new HashMap<>();

    /**
     * Only the first call for each clazz creates an instance; later calls with that clazz return
     * the same object.
     */
    public static synchronized <T extends WSBaseModule> T buildInstance(Class<T> clazz) throws IllegalAccessException, InstantiationException {
        // Lookup and insertion both run under the class lock, so two threads asking for the same
        // class get one object.
        WSBaseModule module = instances.get(clazz);
        if (module == null) {
            // Requires an accessible no-argument constructor. If construction fails, the exception
            // propagates and nothing is stored.
            module = clazz.newInstance();
            instances.put(clazz, module);
            if (instance == null) {
                instance = module;
            }
        }
        // The cast cannot fail, because the entry for clazz was created from clazz itself.
        return clazz.cast(module);
    }

    private PermissionManager permissionHelper;

    public PermissionManager getPermissionHelper() {
        // When no helper is held, a new PermissionManager is created and stored.
        if (permissionHelper == null) {
            permissionHelper = new PermissionManager();
        }
        return permissionHelper;
    }

    /**
     * 获取界面
     */
    public ActivityHost getWSModule() {
        Context context = mWSModuleInstance.getContext(); // activity
        // Without a context there is no host to find.
        if (context == null) {
            return null;
        } else if (context instanceof FragmentActivity) {
            FragmentActivity activity = (FragmentActivity) context;
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            // Only fragments held directly by the activity's support manager are searched; child
            // fragments nested inside them are not.
            List<Fragment> fragments = fragmentManager.getFragments();
            List<Fragment> fragmentList = new ArrayList<>();
            for (Fragment fragment : fragments) {
                if (fragment instanceof ActivityHost) {
                    fragmentList.add(fragment);
                }
            }

            // No host fragments exist, so the activity is used if it implements ActivityHost.
            if (fragmentList.isEmpty()) {
                if (context instanceof ActivityHost) {
                    return (ActivityHost) context;
                }
            } else {
                for (Fragment fragment : fragmentList) {  // fragment
                    ActivityHost wsModule = (ActivityHost) fragment;
                    // Matching on instance id picks the fragment that owns this module when
                    // several host fragments are present. TextUtils.equals treats two nulls as
                    // equal.
                    if (TextUtils.equals(wsModule.getInstanceId(), mWSModuleInstance.getInstanceId())) {
                        return wsModule;
                    }
                }

                // No fragment matched, so the activity is the fallback.
                if (context instanceof ActivityHost) {
                    return (ActivityHost) context;
                }
            }
        } else {
            if (context instanceof ActivityHost) {
                return (ActivityHost) context;
            }
        }
        // Reached when neither a matching fragment nor an ActivityHost activity exists.
        return null;
    }

    public String moduleName() {
        // The default is the simple class name, e.g. WSBaseModule; the concrete modules override
        // it with a fixed name.
        return getClass().getSimpleName();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarded, with the module's context, only once getPermissionHelper has created the
        // helper.
        if (permissionHelper != null) {
            permissionHelper.onRequestPermissionsResult(getContext(), requestCode, permissions, grantResults);
        }
    }
}
