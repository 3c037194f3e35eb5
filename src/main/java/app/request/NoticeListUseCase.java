/*
 * Fetches a page of notices. The request wraps a ReqNotices. executeUseCase unpacks its category,
 * since timestamp, count, direction, and the title color and title prefix flags into separate
 * arguments to NoticeRepository.getNoticesNew. The returned AOPNoticeList is passed to the
 * callback wrapped in NoticeListResult.
 */
package app.request;

import api.NoticeRepository;
import app.base.usecase.LoadingObserver;
import app.base.usecase.LoadingPresenter;
import app.network.UseCase;

import com.brisatix.rennevel.ui.notice.domain.model.AOPNoticeList;
import com.brisatix.imservice.model.ReqNotices;

import org.jetbrains.annotations.NotNull;

public class NoticeListUseCase extends LoadingPresenter<NoticeListUseCase.NoticeListRequest, NoticeListUseCase.NoticeListResult> {

    public static class NoticeListRequest implements UseCase.RequestValues {
        public final ReqNotices notices;

        public NoticeListRequest(ReqNotices reqNotices) {
            this.notices = reqNotices;
        }

        public static ReqNotices getNotices(NoticeListRequest rq) {
            return rq.notices;
        }

    }

    public static class NoticeListResult implements UseCase.ResponseValues {

        public final AOPNoticeList notices;

        public NoticeListResult(AOPNoticeList notices) {
            this.notices = notices;
        }

        public AOPNoticeList getNotices() {
            return notices;
        }
    }


    @Override
    public void executeUseCase(NoticeListRequest requestValues) {
        // The ReqNotices must be non-null, because each getter is called on it directly. Its
        // values are passed in the order the repository method takes them.
        ReqNotices notices = NoticeListRequest.getNotices(requestValues);
        NoticeRepository.getInstance()
                .getNoticesNew(notices.getCategory_id(), notices.getSince_timestamp(), notices.getCount(),
                        notices.getDirection(), notices.getNeed_title_color(), notices.getNeed_title_prefix())
                .subscribe(new LoadingObserver<AOPNoticeList>(this) {
                    // There is no observeOn, so this callback runs on the thread the repository's
                    // observable emits on.
                    @Override
                    public void onNext(@NotNull AOPNoticeList aoNoticeList) {
                        NoticeListUseCase.this.getUseCaseCallback().onSuccess(new NoticeListResult(aoNoticeList));
                    }
                });
    }

}
