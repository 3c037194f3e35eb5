package app.refresh;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * Configures the given layout in place; both arguments are declared non-null.
 */
public interface LayoutInitializer {

  /**
   * initialize layout
   *
   * @param context Context
   * @param layout RefreshEvent
   */
  void initialize(@NonNull Context context, @NonNull com.scwang.smart.refresh.layout.api.RefreshLayout layout);
}
