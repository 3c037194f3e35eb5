/*
 * Full SmartRefreshLayout listener. It takes initialization and start from LifecycleListener and
 * state changes from StateChangeListener. It adds callbacks for the header and the footer as each
 * one is dragged, released, scrolled and finished.
 */
package app.refresh;

/**
 * SmartRefreshLayout 生命周监听接口
 */
public interface RefreshListener extends LifecycleListener, StateChangeListener {

  /**
   * Each moving callback reports whether the user is dragging, together with the percent, the
   * offset and the height limits.
   */
  void onHeaderMoving(com.scwang.smart.refresh.layout.api.RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight);

  /**
   * success tells the implementer how the header's or footer's operation ended.
   */
  void onHeaderFinished(com.scwang.smart.refresh.layout.api.RefreshHeader refreshHeader, boolean success);
  void onFooterFinished(com.scwang.smart.refresh.layout.api.RefreshFooter footer, boolean success);

  void onFooterMoving(com.scwang.smart.refresh.layout.api.RefreshFooter footer, boolean isDragging, float percent, int offset, int footerHeight, int maxDragHeight);

  void onFooterReleased(com.scwang.smart.refresh.layout.api.RefreshFooter footer, int footerHeight, int extendHeight);
  void onFooterScrolled(com.scwang.smart.refresh.layout.api.RefreshFooter footer, int offset, int headerHeight);
  void onHeaderScrolled(com.scwang.smart.refresh.layout.api.RefreshHeader refreshHeader, int offset, int headerHeight);

  void onHeaderReleased(com.scwang.smart.refresh.layout.api.RefreshHeader header, int headerHeight, int maxDragHeight);
}
