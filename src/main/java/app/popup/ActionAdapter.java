/*
 * List presenter for popup entries that adds one abstract hook, onActionSelected, which
 * ActionPopupWindow implements to dismiss itself and forward the click.
 */
package app.popup;

import android.content.Context;

import app.listops.ListOperation;
import presenter.DefaultListPresenter;

public abstract class ActionAdapter<R> extends DefaultListPresenter<R> {

    public ActionAdapter(Context context) {
        super(context);
    }

    public ActionAdapter(Context context, ListOperation<R> listOperation) {
        super(context, listOperation);
    }

    public abstract void onActionSelected(PopupAction action, int type);
}
