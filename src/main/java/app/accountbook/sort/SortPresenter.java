/*
 * Attaches a SortFragment as the host of a presenter that adds no behaviour of its own.
 */
package app.accountbook.sort;

import com.brisatix.rennevel.ui.accountbook.sort.SortFragment;

import app.base.usecase.ActivityPresenter;

public class SortPresenter extends ActivityPresenter<SortFragment> {

    public SortPresenter(SortFragment controller) {
        super(controller);
    }
}
