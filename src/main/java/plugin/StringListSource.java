package plugin;

import java.util.List;

// String list source
public interface StringListSource {
    /**
     * The interface says nothing about whether getItems may return null or whether reset empties
     * it.
     */
    void reset();               // 重置列表
    List<String> getItems();    // 获取列表项
}
