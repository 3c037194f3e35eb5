// Stand-in for the Weex SDK (not served by any registry): the node data (ref, type, attributes) from which a component is created.
package com.taobao.weex.ui.action;

import com.taobao.weex.dom.WXAttr;

import java.util.Map;

public class BasicComponentData {
    private final String mRef;
    private final WXAttr mAttributes = new WXAttr();

    public BasicComponentData(String ref, String componentType, String parentRef) {
        this.mRef = ref;
    }

    public String getRef() {
        return mRef;
    }

    public WXAttr getAttrs() {
        return mAttributes;
    }

    public void addAttr(Map<String, Object> attrs) {
        if (attrs != null) {
            mAttributes.putAll(attrs);
        }
    }
}
