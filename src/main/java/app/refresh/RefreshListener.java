package app.refresh;

/**
 * SmartRefreshLayout 生命周监听接口
 */
public interface RefreshListener extends LifecycleListener, StateChangeListener {

  /**
   * Header and footer callbacks mirror each other: the current offset is reported alongside the
   * view's height and drag limit.
   */
  void onHeaderMoving(refreshcore.RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight);

  void onHeaderFinished(refreshcore.RefreshHeader refreshHeader, boolean success);
  void onFooterFinished(refreshcore.RefreshFooter footer, boolean success);

  void onFooterMoving(refreshcore.RefreshFooter footer, boolean isDragging, float percent, int offset, int footerHeight, int maxDragHeight);

  /**
   * Release callbacks pass the view height and an upper drag bound, named differently for header
   * and footer.
   */
  void onFooterReleased(refreshcore.RefreshFooter footer, int footerHeight, int extendHeight);
  void onFooterScrolled(refreshcore.RefreshFooter footer, int offset, int headerHeight);
  void onHeaderScrolled(refreshcore.RefreshHeader refreshHeader, int offset, int headerHeight);

  void onHeaderReleased(refreshcore.RefreshHeader header, int headerHeight, int maxDragHeight);
}
