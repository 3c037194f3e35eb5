/*
 * Presenter bound to an InvitedFragment, which it hands to the ActivityPresenter base; it adds no
 * behavior.
 */
package app.invited;

import app.base.usecase.ActivityPresenter;

import com.brisatix.rennevel.ui.staff.invited.InvitedFragment;

public class InvitedPresenter extends ActivityPresenter<InvitedFragment> {

    public InvitedPresenter(InvitedFragment controller) {
        super(controller);
    }
}
