/*
 * Loads stores by one of two keys. The request's group flag chooses between stores under a group
 * merchant and stores under a parent department, and the chosen list is reported through the
 * use-case callback. Requests are built by chaining the with-setters, which change and return the
 * same object.
 */
package store.query;

import app.base.usecase.LoadingObserver;
import app.base.usecase.LoadingPresenter;
import app.network.UseCase;
import app.store2.StoreRepository;

import com.brisatix.rennevel.data.model.Store;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import io.reactivex.Observable;

public class StoreListUseCase extends LoadingPresenter<StoreListUseCase.StoreListRequest, StoreListUseCase.StoreListResult> {

	@Override
	public void executeUseCase(final StoreListRequest requestValues) {
		// For example, new StoreListRequest().withGroup(true).withMerchantId("m1") queries by
		// merchant "m1" and ignores departmentId. With group left false, departmentId is used and
		// merchantId is ignored. requestValues must not be null, since its fields are read
		// directly.
		Observable<List<Store>> observable =
			StoreListRequest.isGroup(requestValues) ?
				StoreRepository.getInstance().getStoresByGroupMerchant(StoreListRequest.getMerchantId(requestValues)) :
				StoreRepository.getInstance().getStoresByParentDepartment(StoreListRequest.getDepartmentId(requestValues));

		// Only onNext is overridden; failures follow LoadingObserver's handling.
		observable.subscribe(new LoadingObserver<List<Store>>(this) {
			@Override
			public void onNext(@NotNull List<Store> stores) {
				getUseCaseCallback().onSuccess(new StoreListResult(stores));
			}
		});
	}


	public static class StoreListRequest implements UseCase.RequestValues {
		/**
		 * Defaults to false, so a request that never calls withGroup queries by department.
		 */
		public boolean group;
		public String merchantId;
		public String departmentId;

		public static boolean isGroup(StoreListRequest requestValues) {
			return requestValues.group;
		}

		public static String getMerchantId(StoreListRequest requestValues) {
			return requestValues.merchantId;
		}

		public static String getDepartmentId(StoreListRequest requestValues) {
			return requestValues.departmentId;
		}

		/**
		 * Returns this so calls can be chained; an id not set stays null and is passed to the
		 * repository as null.
		 */
		public StoreListRequest withDepartmentId(String departmentId) {
			this.departmentId = departmentId;
			return this;
		}

		public StoreListRequest withGroup(boolean group) {
			this.group = group;
			return this;
		}

		public StoreListRequest withMerchantId(String merchantId) {
			this.merchantId = merchantId;
			return this;
		}
	}

	public static class StoreListResult implements UseCase.ResponseValues {

		/**
		 * Holds the list as emitted, not a copy.
		 */
		public final List<Store> stores;

		public StoreListResult(List<Store> stores) {
			this.stores = stores;
		}

		public List<Store> getStores() {
			return stores;
		}
	}
}
