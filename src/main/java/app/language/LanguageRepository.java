/*
 * Singleton gateway for the language endpoints. Each method calls the matching LanguageService
 * request with the given domain and API key, then wraps the returned Observable with applyRetry
 * inherited from RetryTransformer.
 */
package app.language;

import app.http.RetryTransformer;
import app.http2.SdkServiceProvider;

import com.brisatix.rennevel.ui.setting.chooseLanguage.ChooseLanguageBean;
import com.brisatix.rennevel.ui.setting.chooseLanguage.LanguageService;
import com.brisatix.rennevel.ui.setting.chooseLanguage.LanguageSupportBean;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;

public final class LanguageRepository extends RetryTransformer {

    public static LanguageRepository instance;
    /**
     * Built from the SDK service provider when the field initializer runs, once per repository
     * instance.
     */
    public LanguageService languageService = SdkServiceProvider.getInstance().createService(LanguageService.class);

    public static LanguageRepository getInstance() {
        if (instance == null) {
            instance = new LanguageRepository();
        }
        return instance;
    }


    public Observable<ChooseLanguageBean> fetchLanguageSource(String domain, String apiKey, List<String> version_list) {
        return applyRetry(languageService.getLanguageSource(domain, apiKey, version_list));
    }

    public Observable<List<LanguageSupportBean>> fetchLanguageSupport(String domain, String apiKey) {
        return applyRetry(languageService.getLanguageSupport(domain, apiKey));
    }

    /**
     * The map is sent as given, and the response is typed only as Object.
     */
    public Observable<Object> uploadLanguageSource(String domain, String apiKey, Map<String, String> languageSourceMap) {
        return applyRetry(languageService.uploadLanguageSource(domain, apiKey, languageSourceMap));
    }


}
