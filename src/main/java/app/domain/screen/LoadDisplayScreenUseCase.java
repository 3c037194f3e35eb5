/*
 * Decides which cached screen, if any, the app should display, and reports it through the use-case
 * callback. run first checks that a logged-in user with an admin id exists and that the ad cache
 * lists screen ids. If either check fails, it answers at once with a null screen. Otherwise it
 * fetches the open-screen records on the IO handler and passes them, or null on error, to
 * pickDisplayScreen. The busy flag ties the two together: run clears it before each fetch and
 * pickDisplayScreen sets it, so each run reports at most one pick.
 */
package app.domain.screen;

import android.text.TextUtils;

import com.brisatix.rennevel.cache.AdCache;
import com.brisatix.rennevel.cache.UserSessionCache;
import com.brisatix.rennevel.data.model.Screen;
import com.brisatix.rennevel.data.model.User;
import com.brisatix.rennevel.ui.domain.model.OpenScreens;
import com.brisatix.rennevel.ui.domain.usecase.OpenScreensUseCase;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.base.usecase.ErrorHandlingObserver;
import app.base.usecase.LoadingPresenter;
import app.network.UseCase;
import app.network.UseCaseHandler;

public class LoadDisplayScreenUseCase extends LoadingPresenter<LoadDisplayScreenUseCase.ScreenRequest, LoadDisplayScreenUseCase.ScreenResponse> {

    /**
     * Carries no fields; the inputs come from UserSessionCache and AdCache instead.
     */
    public static class ScreenRequest implements UseCase.RequestValues {

    }

    public static class ScreenResponse implements UseCase.ResponseValues {

        /**
         * Null means no screen should be shown.
         */
        public final Screen screen;

        public ScreenResponse(Screen display) {
            this.screen = display;
        }

        public Screen getScreen() {
            return screen;
        }
    }

    // Only the first result callback picks a screen.
    public boolean busy = false;

    @Override
    public void run(final ScreenRequest requestValues) {

        final User user = UserSessionCache.getInstance().getUser();
        // An absent user, an absent admin or an empty admin id all end the run with a null screen,
        // and no request is made.
        if (user == null || user.getAdmin() == null || TextUtils.isEmpty(user.getAdmin().getId())) {
            getUseCaseCallback().onSuccess(new ScreenResponse(null));
            return;
        }

        final List<String> screenForceList = AdCache.getScreenPcids();
        // A null or empty id list also yields a null screen before any request.
        if (screenForceList == null || screenForceList.size() <= 0) {
            getUseCaseCallback().onSuccess(new ScreenResponse(null));
            return;
        }
        // Must be reset here, because the previous run's pick left it true and would otherwise
        // block this run's result.
        busy = false;
        OpenScreensUseCase.OpenScreensRequest openScreensRequest = new OpenScreensUseCase.OpenScreensRequest();
        openScreensRequest
                .setConnectTimeout(300)
                .setReadTimeout(300);
        // Both outcomes end in pickDisplayScreen, so the callback fires whether the fetch succeeds
        // or fails; on error only the cached dates are used.
        UseCaseHandler.getIoInstance().execute(new OpenScreensUseCase(null), openScreensRequest, new ErrorHandlingObserver<OpenScreensUseCase.OpenScreensResponse>() {
            @Override
            public void onSuccess(OpenScreensUseCase.OpenScreensResponse response) {
                pickDisplayScreen(screenForceList, response.getOpenScreens().getRecords());
            }

            @Override
            public void onError(Throwable exception) {
                pickDisplayScreen(screenForceList, null);
            }
        });
    }

    // Picks the first cached screen not yet shown whose online window covers now;
    // server records, when present, override the cached dates.
    public final void pickDisplayScreen(List<String> screenForceList, List<OpenScreens.Screen> records) {
        if (busy) return;
        busy = true;
        Screen display = null;
        // Indexes the server records by pcid; with duplicate pcids, the later record wins.
        Map<String, OpenScreens.Screen> rand = new HashMap<>();
        if (records != null) {
            for (int i = 0; i < records.size(); i++) {
                final OpenScreens.Screen record = records.get(i);
                rand.put(record.getPcid(), record);
            }
        }

        for (String screen : screenForceList) {
            Screen obj = AdCache.getScreen(screen);
            final long current = System.currentTimeMillis();
            if (obj != null && !obj.isHasDisplay()) {
                long start;
                long end;
                // A pcid that maps to a null record gets the window 0 to 0, which never contains
                // the current time, so that screen is skipped.
                if (rand.containsKey(screen)) {
                    OpenScreens.Screen screen1 = rand.get(screen);
                    if (screen1 != null) {
                        start = screen1.getOnline_time();
                        end = screen1.getOffline_time();
                    } else {
                        start = 0;
                        end = 0;
                    }
                } else {
                    start = obj.getOnline_date();
                    end = obj.getOffline_date();
                }
                // Both bounds are inclusive. For example, start 1000 and end 2000 accept a current
                // time of 1000, 1500 or 2000, but reject 2001.
                if (current >= start && current <= end) {
                    display = obj;
                    break;
                }
            }
        }
        // display is still null when no listed screen is cached, unshown and inside its window.
        getUseCaseCallback().onSuccess(new ScreenResponse(display));
    }
}
