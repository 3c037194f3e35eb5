/*
 * Dialog that shows a save item and a share item in a RecyclerView and passes the tapped one to an
 * ExportListener along with the dialog itself. findViews must run before bindData, because
 * bindData appends to the adapter created in findViews. Each listener method receives the dialog
 * so the handler can act on it.
 */
package ui.dialog;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.didichuxing.doraemonkit.R;
import com.didichuxing.doraemonkit.kit.core.SettingItemAdapter;
import com.didichuxing.doraemonkit.kit.core.SettingItem;

import com.didichuxing.doraemonkit.widget.dialog.DialogProvider;
import com.didichuxing.doraemonkit.widget.dialog.DialogListener;

public class ExportDialog extends DialogProvider<Object> {

  public RecyclerView chooseList;
  /**
   * Set through setListener; while it is null, taps on either item do nothing.
   */
  public ExportListener listener;
  public SettingItemAdapter adapter;

  public ExportDialog(Object o, DialogListener callback) {
    super(o, callback);
  }

  public void setListener(ExportListener listener) {
    this.listener = listener;
  }

  @Override
  public int getLayoutId() {
    return R.layout.dk_dialog_file_explorer_choose;
  }

  @Override
  public void findViews(View view) {
    chooseList = view.findViewById(R.id.choose_list);
    // The adapter needs getContext, so it is built here with the views that bindData later fills.
    adapter = new SettingItemAdapter(getContext());
    chooseList.setAdapter(adapter);
    chooseList.setLayoutManager(new LinearLayoutManager(getContext()));
  }

  @Override
  public void bindData(Object o) {
    // Items are identified by their string resource id, which the click handler compares against.
    // Each bindData call appends two more items, so a second call would list save and share twice.
    adapter.append(new SettingItem(R.string.dk_save));
    adapter.append(new SettingItem(R.string.dk_share));
    adapter.setOnSettingItemClickListener(new SettingItemAdapter.OnSettingItemClickListener() {
      @Override
      public void onSettingItemClick(View v, SettingItem item) {
        // A desc matching neither string is ignored.
        int desc = item.desc;
        if (desc == R.string.dk_save) {
          if (listener != null) {
            listener.onSave(ExportDialog.this);
          }
        } else if (desc == R.string.dk_share && listener != null) {
          listener.onShare(ExportDialog.this);
        }
      }
    });
  }

  @Override
  public boolean isCancellable() {
    return false;
  }

  /**
   * Receives the user's choice together with the dialog that produced it.
   */
  public interface ExportListener {

    void onSave(ExportDialog dialog);

    void onShare(ExportDialog dialog);

  }

}
