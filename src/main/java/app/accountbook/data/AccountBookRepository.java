/*
 * Hands out one shared repository whose two calls build requests on a ServeService made by
 * HttpClientManager. Each call passes its Observable through the inherited applyRetry before
 * returning it.
 */
package app.accountbook.data;

import com.brisatix.rennevel.data.model.base.BooleanResponse;
import com.brisatix.rennevel.ui.setting.service.domian.ServeService;
import com.brisatix.rennevel.ui.setting.service.domian.model.CompactAccountBook;

import app.http.HttpClientManager;
import app.http.RetryTransformer;
import io.reactivex.Observable;

/**
 * The compact account book setting (the "concise mode" switch of the service settings), read and
 * written through ServeService.
 */
public final class AccountBookRepository extends RetryTransformer {

    public static AccountBookRepository instance;

    /**
     * The repository is created on first use, and later calls return that same object.
     */
    public static AccountBookRepository getInstance() {
        if (instance == null) {
            instance = new AccountBookRepository();
        }
        return instance;
    }

    public final ServeService serveService = HttpClientManager.getInstance().createService(ServeService.class);

    public Observable<CompactAccountBook> getAccountBook() {
        return applyRetry(serveService.getCompactAccountBook());
    }

    /**
     * Passing true for concise switches the compact mode on.
     */
    public Observable<BooleanResponse> updateConciseMode(boolean concise) {
        return applyRetry(serveService.setCompactAccountBook(concise));
    }
}
