// Stand-in for the Weex SDK (not served by any registry): image quality levels passed to IWXImgLoaderAdapter.setImage.
package com.taobao.weex.dom;

public enum WXImageQuality {
    ORIGINAL, LOW, NORMAL, HIGH, AUTO
}
