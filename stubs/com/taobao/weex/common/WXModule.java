// Stand-in for the Weex SDK (not served by any registry): base class of the native modules that JS calls; it knows the instance that it serves.
package com.taobao.weex.common;

import com.taobao.weex.WXSDKInstance;

public abstract class WXModule implements IWXObject {
    public WXSDKInstance mWXSDKInstance;
    private String mModuleName;

    public String getModuleName() {
        return mModuleName;
    }

    public void setModuleName(String moduleName) {
        mModuleName = moduleName;
    }
}
