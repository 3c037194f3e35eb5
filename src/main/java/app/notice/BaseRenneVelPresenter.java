package app.notice;

import com.brisatix.rennevel.mvp.BaseRenneVelFragment;

import app.base.usecase.ActivityPresenter;

/**
 * Adds nothing to ActivityPresenter for a BaseRenneVelFragment.
 */
public class BaseRenneVelPresenter extends ActivityPresenter<BaseRenneVelFragment> {
    public BaseRenneVelPresenter(BaseRenneVelFragment fragment) {
        super(fragment);
    }
}
