/*
 * Binds a RemarkFragment as the controller of an ActivityPresenter and adds no behaviour of its
 * own.
 */
package app.remark;

import com.brisatix.rennevel.ui.collect.remark.RemarkFragment;

import app.base.usecase.ActivityPresenter;

public class RemarkPresenter extends ActivityPresenter<RemarkFragment> {

    public RemarkPresenter(RemarkFragment controller) {
        super(controller);
    }
}
