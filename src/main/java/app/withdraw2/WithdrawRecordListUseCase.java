/*
 * Loads one page of withdrawal records from WithdrawRepository and returns the list through the
 * use case callback. The page number comes from Request, and the loading view and state layout
 * given to the constructor are handed to the LoadingObserver. No observeOn is applied, so onNext
 * runs on the thread where the repository stream emits.
 */
package app.withdraw2;

import com.brisatix.rennevel.data.model.withdraw.WithdrawRecord;

import java.util.List;

import api.WithdrawRepository;

import app.base.usecase.LoadingObserver;
import app.base.usecase.LoadingPresenter;
import app.network.UseCase;
import app.ui.loading.LoadingView;
import app.ui.state.StateLayout;

public class WithdrawRecordListUseCase extends LoadingPresenter<WithdrawRecordListUseCase.Request, WithdrawRecordListUseCase.Response> {

    public WithdrawRecordListUseCase(LoadingView loadingView, StateLayout stateLayout) {
        super(loadingView, stateLayout);
    }

    @Override
    public void executeUseCase(Request requestValues) {
        // The page value is forwarded unchanged, so whether numbering starts at 0 or 1 is set by
        // getWithdrawList.
        WithdrawRepository.getInstance().getWithdrawList(Request.getPage(requestValues))
                .subscribe(new LoadingObserver<List<WithdrawRecord>>(this, getLoadingView(), getStateView()) {

                    @Override
                    public void onNext(List<WithdrawRecord> withdrawRecords) {
                        getUseCaseCallback().onSuccess(new Response(withdrawRecords));
                    }

                });
    }

    public static class Request implements UseCase.RequestValues {
        public final int page;

        public Request(int page) {
            this.page = page;
        }

        public static int getPage(Request request) {
            return request.page;
        }
    }

    public static class Response implements UseCase.ResponseValues {

        /**
         * Holds the emitted list itself, not a copy; final fixes only the reference, not the
         * contents.
         */
        public final List<WithdrawRecord> records;

        public Response(List<WithdrawRecord> records) {
            this.records = records;
        }

        public List<WithdrawRecord> getRecords() {
            return records;
        }

    }

}
