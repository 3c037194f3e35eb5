package web.callback;

/** What JsBridgeHandler.bindBridge is handed to bind a page's bridge to (nothing more is called on it). */
public interface GestureGuard {
}
