/*
 * Presenter for the new account-book fragment. It reacts to bus events and opens other pages. The
 * constructor fetches the fragment's view model, and every handler below pushes into it. A
 * store-change event whose source tag matches the hosting screen sets the current store, starts a
 * placeholder load and updates the view model. A store-group event from the account book posts the
 * group to the view model and saves it under a key chosen by the user's role.
 */
package app.accountbook2;

import android.text.TextUtils;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.brisatix.rennevel.R;
import com.brisatix.rennevel.cache.AppPreferenceCache;
import com.brisatix.rennevel.cache.UserSessionCache;
import com.brisatix.rennevel.data.model.Store;
import com.brisatix.rennevel.events.EventChangeAppHolders;
import com.brisatix.rennevel.events.EventStoreChange;
import com.brisatix.rennevel.events.EventStoreGroupChange;
import com.brisatix.rennevel.ui.accountbook.AccountBookActivity;
import com.brisatix.rennevel.ui.accountbook.newaccount.AccountBookNewFragment;
import com.brisatix.rennevel.ui.accountbook.newaccount.AccountBookNewViewModel;

import java.util.Collections;

import app.network.UseCaseHandler;
import app.usecase.AppPlaceHolderUseCase;
import router.Router;
import app.base.usecase.ActivityPresenter;
import app.base.usecase.ErrorHandlingObserver;

public class AccountBookNewPresenter extends ActivityPresenter<AccountBookNewFragment> {

    /**
     * Last store taken from a matching store-change event; it stays null until one arrives.
     */
    public Store store;

    public AccountBookNewViewModel viewModel;

    public AccountBookNewPresenter(AccountBookNewFragment accountBookNewFragment) {
        super(accountBookNewFragment);
        this.viewModel = getController().getViewModelProvider().get(AccountBookNewViewModel.class);
    }

    @Subscribe
    public void onAppHolderChange(EventChangeAppHolders eventChangeAppHolders) {
        String key = eventChangeAppHolders.getHolder().getKey();
        if("ACCOUNTBOOK_TOP_PLACEHOLDER".equals(key)){
        }
    }

    @Subscribe
    public void onStoreChangeEvent(EventStoreChange eventStoreChange) {
        // The accepted source tag depends on the host: "AccountBook" inside AccountBookActivity
        // and "HomeAccountBook" anywhere else, so events raised for the other screen are ignored.
        // A null source is skipped before equals is called.
        if (eventStoreChange.getFrom() != null && eventStoreChange.getFrom().equals(getController().getActivityCompact() instanceof AccountBookActivity ? "AccountBook" : "HomeAccountBook")) {
            store = eventStoreChange.getStore();
            loadSummary();

            viewModel.setCurrentStore(store);
        }
    }

    @Subscribe
    public void onStoreGroupChangeEvent(EventStoreGroupChange eventStoreGroupChange){
        if (TextUtils.equals("AccountBook", eventStoreGroupChange.getFrom())){

            viewModel.getStoreGroupInfo().postValue(eventStoreGroupChange.getStoreGroupInfo());

            // Roles are checked in order, so a user who is both super admin and department manager
            // is saved as a group store. Users with neither role only get the view model update.
            if (UserSessionCache.getInstance().getUser().isGroupSuperAdmin()) {
                AppPreferenceCache.setAccountBookGroupStore(eventStoreGroupChange.getStoreGroupInfo());
            } else if (UserSessionCache.getInstance().getUser().isDepartmentManager()) {
                AppPreferenceCache.setAccountBookStoreGroupInfo(eventStoreGroupChange.getStoreGroupInfo());
            }
        }
    }

    public void showFilter(Store store) {
        Router.getInstance()
                .build("/page/newaccountbook/filter")
                .withParams(Collections.singletonMap("store", store))
                .withAnimation(R.anim.slide_up, R.anim.stay)
                .start(getContext());
    }


    public void showSort() {
        Router.getInstance().build("/page/account/sort").go();
    }

    /**
     * Runs the placeholder use case on the main handler. On success the response publishes its
     * holders; failures are left to ErrorHandlingObserver.
     */
    public final void loadSummary() {
        UseCaseHandler.getMainInstance().execute(new AppPlaceHolderUseCase(), new AppPlaceHolderUseCase.Request(), new ErrorHandlingObserver<AppPlaceHolderUseCase.Response>() {
            @Override
            public void onSuccess(AppPlaceHolderUseCase.Response response) {
                response.publishHolders();
            }
        });
    }
}
