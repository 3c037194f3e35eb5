/*
 * Loads the stores the current user is authorized for. Running the use case subscribes to
 * StoreRepository, wraps the delivered list in a result and reports it through the use-case
 * callback. The observer gets this presenter and its loading view, and errors and completion are
 * left to LoadingObserver.
 */
package store.query;

import app.base.usecase.LoadingObserver;
import app.base.usecase.LoadingPresenter;
import app.network.UseCase;
import app.store2.StoreRepository;
import app.ui.loading.LoadingView;

import com.brisatix.rennevel.data.model.Store;

import java.util.List;

public class ActiveStoreListUseCase extends LoadingPresenter<ActiveStoreListUseCase.ActiveStoreListRequest, ActiveStoreListUseCase.ActiveStoreListResult> {

	public ActiveStoreListUseCase() {
	}

	public ActiveStoreListUseCase(LoadingView loadingView) {
		super(loadingView);
	}

	@Override
	public void executeUseCase(ActiveStoreListRequest requestValues) {
		// The request carries no fields, so every run makes the same query.
		StoreRepository.getInstance().getUserAuthStores()
			.subscribe(new LoadingObserver<List<Store>>(this, getLoadingView()) {
				@Override
				public void onNext(List<Store> stores) {
					// Each list emitted becomes one success callback; the list is passed on as is.
					getUseCaseCallback().onSuccess(new ActiveStoreListResult(stores));
				}
			});
	}

	public static class ActiveStoreListRequest implements UseCase.RequestValues {
	}

	public static class ActiveStoreListResult implements UseCase.ResponseValues {
		/**
		 * Holds the very list received from the repository, not a copy.
		 */
		public final List<Store> stores;

		public ActiveStoreListResult(List<Store> stores) {
			this.stores = stores;
		}

		public List<Store> getStores() {
			return stores;
		}
	}
}
