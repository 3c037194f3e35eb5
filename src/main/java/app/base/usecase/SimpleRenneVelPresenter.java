/*
 * Binds ActivityPresenter's permission and result handling to SimpleRenneVelActivity without
 * changes.
 */
package app.base.usecase;

import com.brisatix.rennevel.mvp.SimpleRenneVelActivity;

public class SimpleRenneVelPresenter extends ActivityPresenter<SimpleRenneVelActivity> {

    public SimpleRenneVelPresenter(SimpleRenneVelActivity controller) {
        super(controller);
    }

}
