/*
 * A Retrofit interface for the dictionary endpoints. Every URL is absolute with a {domain}
 * segment, so the host comes from the per-call argument rather than any base URL. Source and
 * support are read with GET; new entries are posted to the dictionaries path.
 */
package com.brisatix.rennevel.ui.setting.chooseLanguage;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface LanguageService {
    /**
     * Retrofit repeats language_values once per list element, e.g.
     * language_values=en&language_values=ms.
     */
    @GET("https://{domain}/openapi/v1/application/{app_key}/dictionaries")
    Observable<ChooseLanguageBean> getLanguageSource(@Path("domain") String domain,
                                              @Path("app_key") String appKey,
                                              @Query("language_values") List<String> list);

    @GET("https://{domain}/openapi/v1/application/{app_key}/dictionaries/languages_config")
    Observable<List<LanguageSupportBean>> getLanguageSupport(@Path("domain") String domain,
                                                      @Path("app_key") String appKey
    );

    /**
     * The map is serialized by the configured converter as the request body; the reply stays an
     * untyped Object.
     */
    @POST("https://{domain}/openapi/v1/application/{app_key}/dictionaries")
    Observable<Object> uploadLanguageSource(@Path("domain") String domain,
                                     @Path("app_key") String appKey,@Body Map<String,String> map
    );
}
