/*
 * Binds a SessionSearchFragment controller to the ActivityPresenter base and adds no behaviour of
 * its own.
 */
package app.search.session;

import app.base.usecase.ActivityPresenter;

import com.brisatix.rennevel.im.ui.search.session.SessionSearchFragment;

public class SessionSearchPresenter extends ActivityPresenter<SessionSearchFragment> {

    public SessionSearchPresenter(SessionSearchFragment controller) {
        super(controller);
    }
}
