/*
 * A use case that posts translation entries. execute takes the domain, app key and string map from
 * the request, calls LanguageRepository.uploadLanguageSource, and subscribes with a
 * LoadingObserver bound to this presenter. Each emitted result is wrapped, untyped, in an
 * UploadLanguageSourceResponse and passed to the use case callback's onSuccess. The
 * ChooseLanguageViewModel skips this use case entirely for a null or empty map.
 */
package com.brisatix.rennevel.ui.setting.chooseLanguage;

import java.util.HashMap;

import app.language.LanguageRepository;

import org.jetbrains.annotations.NotNull;

import app.base.usecase.LoadingObserver;
import app.base.usecase.LoadingPresenter;
import app.network.UseCase;

public class UploadLanguageSourceUseCase extends LoadingPresenter<UploadLanguageSourceUseCase.UploadLanguageSourceRequest,
        UploadLanguageSourceUseCase.UploadLanguageSourceResponse> {

    @Override
    public void execute(UploadLanguageSourceUseCase.UploadLanguageSourceRequest requestValues) {
        // Subscribing here starts the upload right away. Only onNext is overridden, so each
        // emission yields one onSuccess call.
        LanguageRepository.getInstance().uploadLanguageSource(UploadLanguageSourceRequest.getDomain(requestValues),
                UploadLanguageSourceRequest.getAppKey(requestValues),
                UploadLanguageSourceRequest.getMap(requestValues)).subscribe(new LoadingObserver<Object>(this) {
            @Override
            public void onNext(@NotNull Object resultData) {
                UploadLanguageSourceUseCase.this.getUseCaseCallback().onSuccess(new UploadLanguageSourceUseCase.UploadLanguageSourceResponse(resultData));
            }
        });
    }

    public static class UploadLanguageSourceResponse implements UseCase.ResponseValues {
        /**
         * The result is kept as a plain Object, because the service declares its reply as Object.
         */
        public final Object result;

        public UploadLanguageSourceResponse(Object result) {
            this.result = result;
        }

        public Object getResult() {
            return result;
        }
    }

    public static class UploadLanguageSourceRequest implements UseCase.RequestValues {
        public String domain;
        public String appKey;
        /**
         * The map's entries become the POST body sent to the dictionaries endpoint.
         */
        public HashMap<String, String> map;

        public static String getDomain(UploadLanguageSourceUseCase.UploadLanguageSourceRequest requestValues) {
            return requestValues.domain;
        }

        public static String getAppKey(UploadLanguageSourceUseCase.UploadLanguageSourceRequest requestValues) {
            return requestValues.appKey;
        }

        /**
         * Returns a raw HashMap, so the String-to-String types are not checked at this call
         * boundary.
         */
        public static HashMap getMap(UploadLanguageSourceUseCase.UploadLanguageSourceRequest requestValues) {
            return requestValues.map;
        }

        public UploadLanguageSourceUseCase.UploadLanguageSourceRequest setAppKey(String appKey) {
            this.appKey = appKey;
            return this;
        }

        public UploadLanguageSourceUseCase.UploadLanguageSourceRequest setDomain(String domain) {
            this.domain = domain;
            return this;
        }

        /**
         * Stores the caller's map reference, not a copy, so later changes by the caller are
         * visible to the request.
         */
        public UploadLanguageSourceUseCase.UploadLanguageSourceRequest setMap(HashMap<String, String> map) {
            this.map = map;
            return this;
        }
    }
}
