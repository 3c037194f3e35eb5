/*
 * Loads the store list from StoreRepository.getSwipeStores and reports it through the use-case
 * callback. It is wired like the active-store use case: this presenter and its loading view go to
 * a LoadingObserver. Only onNext is overridden here, so failures follow LoadingObserver's own
 * handling.
 */
package store.query;

import app.base.usecase.LoadingObserver;
import app.base.usecase.LoadingPresenter;
import app.network.UseCase;
import app.store2.StoreRepository;
import app.ui.loading.LoadingView;

import com.brisatix.rennevel.data.model.Store;

import java.util.List;

public class AllStoreListUseCase extends LoadingPresenter<AllStoreListUseCase.AllStoreListRequest, AllStoreListUseCase.AllStoreListResult> {

	public AllStoreListUseCase() {
	}

	public AllStoreListUseCase(LoadingView loadingView) {
		super(loadingView);
	}

	@Override
	public void executeUseCase(AllStoreListRequest requestValues) {
		// The empty request is not read; every run queries the same list.
		StoreRepository.getInstance().getSwipeStores()
			.subscribe(new LoadingObserver<List<Store>>(this, getLoadingView()) {
				@Override
				public void onNext(List<Store> stores) {
					// Each emitted list is wrapped unchanged and sent as one success.
					getUseCaseCallback().onSuccess(new AllStoreListResult(stores));
				}
			});
	}

	public static class AllStoreListRequest implements UseCase.RequestValues {
	}

	public static class AllStoreListResult implements UseCase.ResponseValues {
		/**
		 * Holds the list exactly as the repository emitted it.
		 */
		public final List<Store> stores;

		public AllStoreListResult(List<Store> stores) {
			this.stores = stores;
		}

		public List<Store> getStores() {
			return stores;
		}
	}
}
