/*
 * Fetches terminal filter conditions for a type and a keyword and hands them back as a list of
 * terminal types. A FilterQuery built with chained setters goes to executeUseCase. That method
 * passes the type and keyword to the repository and wraps the emitted list in FilterResult for the
 * use-case callback.
 */
package accountbook.presenter;

import app.base.usecase.LoadingObserver;
import app.base.usecase.LoadingPresenter;
import app.data.repo.AccountBookRepository;
import app.network.UseCase;
import app.ui.loading.LoadingView;
import app.ui.state.StateLayout;

import com.brisatix.rennevel.service.model.accountbook.Filter;
import com.brisatix.rennevel.service.model.accountbook.TerminalType;

import java.util.List;

public class TerminalFilterPresenter extends LoadingPresenter<TerminalFilterPresenter.FilterQuery, TerminalFilterPresenter.FilterResult> {

    public TerminalFilterPresenter(LoadingView loadingView, StateLayout stateView) {
        super(loadingView, stateView);
    }

    @Override
    public void executeUseCase(FilterQuery filterQuery) {
        // Unlike the account-book presenters, no observeOn is applied here, so onNext runs on
        // whichever thread the repository observable emits on.
        AccountBookRepository.getInstance()
                .getFilterConditions(FilterQuery.getType(filterQuery), FilterQuery.getKeyword(filterQuery))
                .subscribe(new LoadingObserver<List<TerminalType<Filter>>>(this, getLoadingView(), getStateView()) {
                    @Override
                    public void onNext(List<TerminalType<Filter>> terminalTypes) {
                        getUseCaseCallback().onSuccess(new FilterResult(terminalTypes));
                    }
                });
    }

    public static class FilterQuery implements UseCase.RequestValues {

        /**
         * When the setters are not called, type stays 0 and keyword stays null; both go to the
         * repository as they are.
         */
        public int type = 0;
        public String keyword;

        public FilterQuery setType(int type) {
            this.type = type;
            return this;
        }

        public FilterQuery setKeyword(String keyword) {
            this.keyword = keyword;
            return this;
        }

        public static int getType(FilterQuery filterQuery) {
            return filterQuery.type;
        }

        public static String getKeyword(FilterQuery filterQuery) {
            return filterQuery.keyword;
        }
    }

    public static class FilterResult implements UseCase.ResponseValues {

        /**
         * The list is kept as received; final fixes the reference, not the list's contents.
         */
        public final List<TerminalType<Filter>> terminalTypes;

        public FilterResult(List<TerminalType<Filter>> terminalTypes) {
            this.terminalTypes = terminalTypes;
        }

        public List<TerminalType<Filter>> getTerminalTypes() {
            return terminalTypes;
        }
    }
}
