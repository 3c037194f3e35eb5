/*
 * Loads one page of notices, without their content, for a given notice type and reports it to the
 * use-case callback. execute asks the shared NoticeRepository for the list using the request's
 * type and pageNo. It subscribes a LoadingObserver built from this presenter and its loading view,
 * and in onNext wraps the received NoticeList in a NoticeListResponse. Only onNext is overridden
 * here.
 */
package notice;

import com.brisatix.rennevel.ui.notice.domain.model.NoticeList;

import app.ui.loading.LoadingView;
import app.network.UseCase;
import api.NoticeRepository;
import app.base.usecase.LoadingObserver;
import app.base.usecase.LoadingPresenter;

/**
 * notice列表
 */
public class NoticeListUseCase extends LoadingPresenter<NoticeListUseCase.NoticeListRequest, NoticeListUseCase.NoticeListResponse> {

    public NoticeListUseCase() {
    }

    @Override
    public void execute(NoticeListRequest requestValues) {
        // type and pageNo reach the repository unchanged; pageNo is an Integer, so a null page
        // number is passed on as null.
        NoticeRepository.getInstance()
                .getNoticeListWithoutContent(requestValues.type, requestValues.pageNo)
                .subscribe(new LoadingObserver<NoticeList>(this, getLoadingView()) {
                    @Override
                    public void onNext(NoticeList noticeList) {
                        NoticeListUseCase.this.getUseCaseCallback().onSuccess(new NoticeListResponse(noticeList));
                    }
                });

    }

    /**
     * Passes the loading view up to LoadingPresenter; execute later hands getLoadingView() to the
     * observer.
     */
    public NoticeListUseCase(LoadingView loadingView) {
        super(loadingView);
    }

    public static class NoticeListRequest implements UseCase.RequestValues {
        public final int type;
        public final Integer pageNo;

        public NoticeListRequest(int type, Integer pageNo) {
            this.type = type;
            this.pageNo = pageNo;
        }
    }

    public static class NoticeListResponse implements UseCase.ResponseValues {
        public final NoticeList noticeList;

        public NoticeListResponse(NoticeList noticeList) {
            this.noticeList = noticeList;
        }

        public NoticeList getNoticeList() {
            return noticeList;
        }
    }
}
