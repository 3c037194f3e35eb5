/*
 * A use case that loads translation dictionaries. execute reads the domain, app key and language
 * values from the request through static accessors, asks LanguageRepository for the source, and
 * subscribes with a LoadingObserver bound to this presenter. Each emitted ChooseLanguageBean is
 * wrapped in a GetLanguageSourceResponse and handed to the registered use case callback's
 * onSuccess. The request is a fluent builder whose setters return the same instance.
 */
package com.brisatix.rennevel.ui.setting.chooseLanguage;

import java.util.List;

import app.language.LanguageRepository;

import org.jetbrains.annotations.NotNull;

import app.base.usecase.LoadingObserver;
import app.base.usecase.LoadingPresenter;
import app.network.UseCase;

public class GetLanguageSourceUseCase extends LoadingPresenter<GetLanguageSourceUseCase.GetLanguageSourceRequest,
        GetLanguageSourceUseCase.GetLanguageSourceResponse> {


    @Override
    public void execute(GetLanguageSourceUseCase.GetLanguageSourceRequest requestValues) {
        // Subscribing here starts the request as soon as execute runs. Only onNext is overridden,
        // so each emitted value becomes exactly one onSuccess call on the callback.
        LanguageRepository.getInstance().fetchLanguageSource(GetLanguageSourceRequest.getDomain(requestValues),
                GetLanguageSourceRequest.getAppKey(requestValues),
                GetLanguageSourceRequest.getLanguageValues(requestValues)).subscribe(new LoadingObserver<ChooseLanguageBean>(this) {
            @Override
            public void onNext(@NotNull ChooseLanguageBean languageBean) {
                GetLanguageSourceUseCase.this.getUseCaseCallback().onSuccess(new GetLanguageSourceUseCase.GetLanguageSourceResponse(languageBean));
            }
        });
    }

    public static class GetLanguageSourceRequest implements UseCase.RequestValues {
        public String domain;
        public String appKey;
        public List<String> languageValues;

        /**
         * The accessors are static and take the request as an argument instead of reading this.
         */
        public static String getDomain(GetLanguageSourceUseCase.GetLanguageSourceRequest requestValues) {
            return requestValues.domain;
        }

        public static String getAppKey(GetLanguageSourceUseCase.GetLanguageSourceRequest requestValues) {
            return requestValues.appKey;
        }

        /**
         * Returns a raw List, so the element type String is not checked at this call boundary.
         */
        public static List getLanguageValues(GetLanguageSourceUseCase.GetLanguageSourceRequest requestValues) {
            return requestValues.languageValues;
        }

        /**
         * Setters may be chained in any order; a field never set stays null and is passed to the
         * repository as null.
         */
        public GetLanguageSourceUseCase.GetLanguageSourceRequest setAppKey(String appKey) {
            this.appKey = appKey;
            return this;
        }

        public GetLanguageSourceUseCase.GetLanguageSourceRequest setDomain(String domain) {
            this.domain = domain;
            return this;
        }

        public GetLanguageSourceUseCase.GetLanguageSourceRequest setLanguageValues(List<String> languageValues) {
            this.languageValues = languageValues;
            return this;
        }
    }

    public static class GetLanguageSourceResponse implements UseCase.ResponseValues {
        /**
         * Holds the bean as received; a null bean is carried through unchanged.
         */
        public final ChooseLanguageBean languageBean;

        public GetLanguageSourceResponse(ChooseLanguageBean languageBean) {
            this.languageBean = languageBean;
        }

        public ChooseLanguageBean getLanguageBean() {
            return languageBean;
        }
    }
}
