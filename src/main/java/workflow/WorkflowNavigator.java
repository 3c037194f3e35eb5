package workflow;

import android.content.Context;
import android.content.Intent;

import java.util.List;
import java.util.Map;

public interface WorkflowNavigator {
    /**
     * 创建启动特定工作流的 Intent
     *
     * @param context  当前上下文
     * @param workflow 工作流标识
     * @param params  跳转间传递的数据
     * @return 启动该工作流的 Intent
     */
    Intent createIntent(Context context, String workflow, Map<String, Object> params);

    /**
     * Workflow identifiers exposed by this navigator, as plain strings.
     */
    List<String> workflowIds();

}
