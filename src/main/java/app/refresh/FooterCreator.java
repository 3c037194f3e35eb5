package app.refresh;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * Factory for the footer; it takes a non-null context and layout and must return a non-null
 * footer.
 */
public interface FooterCreator {

  /**
   * create footer refresh
   *
   * @param context Context
   * @param layout RefreshEvent
   * @return RefreshFooter
   */
  @NonNull
  com.scwang.smart.refresh.layout.api.RefreshFooter create(@NonNull Context context, @NonNull com.scwang.smart.refresh.layout.api.RefreshLayout layout);
}
