/*
 * Checks the repository for an app pop-out for a given version string and forwards the AppPopOut
 * to the use case callback. The request class carries only that version, read back through its
 * static getter, and the response wraps the result unchanged. The use case extends UseCase
 * directly and applies no observeOn. Its LoadingObserver receives only the use case.
 */
package app.accountbook.query;

import app.base.usecase.LoadingObserver;
import app.home.MainRepository;
import app.network.UseCase;

import com.brisatix.rennevel.ui.main.domain.model.AppPopOut;

public class AppPopOutUseCase extends UseCase<AppPopOutUseCase.AppVersionRequest, AppPopOutUseCase.AppPopOutResponse> {

    @Override
    public void executeUseCase(AppVersionRequest requestValues) {
        MainRepository.getInstance().checkAppPopout(AppVersionRequest.getVersion(requestValues))
                .subscribe(new LoadingObserver<AppPopOut>(this) {
                    @Override
                    public void onNext(AppPopOut appPopOut) {
                        getUseCaseCallback().onSuccess(new AppPopOutUseCase.AppPopOutResponse(appPopOut));
                    }
                });
    }

    /**
     * version is public and mutable, so the value sent is whatever it holds when executeUseCase
     * runs.
     */
    public static class AppVersionRequest implements RequestValues {
        public String version;

        public AppVersionRequest(String version) {
            this.version = version;
        }

        public static String getVersion(AppVersionRequest object) {
            return object.version;
        }
    }

    public static class AppPopOutResponse implements ResponseValues {
        public final AppPopOut appPopOut;

        public AppPopOutResponse(AppPopOut appPopOut) {
            this.appPopOut = appPopOut;
        }

        public AppPopOut getAppPopOut() {
            return appPopOut;
        }
    }
}
