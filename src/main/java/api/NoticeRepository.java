/*
 * Fetches notice center data and notice lists through a NoticeService proxy that is created once
 * with the shared instance. Each call is wrapped by the inherited applyRetry.
 */
package api;

import app.http.HttpClientManager;
import app.http.RetryTransformer;

import com.brisatix.rennevel.data.model.Module;
import com.brisatix.rennevel.http.service.NoticeService;
import com.brisatix.rennevel.ui.notice.domain.model.AOPNoticeList;
import com.brisatix.rennevel.ui.notice.domain.model.NoticeList;

import io.reactivex.Observable;

public final class NoticeRepository extends RetryTransformer {
    public static NoticeRepository instance;
    public NoticeService noticeService = HttpClientManager.getInstance().createService(NoticeService.class);

    public static NoticeRepository getInstance() {
        if (instance == null) {
            instance = new NoticeRepository();
        }
        return instance;
    }

    public Observable<Module> getNoticeCenterInfo() {
        return applyRetry(noticeService.getNoticeCenterInfo());
    }

    /**
     * page is a primitive int but pageSize is boxed, so only pageSize can be passed as null.
     */
    public Observable<NoticeList> getNoticeListWithoutContent(int page, Integer pageSize) {
        return applyRetry(noticeService.getNoticeListWithoutContent(page, pageSize));
    }

    /**
     * Sends six values to getNoticesNew in the same order; the two need_ flags are ints, not
     * booleans, so callers pass numeric values.
     */
    public Observable<AOPNoticeList> getNoticesNew(String category_id, long since_timestamp, int count, int direction, int need_title_color, int need_title_prefix) {
        return applyRetry(noticeService.getNoticesNew(category_id, since_timestamp, count, direction, need_title_color, need_title_prefix));
    }
}
