// Stand-in for the Weex SDK (not served by any registry): the attributes of a component node, as a map.
package com.taobao.weex.dom;

import java.util.HashMap;

public class WXAttr extends HashMap<String, Object> {
    /** The "scrollDirection" attribute; vertical when it is not set. */
    public String getScrollDirection() {
        Object direction = get("scrollDirection");
        return direction == null ? "vertical" : direction.toString();
    }
}
