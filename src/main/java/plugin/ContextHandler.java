package plugin;

import android.content.Context;

import java.util.Map;

/**
 * 上下文处理接口
 */
public interface ContextHandler {

    /**
     * 启动Activity
     */
    void startActivity(Context context, Map<String, Object> params);
}
