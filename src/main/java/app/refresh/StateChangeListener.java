package app.refresh;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import com.scwang.smart.refresh.layout.constant.RefreshState;

/**
 * Reports each transition with both the previous and the new state. Lint flags callers outside the
 * library, its group or subclasses.
 */
public interface StateChangeListener {

  /**
   * state changed listener
   *
   * @param layout RefreshEvent
   * @param oldState RefreshState
   * @param newState RefreshState
   */
  @RestrictTo({RestrictTo.Scope.LIBRARY, RestrictTo.Scope.LIBRARY_GROUP, RestrictTo.Scope.SUBCLASSES})
  void onStateChanged(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout layout, @NonNull RefreshState oldState, @NonNull RefreshState newState);
}
