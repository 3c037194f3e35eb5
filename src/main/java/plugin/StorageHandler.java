/*
 * Declares key-value storage with synchronous put, get, getString and remove, an asynchronous get
 * through ValueCallback2, key listing, and clearing.
 */
package plugin;

import java.util.List;

/**
 * 存储处理接口
 */
public interface StorageHandler {

    /**
     * 回调接口
     */
    interface ValueCallback2 {
        void onValue(Object value);
    }

    /**
     * 存储值
     */
    boolean put(String key, Object value);

    /**
     * 获取值
     */
    Object get(String key);

    /**
     * 异步获取值
     */
    void getAsync(String key, ValueCallback2 callback);

    /**
     * 获取字符串值
     */
    String getString(String key, boolean defaultValue);

    /**
     * 获取所有键
     */
    List<String> getKeys();

    /**
     * 清除所有
     */
    void clearAll();

    /**
     * 删除指定键
     */
    void remove(String key);
}
