package app.jsbridge;

/**
 * Marks a class whose public static @BridgeMethod methods a web page may call through the bridge
 * (JsBridge2.registerNativeClass scans them; PluginLoader registers only classes of this type).
 */
public interface JsBridge {
}
