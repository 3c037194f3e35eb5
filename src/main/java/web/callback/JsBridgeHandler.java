/*
 * Base for bridge handlers. onAttach does nothing by default, and subclasses must implement
 * bindBridge with a GestureGuard.
 */
package web.callback;

/**
 * 桥接接口回调
 */

public abstract class JsBridgeHandler {


    public JsBridgeHandler() {

    }


    public void onAttach() {

    }


    /**
     * 绑定桥接口
     */
    public abstract void bindBridge(GestureGuard gestureGuard);

}
