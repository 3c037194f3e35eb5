package app.refresh;

/**
 * SmartRefreshLayout 生命周期接口
 */
public interface LifecycleListener extends InitListener, StartListener {
}
