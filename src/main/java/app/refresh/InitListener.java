package app.refresh;

import androidx.annotation.NonNull;

/**
 * 初始化监听器
 */
public interface InitListener {

  /**
   * on layout initialized
   *
   * @param layout RefreshEvent
   */
  void onInitialized(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout layout);
}
