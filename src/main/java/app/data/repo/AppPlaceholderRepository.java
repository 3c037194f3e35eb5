/*
 * getInstance lazily creates one shared instance whose constructor builds a ConfigService through
 * HttpClientManager; its single call fetches the app placeholder list and wraps it with applyRetry
 * from RetryTransformer.
 */
package app.data.repo;

import com.brisatix.rennevel.data.model.AppPlaceHolder;
import com.brisatix.rennevel.service.service.ConfigService;

import java.util.List;

import app.http.HttpClientManager;
import app.http.RetryTransformer;
import io.reactivex.Observable;

public final class AppPlaceholderRepository extends RetryTransformer {

    public static AppPlaceholderRepository instance;

    public static AppPlaceholderRepository getInstance() {
        if (instance == null) {
            instance = new AppPlaceholderRepository();
        }
        return instance;
    }

    public ConfigService configService;

    public AppPlaceholderRepository() {
        // The service is built here, so the first getInstance call also creates it.
        this.configService = HttpClientManager.getInstance().createService(ConfigService.class);
    }

    public Observable<List<AppPlaceHolder>> getAppPlaceholders() {
        return applyRetry(configService.appPlaceholders());
    }

}
