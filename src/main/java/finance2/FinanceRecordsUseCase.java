/*
 * Loads one page of finance records for a date range and an optional business change type, and
 * hands them back wrapped in a response. A caller builds a FinanceRecordsRequest, and
 * executeUseCase unpacks it and asks the shared FinanceRepository instance for the records. The
 * loading and state views given to the constructor are passed to the observer that receives the
 * repository's result. Each record batch that observer receives is wrapped and passed to the use
 * case callback's onSuccess.
 */
package finance2;

import com.brisatix.rennevel.ui.finance.domain.model.FinanceRecords;

import app.finance.FinanceRepository;

import app.base.usecase.LoadingObserver;
import app.base.usecase.LoadingPresenter;

import app.network.UseCase;

import app.ui.loading.LoadingView;
import app.ui.state.StateLayout;

public class FinanceRecordsUseCase extends LoadingPresenter<FinanceRecordsUseCase.FinanceRecordsRequest
        , FinanceRecordsUseCase.FinanceRecordsResponse> {

    public FinanceRecordsUseCase(LoadingView loadingView, StateLayout stateView) {
        super(loadingView, stateView);
    }

    @Override
    public void executeUseCase(FinanceRecordsRequest requestValues) {
        // The request fields are read through the static accessors and passed to the repository
        // unchanged, so null dates or a null change type go through as null.
        int page = FinanceRecordsRequest.getPage(requestValues);
        Long dateStart = FinanceRecordsRequest.getDateStart(requestValues);
        Long dateEnd = FinanceRecordsRequest.getDateEnd(requestValues);
        String businessChangeType = FinanceRecordsRequest.getBusinessChangeType(requestValues);
        FinanceRepository.getInstance().getFinanceRecords(
                page, dateStart, dateEnd, businessChangeType)
                .subscribe(new LoadingObserver<FinanceRecords>(this, getLoadingView(), getStateView()) {
            @Override
            public void onNext(FinanceRecords financeRecords) {
                // The qualified this reaches the enclosing use case from inside the anonymous
                // observer, where a bare this would mean the observer itself.
                FinanceRecordsUseCase.this.getUseCaseCallback().onSuccess(new FinanceRecordsResponse(financeRecords));
            }
        });
    }

    public static class FinanceRecordsRequest implements UseCase.RequestValues {

        public Long dateStart;
        public Long dateEnd;
        public String businessChangeType;
        public int page;

        public static int getPage(FinanceRecordsRequest request) {
            return request.page;
        }

        public static Long getDateStart(FinanceRecordsRequest request) {
            return request.dateStart;
        }

        public static Long getDateEnd(FinanceRecordsRequest request) {
            return request.dateEnd;
        }

        public static String getBusinessChangeType(FinanceRecordsRequest request) {
            return request.businessChangeType;
        }

        public FinanceRecordsRequest(int page, Long date_start, Long date_end, String business_change_type) {
            this.dateStart = date_start;
            this.dateEnd = date_end;
            this.businessChangeType = business_change_type;
            this.page = page;
        }

        /**
         * This constructor leaves businessChangeType null, and that null is what executeUseCase
         * passes to the repository.
         */
        public FinanceRecordsRequest(int page, Long date_start, Long date_end) {
            this.dateStart = date_start;
            this.dateEnd = date_end;
            this.page = page;
        }
    }

    public static class FinanceRecordsResponse implements UseCase.ResponseValues {

        public final FinanceRecords records;

        public FinanceRecordsResponse(FinanceRecords financeRecords) {
            records = financeRecords;
        }

        public FinanceRecords getRecords() {
            return records;
        }
    }
}
