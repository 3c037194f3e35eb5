package app.refresh;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * Factory for the header; it takes a non-null context and layout and must return a non-null
 * header.
 */
public interface HeaderCreator {

  /**
   * create header refresh
   *
   * @param context Context
   * @param layout RefreshEvent
   * @return RefreshHeader
   */
  @NonNull
  com.scwang.smart.refresh.layout.api.RefreshHeader create(@NonNull Context context, @NonNull com.scwang.smart.refresh.layout.api.RefreshLayout layout);
}
