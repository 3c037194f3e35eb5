/*
 * getInstance lazily creates one shared instance whose constructor builds an AccountBookService
 * through HttpClientManager. Every method passes its arguments unchanged to one service call and
 * wraps the returned Observable with applyRetry. Record queries come in a plain form and a group
 * form, and the group form adds store and type filters. Paging uses either a page number and size
 * or a page token plus a parameter map.
 */
package app.data.repo;

import com.brisatix.rennevel.data.model.base.BooleanResponse;
import com.brisatix.rennevel.data.model.base.StringResponse;
import com.brisatix.rennevel.service.model.accountbook.AccountBookRecords;
import com.brisatix.rennevel.service.model.accountbook.AccountSummaryByDay;
import com.brisatix.rennevel.service.model.accountbook.Filter;
import com.brisatix.rennevel.service.model.accountbook.TerminalType;
import com.brisatix.rennevel.service.service.AccountBookService;

import java.util.List;
import java.util.Map;

import app.http.HttpClientManager;
import app.http.RetryTransformer;
import io.reactivex.Observable;

public final class AccountBookRepository extends RetryTransformer {

    public static AccountBookRepository instance;

    public static AccountBookRepository getInstance() {
        if (instance == null) {
            instance = new AccountBookRepository();
        }
        return instance;
    }

    public AccountBookService accountBookService;

    public AccountBookRepository() {
        this.accountBookService = HttpClientManager.getInstance().createService(AccountBookService.class);
    }

    public Observable<BooleanResponse> checkYesterdayDataExists() {
        // Calls the service's checkYesterdayDataIsExist; the answer comes back as a
        // BooleanResponse.
        return applyRetry(accountBookService.checkYesterdayDataIsExist());
    }

    public Observable<List<TerminalType<Filter>>> getFilterConditions(int pageSize, String terminal_sn) {
        return applyRetry(accountBookService.conditions(pageSize, terminal_sn));
    }

    public Observable<StringResponse> getManagerPasswordAuthCode(String token) {
        // Maps to findMerchantManagerPasswordAuthCode and sends the given token as its only
        // argument.
        return applyRetry(accountBookService.findMerchantManagerPasswordAuthCode(token));
    }

    public Observable<AccountBookRecords> getRecords(Long begin_at,
                                                     Long end_at,
                                                     Long page_token,
                                                     String terminal_sn,
                                                     Boolean is_expense,
                                                     int page_no,
                                                     int page_size) {
        // The boxed Long and Boolean filters may be null and are handed on as null; page_no comes
        // before page_size in this call.
        return applyRetry(accountBookService.getAccountBookRecords(begin_at, end_at, page_token, terminal_sn, is_expense, page_no, page_size));
    }

    public Observable<AccountBookRecords> getRecordsForGroup(Long begin_at,
                                                     Long end_at,
                                                     Long page_token,
                                                     String terminal_sn,
                                                     Boolean is_expense,
                                                     int page_no,
                                                     int page_size,
                                                     String store_id,
                                                     String type) {
        // Uses the same argument order as getRecords, with store_id and then type appended at the
        // end.
        return applyRetry(accountBookService.getAccountBookRecordsForGroup(begin_at, end_at, page_token, terminal_sn, is_expense, page_no, page_size, store_id, type));
    }

    public Observable<List<AccountSummaryByDay>> getDailySummary(String begin_date,
                                                                 String end_date,
                                                                 String terminal_sn,
                                                                 String bulletin_id,
                                                                 int page_size,
                                                                 int page_no) {
        // Here page_size comes before page_no, the reverse of getRecords, so swapping them changes
        // paging without a compile error.
        return applyRetry(accountBookService.getAccountSummaryByDay(begin_date, end_date, terminal_sn, bulletin_id, page_size, page_no));
    }

    public Observable<AccountBookRecords> getMoreRecords(Long page_token, String terminal_sn, Map<String, String> params) {
        // Continues by token: page_token and terminal_sn are passed explicitly, and any further
        // values travel in the params map.
        return applyRetry(accountBookService.getMoreAccountBookRecords(page_token, terminal_sn, params));
    }

    public Observable<AccountBookRecords> getMoreRecordsForGroup(Long page_token,String terminal_sn,String type, String store_id, Map<String, String> params) {
        // Group form of getMoreRecords; it passes type before store_id to the service, the reverse
        // of this method's parameter order.
        return applyRetry(accountBookService.getMoreAccountBookRecordsForGroup(page_token, terminal_sn, type, store_id, params));
    }

}
