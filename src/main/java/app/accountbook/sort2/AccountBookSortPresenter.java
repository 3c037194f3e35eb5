/*
 * Presenter for the account-book sort result screen. It reads the user from the session cache,
 * takes two view models from the fragment's provider and keeps the store chosen for this screen.
 * Bus events tagged "AccountBookSort" update that store or the store group. The chosen store goes
 * to the new-account view model and supplies the store id for each result load, and both
 * navigation methods finish the screen after routing.
 */
package app.accountbook.sort2;

import android.text.TextUtils;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.brisatix.rennevel.R;
import com.brisatix.rennevel.cache.UserSessionCache;
import com.brisatix.rennevel.data.model.Store;
import com.brisatix.rennevel.data.model.User;
import com.brisatix.rennevel.events.EventStoreChange;
import com.brisatix.rennevel.events.EventStoreGroupChange;
import com.brisatix.rennevel.ui.accountbook.newaccount.AccountBookNewViewModel;
import com.brisatix.rennevel.ui.accountbook.sort.result.SortResultFragment;
import com.brisatix.rennevel.ui.accountbook.sort.result.SortResultViewModel;

import app.base.usecase.ActivityPresenter;
import router.Router;
import app.ui.loading.LoadingView;
import app.ui.state.StateLayout;

import java.util.Collections;
import java.util.Map;

public class AccountBookSortPresenter extends ActivityPresenter<SortResultFragment> {

    public final User user;
    public AccountBookNewViewModel newAccountViewModel;
    public final SortResultViewModel sortResultViewModel;
    /**
     * Null until a store-change event for this screen arrives. While it is null, loadSortResult
     * sends a null store id and navigateToFilter passes a null "store" param.
     */
    public Store currentStore;

    public AccountBookSortPresenter(SortResultFragment controller) {
        super(controller);
        user = UserSessionCache.getInstance().getUser();
        newAccountViewModel = getController().getViewModelProvider().get(AccountBookNewViewModel.class);
        sortResultViewModel = getController().getViewModelProvider().get(SortResultViewModel.class);
        // Group super admins and department managers start with no store chosen, so a null store
        // group is posted. Other users push the current store, still null here, into the
        // new-account view model.
        if (user.isGroupSuperAdmin() || user.isDepartmentManager()) {
            //总店总管理员/部门管理员未选门店
            sortResultViewModel.getStoreGroup().postValue(null);
        } else {
            applyStore();
        }
    }

    @Subscribe
    public void onStoreChangeEvent(EventStoreChange event) {
        // The null check runs first, so events with no source are ignored instead of throwing.
        if (null != event.getFrom() && event.getFrom().equals("AccountBookSort")) {
            this.currentStore = event.getStore();
            applyStore();
        }
    }

    /**
     * 门店分组change
     *
     * @param event event
     */
    @Subscribe
    public void onStoreGroupChangeEvent(EventStoreGroupChange event) {
        // TextUtils.equals accepts a null source and returns false for it.
        if (TextUtils.equals("AccountBookSort", event.getFrom())) {
            sortResultViewModel.getStoreGroup().postValue(event.getStoreGroupInfo());
        }
    }

    /**
     * 条件筛选
     */
    public void navigateToFilter() {
        // singletonMap accepts the null value that is kept when no store has been chosen.
        Map<String, Object> objectMap = Collections.singletonMap("store", currentStore);
        Router.getInstance().build("/page/newaccountbook/filter")
                .withParams(objectMap)
                .withTransition(R.anim.slide_up, R.anim.stay)
                .navigate(getContext());
        // The screen is finished right after navigation starts, so it is not left underneath the
        // filter page.
        getController().finish();
    }

    /**
     * 分类排序
     */
    public void navigateToSort() {
        Router.getInstance().build("/page/account/sort").start();
        getController().finish();
    }

    public void loadSortResult(Map<String, String> filters, LoadingView loadingView, StateLayout pullLayout) {
        // Example: with no store chosen, the view model receives a null store id along with the
        // given filters.
        String storeId = currentStore != null ? currentStore.getStoreId() : null;
        sortResultViewModel.loadRecordsPage(storeId, filters, loadingView, pullLayout);
    }

    public final void applyStore() {
        newAccountViewModel.setCurrentStore(currentStore);
    }
}
