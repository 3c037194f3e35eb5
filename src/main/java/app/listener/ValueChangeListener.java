/*
 * Callback passing the changed ValueView, its key, value and change type.
 */
package app.listener;

import app.widget.ValueView;

public interface ValueChangeListener<T> {

    void onValueChanged(ValueView<T> view, String key,
                        T value,
                        int changeType);
}
