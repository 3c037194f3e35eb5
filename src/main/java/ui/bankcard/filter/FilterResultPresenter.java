/*
 * Connects the bank-card filter result screen with its ResultViewModel. It keeps the store picked
 * through EventStoreChange bus events, opens the filter page with the current check map, and
 * queries records for the kept store.
 */
package ui.bankcard.filter;

import android.os.Bundle;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.brisatix.rennevel.data.model.Store;
import com.brisatix.rennevel.events.EventStoreChange;
import com.brisatix.rennevel.ui.bankcardtrade.filter.result.ResultFragment;
import com.brisatix.rennevel.ui.bankcardtrade.filter.result.ResultViewModel;
import com.brisatix.util.collection.SerializableMap;

import app.base.usecase.ActivityPresenter;

import router.Router;

import java.util.Map;

public class FilterResultPresenter extends ActivityPresenter<ResultFragment> {

    public Store store;
    public final ResultViewModel viewModel;
    public FilterResultPresenter(ResultFragment view) {
        super(view);
        viewModel = view.getViewModelProvider().get(ResultViewModel.class);
    }

    @Subscribe
    public void onStoreChangeEvent(EventStoreChange eventStoreChange) {
        // Only events tagged with this screen's source string change the store. getFrom() is
        // null-checked first, so events without a source are ignored.
        if (eventStoreChange.getFrom() != null && eventStoreChange.getFrom().equals("BankCardAccountBookFilterResult")) {
            store = eventStoreChange.getStore();
            viewModel.setCurrentStore(store);
        }
    }

    public void openFilterPage() {
        Bundle bundle = new Bundle();
        // The check map is wrapped in a SerializableMap so it can travel in the Bundle as a
        // Serializable; the raw Map cast drops its generic types.
        bundle.putSerializable("filter_check_map", new SerializableMap<>((Map) viewModel.getCheckMapData().getValue()));
        Router.getInstance().build("/page/accountbook/bankcard/filter").withExtras(bundle).navigate(getContext());

    }

    public void fetchResults(boolean isRefresh, Map<String, String> queryParams) {
        // With no store picked yet, storeId stays null and queryRecords is called with null.
        String storeId = null;
        if (store != null) {
            storeId = store.getStoreId();
        }
        viewModel.queryRecords(isRefresh, storeId, queryParams);
    }
}
