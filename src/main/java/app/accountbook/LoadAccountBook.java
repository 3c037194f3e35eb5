/*
 * Loads the compact account-book setting from the repository and hands it to the use-case
 * callback. executeUseCase subscribes to the repository observable with a LoadingObserver tied to
 * this presenter and its loading view. Each emitted CompactAccountBook is wrapped in a
 * LoadAccountBookResponse and passed to onSuccess.
 */
package app.accountbook;

import api.SettingRepository;
import app.base.usecase.LoadingObserver;
import app.base.usecase.LoadingPresenter;
import app.network.UseCase;
import app.ui.loading.LoadingView;

import com.brisatix.rennevel.ui.setting.service.domian.model.CompactAccountBook;

public class LoadAccountBook extends LoadingPresenter<LoadAccountBook.LoadAccountBookRequest, LoadAccountBook.LoadAccountBookResponse>{

    public LoadAccountBook(LoadingView loadingView) {
        super(loadingView);
    }

    @Override
    public void executeUseCase(final LoadAccountBookRequest requestValues) {
        SettingRepository.getInstance().getCompactAccountBook()
                .subscribe(new LoadingObserver<CompactAccountBook>(this, getLoadingView()) {
                    @Override
                    public void onNext(com.brisatix.rennevel.ui.setting.service.domian.model.CompactAccountBook accountBook) {
                        // Only onNext is overridden, so error and completion handling come from
                        // LoadingObserver. onSuccess runs once for each item the repository emits.
                        getUseCaseCallback().onSuccess(new LoadAccountBookResponse(accountBook));
                    }

                });

    }

    /**
     * Has no fields, because the load needs no input.
     */
    public static class LoadAccountBookRequest implements UseCase.RequestValues {

    }

    public static class LoadAccountBookResponse implements UseCase.ResponseValues {
        public CompactAccountBook accountBook;

        public LoadAccountBookResponse(CompactAccountBook accountBook) {
            this.accountBook = accountBook;
        }

        public CompactAccountBook getAccountBook() {
            return accountBook;
        }
    }
}
