/*
 * Fetches every department through StoreRepository and reports the list through the use-case
 * callback. It has only the implicit constructor, and the observer is built with just this
 * presenter and no explicit loading view. Only onNext is overridden, so errors and completion go
 * to LoadingObserver.
 */
package store.query;

import app.base.usecase.LoadingObserver;
import app.base.usecase.LoadingPresenter;
import app.network.UseCase;
import app.store2.StoreRepository;

import com.brisatix.rennevel.ui.store.domain.model.DepartmentInfo;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class DepartmentListUseCase extends LoadingPresenter<DepartmentListUseCase.DepartmentListRequest, DepartmentListUseCase.DepartmentListResult> {

	@Override
	public void executeUseCase(DepartmentListRequest requestValues) {
		// The empty request is not read, so each execution repeats the same full query.
		StoreRepository.getInstance().getAllDepartments()
			.subscribe(new LoadingObserver<List<DepartmentInfo>>(this) {

				@Override
				public void onNext(@NotNull List<DepartmentInfo> departmentInfos) {
					// The list is annotated NotNull here and is wrapped without filtering.
					getUseCaseCallback().onSuccess(new DepartmentListResult(departmentInfos));
				}
			});
	}

	public static class DepartmentListRequest implements UseCase.RequestValues {
	}


	public static class DepartmentListResult implements UseCase.ResponseValues {

		/**
		 * Holds the same list the repository emitted.
		 */
		public final List<DepartmentInfo> departmentInfos;

		public DepartmentListResult(List<DepartmentInfo> departmentInfos) {
			this.departmentInfos = departmentInfos;
		}

		public List<DepartmentInfo> getDepartmentInfos() {
			return departmentInfos;
		}
	}
}
