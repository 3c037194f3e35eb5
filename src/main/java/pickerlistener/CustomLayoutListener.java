package pickerlistener;

import android.view.View;

/** Given the picker's own top bar (inflated from the layout set with setLayoutRes) to wire up its views. */
public interface CustomLayoutListener {
    void customLayout(View v);
}
