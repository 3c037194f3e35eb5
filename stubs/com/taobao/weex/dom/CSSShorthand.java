// Stand-in for the Weex SDK (not served by any registry): the edges of a box in the layout engine.
package com.taobao.weex.dom;

public class CSSShorthand {
    public enum EDGE {
        TOP, BOTTOM, LEFT, RIGHT, ALL
    }
}
