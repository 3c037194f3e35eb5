package mappage;

import com.brisatix.rennevel.widget.map.AbbrMapFragment;

import app.base.usecase.ActivityPresenter;
import app.ui.state.StateLayout;

/**
 * Presenter of the map page: loads a page of the nearby (type 0) or search (type 1) list into the
 * page's view model.
 */
public class AbbrMapPresenter extends ActivityPresenter<AbbrMapFragment> {

    public AbbrMapPresenter(AbbrMapFragment view) {
        super(view);
    }

    public void loadPage(StateLayout pullLayout, int page, int type) {
        AbbrMapFragment fragment = getController();
        fragment.viewModel.loadPois(fragment.getLoadingView(), pullLayout, getContext(), page, type);
    }
}
