/*
 * Presenter that keeps the store currently chosen for a terminal and updates the fragment when a
 * matching store-change event arrives.
 */
package terminal;

import app.base.usecase.ActivityPresenter;

import com.brisatix.rennevel.data.model.Store;
import com.brisatix.rennevel.events.EventStoreChange;
import com.brisatix.rennevel.ui.terminal.TerminalFragment;

public class TerminalStorePresenter extends ActivityPresenter<TerminalFragment> {

    public Store store;

    public TerminalStorePresenter(TerminalFragment fragment) {
        super(fragment);
    }

    public Store getStore() {
        return store;
    }

    public void setStore(Store store) {
        this.store = store;
    }

    /**
     * Acts only when the event carries a non-null source equal to terminalFrom, so changes started
     * elsewhere are ignored. The field is set first because the name shown next is read from it.
     */
    public void onStoreChanged(EventStoreChange eventStoreChange, String terminalFrom) {
        if (eventStoreChange.getFrom() != null && eventStoreChange.getFrom().equals(terminalFrom)) {
            setStore(eventStoreChange.getStore());
            getView().setStoreName(store.getName());
            getView().refreshConfirmButton();
        }
    }
}
