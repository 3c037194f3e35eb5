/*
 * getInstance lazily creates one shared instance whose constructor builds a TerminalService
 * through HttpClientManager; it looks up terminals, and each call is wrapped by applyRetry.
 */
package app.data.repo;

import com.brisatix.rennevel.data.model.CSBTerminalBean;
import com.brisatix.rennevel.data.model.Terminal;
import com.brisatix.rennevel.service.service.TerminalService;

import app.http.HttpClientManager;
import app.http.RetryTransformer;
import io.reactivex.Observable;

public final class TerminalRepository extends RetryTransformer {

    public static TerminalRepository instance;

    public static TerminalRepository getInstance() {
        if (instance == null) {
            instance = new TerminalRepository();
        }
        return instance;
    }

    public TerminalService terminalService;

    public TerminalRepository() {
        this.terminalService = HttpClientManager.getInstance().createService(TerminalService.class);
    }

    public Observable<CSBTerminalBean> getCsbTerminal(String serial) {
        // Keyed by a serial value, unlike getTerminal, which takes a store id; both pass their key
        // through unchanged.
        return applyRetry(terminalService.getCSBTerminal(serial));
    }

    public Observable<Terminal> getTerminal(String storeId) {
        return applyRetry(terminalService.getTerminal(storeId));
    }

}
