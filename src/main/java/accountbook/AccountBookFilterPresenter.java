/*
 * Bridges the account-book filter result screen to its ResultViewModel. RxBus events tagged
 * "AccountBookFilter" update the chosen store or store group. showFilter opens the filter page
 * with the current checks and store, and loadData asks the view model for records scoped to that
 * store. A store set through an event or setStore takes precedence over setStoreIds, because
 * loadData overwrites storeIds from it whenever it is non-null.
 */
package accountbook;

import android.os.Bundle;
import android.text.TextUtils;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.brisatix.rennevel.R;
import com.brisatix.rennevel.data.model.Store;
import com.brisatix.rennevel.events.EventStoreChange;
import com.brisatix.rennevel.events.EventStoreGroupChange;
import com.brisatix.rennevel.ui.accountbook.filter.result.ResultFragment;
import com.brisatix.rennevel.ui.accountbook.filter.result.ResultViewModel;
import com.brisatix.util.collection.SerializableMap;

import router.Router;

import java.util.Map;

import app.base.usecase.ActivityPresenter;
import app.ui.loading.LoadingView;
import app.ui.state.StateLayout;

public class AccountBookFilterPresenter extends ActivityPresenter<ResultFragment> {

	public ResultViewModel viewModel;
	public Store store;
	public String storeIds;
	/**
	 * Set to true by a matching store event and not cleared anywhere in this class, so it tells
	 * callers that the store came from the filter page.
	 */
	public boolean storeFilterChanged;

	public AccountBookFilterPresenter(ResultFragment uiController) {
		super(uiController);

		viewModel = getController().getViewModelProvider().get(ResultViewModel.class);
	}

	@Subscribe
	public void onStoreChangeEvent(EventStoreChange event){
		// Only events whose origin is this filter page are applied, so store picks made on other
		// screens leave this list unchanged.
		if(event.getFrom() != null && event.getFrom().equals("AccountBookFilter")){
			storeFilterChanged = true;
			store = event.getStore();
			viewModel.setStore(store);
		}
	}

	@Subscribe
	public void onStoreGroupChangeEvent(EventStoreGroupChange event) {
		if (TextUtils.equals("AccountBookFilter", event.getFrom())) {
			// postValue lets the LiveData update from whatever thread the bus delivers on.
			viewModel.getStoreGroup().postValue(event.getStoreGroupInfo());
		}
	}

	public void showFilter(){
		Bundle bundle = new Bundle();
		// The checked map is wrapped so it can travel through the Bundle as a Serializable; the
		// store put beside it may be null.
		bundle.putSerializable("filter_check_map", new SerializableMap<>(viewModel.getCheckedMap()));
		bundle.putSerializable("store", store);
		Router.getInstance().build("/page/newaccountbook/filter")
				.with(bundle)
				.withTransition(R.anim.slide_up, R.anim.stay)
				.navigation(getContext());
	}

	public void showSort() {
		Router.getInstance().build("/page/account/sort").navigation();
	}

	public void loadData(boolean needShowLoading, Map<String, String> filterMap, LoadingView loadingView, StateLayout stateLayout) {
		// With no store set, storeIds keeps the value last given to setStoreIds, which may still
		// be null.
		if (store != null) {
			storeIds = store.getStoreId();
		}

		viewModel.loadRecords(needShowLoading, storeIds, filterMap, loadingView, stateLayout);
	}

	public void setStore(Store store) {
		this.store = store;
	}

	public void setStoreIds(String storeIds) {
		this.storeIds = storeIds;
	}

}
