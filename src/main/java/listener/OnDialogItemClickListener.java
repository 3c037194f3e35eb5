package listener;

import android.view.View;
import android.widget.AdapterView;

/** Told which item of a dialog's list was tapped (position from 0). */
public interface OnDialogItemClickListener {
    void onItemClick(AdapterView<?> parent, View view, int position, long id);
}
