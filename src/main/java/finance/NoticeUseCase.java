/*
 * Fetches the finance index notice rule. execute calls getIndexNoticeRule on the repository, and a
 * LoadingObserver, given this presenter and its loading view, wraps each FinanceNotice in a
 * NoticeResponse for the callback's onSuccess. The notice model is the same type that
 * NoticeBannerBinder displays.
 */
package finance;

import com.brisatix.rennevel.data.model.finance.FinanceNotice;

import app.base.usecase.LoadingObserver;
import app.base.usecase.LoadingPresenter;
import app.finance.FinanceRepository;
import app.ui.loading.LoadingView;

public class NoticeUseCase extends LoadingPresenter<NoticeUseCase.NoticeRequest, NoticeUseCase.NoticeResponse> {

    public NoticeUseCase(LoadingView loadingView) {
        super(loadingView);
    }

    @Override
    public void execute(NoticeRequest requestValues) {

        FinanceRepository.getInstance().getIndexNoticeRule()
                .subscribe(new LoadingObserver<FinanceNotice>(NoticeUseCase.this, getLoadingView()) {
                    @Override
                    public void onNext(FinanceNotice result) {
                        getUseCaseCallback().onSuccess(new NoticeResponse(result));
                    }
                });
    }

    public static class NoticeRequest implements RequestValues {

    }

    public static class NoticeResponse implements ResponseValues {

        /**
         * Holds whatever the repository emitted; NoticeBannerBinder treats a null notice or an
         * empty title as nothing to show.
         */
        public final FinanceNotice notice;

        public NoticeResponse(FinanceNotice notice) {
            this.notice = notice;
        }

        public FinanceNotice getNotice() {
            return notice;
        }
    }

}
