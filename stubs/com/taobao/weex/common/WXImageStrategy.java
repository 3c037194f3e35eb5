// Stand-in for the Weex SDK (not served by any registry): image loading options passed to IWXImgLoaderAdapter.setImage.
package com.taobao.weex.common;

public class WXImageStrategy {
}
