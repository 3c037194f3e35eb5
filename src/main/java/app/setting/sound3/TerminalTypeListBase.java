/*
 * Base for terminal type lists on DefaultListPresenter, with or without a ListOperation.
 * Subclasses must react when a terminal type is selected at a checked position.
 */
package app.setting.sound3;

import android.content.Context;

import app.listops.ListOperation;

import com.brisatix.rennevel.ui.setting.sound.store.device.domain.model.TerminalType;

import presenter.DefaultListPresenter;

public abstract class TerminalTypeListBase<R> extends DefaultListPresenter<R> {

    public TerminalTypeListBase(Context context) {
        super(context);
    }

    public TerminalTypeListBase(Context context, ListOperation<R> listOperation) {
        super(context, listOperation);
    }

    public abstract void onTerminalTypeSelected(TerminalType terminalType, int checkedPosition);
}
