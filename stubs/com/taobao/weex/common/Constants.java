// Stand-in for the Weex SDK (not served by any registry): names and values of component attributes, orientations and events.
package com.taobao.weex.common;

public class Constants {
    public interface Name {
        String PAGING_ENABLED = "pagingEnabled";
        String NESTED_SCROLLING_ENABLED = "nestedScrollingEnabled";
        String OFFSET = "offset";
        String ANIMATED = "animated";
    }

    public interface Value {
        String HORIZONTAL = "horizontal";
        String VERTICAL = "vertical";
    }

    public interface Orientation {
        int HORIZONTAL = 0;
        int VERTICAL = 1;
    }

    public interface Event {
        String LOADMORE = "loadmore";
    }
}
