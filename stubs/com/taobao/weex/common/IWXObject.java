// Stand-in for the Weex SDK (not served by any registry): marker type of every module, adapter and component that the engine registers.
package com.taobao.weex.common;

public interface IWXObject {
}
