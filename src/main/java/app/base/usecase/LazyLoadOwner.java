/*
 * Callbacks that LazyLoadDelegate invokes on its fragment to set up, load, prepare and pause page
 * data.
 */
package app.base.usecase;

public interface LazyLoadOwner {
    /**
     * 第一次初始化数据
     */
    void initLazyData();

    /**
     * view初始化数据
     */
    void initViewData();

    /**
     * 加载数据
     */
    void loadData();

    /**
     * 是否启用lazyLoad
     */
    boolean isLazyEnabled();

    /**
     * 可见、已加载情况下是否真正加载数据，如数据已存在则不需要重新加载数据
     */
    boolean shouldLoadData();

    /**
     * 页面可见时回调，参数表示是否首次可见
     */
    void onLazyPrepared(boolean firstVisible);

    /**
     * 停止加载数据
     */
    void onLazyPause();
}
