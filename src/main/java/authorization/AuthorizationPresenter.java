/*
 * Presenter whose host is an AuthorizationFragment; it adds nothing to ActivityPresenter beyond
 * fixing that host type.
 */
package authorization;

import app.base.usecase.ActivityPresenter;

import com.brisatix.rennevel.ui.setting.authorization.AuthorizationFragment;

public class AuthorizationPresenter extends ActivityPresenter<AuthorizationFragment> {

    public AuthorizationPresenter(AuthorizationFragment authorizationFragment) {
        super(authorizationFragment);
    }
}
