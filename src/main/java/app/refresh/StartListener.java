/*
 * Callback run with the RefreshLayout when that layout starts.
 */
package app.refresh;

import androidx.annotation.NonNull;

public interface StartListener {

  void onStart(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout layout);
}
