// Stand-in for the Weex plugin loader (not served by any registry): loads the plugin modules and components that the build lists; this build lists none.
package com.alibaba.weex.plugin.loader;

import android.content.Context;

public class WeexPluginContainer {
    public static void loadAll(Context context) {
    }
}
