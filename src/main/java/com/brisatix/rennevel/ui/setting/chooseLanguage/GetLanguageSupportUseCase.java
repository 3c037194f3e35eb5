/*
 * A use case that loads the list of supported languages. execute takes the domain and app key from
 * the request, calls LanguageRepository.fetchLanguageSupport, and subscribes with a
 * LoadingObserver bound to this presenter. Every emitted list is wrapped in a
 * GetLanguageSupportResponse and passed to the use case callback's onSuccess. The
 * ChooseLanguageViewModel then posts that list to the fragment.
 */
package com.brisatix.rennevel.ui.setting.chooseLanguage;

import java.util.List;

import app.language.LanguageRepository;

import org.jetbrains.annotations.NotNull;

import app.base.usecase.LoadingObserver;
import app.base.usecase.LoadingPresenter;
import app.network.UseCase;

public class GetLanguageSupportUseCase extends LoadingPresenter<GetLanguageSupportUseCase.GetLanguageSupportRequest,
        GetLanguageSupportUseCase.GetLanguageSupportResponse> {
    @Override
    public void execute(GetLanguageSupportUseCase.GetLanguageSupportRequest requestValues) {
        // Only onNext is handled here, so each emitted list yields one onSuccess call.
        LanguageRepository.getInstance().fetchLanguageSupport(GetLanguageSupportRequest.getDomain(requestValues),
                GetLanguageSupportRequest.getAppKey(requestValues)).subscribe(new LoadingObserver<List<LanguageSupportBean>>(this) {
            @Override
            public void onNext(@NotNull List<LanguageSupportBean> languageBean) {
                GetLanguageSupportUseCase.this.getUseCaseCallback().onSuccess(new GetLanguageSupportUseCase.GetLanguageSupportResponse(languageBean));
            }
        });
    }

    public static class GetLanguageSupportRequest implements UseCase.RequestValues {
        public String domain;
        public String appKey;

        /**
         * Static accessors read the public fields of the given request.
         */
        public static String getDomain(GetLanguageSupportUseCase.GetLanguageSupportRequest requestValues) {
            return requestValues.domain;
        }

        public static String getAppKey(GetLanguageSupportUseCase.GetLanguageSupportRequest requestValues) {
            return requestValues.appKey;
        }

        /**
         * Setters return this so the ViewModel can fill the request in any order.
         */
        public GetLanguageSupportUseCase.GetLanguageSupportRequest setAppKey(String appKey) {
            this.appKey = appKey;
            return this;
        }

        public GetLanguageSupportUseCase.GetLanguageSupportRequest setDomain(String domain) {
            this.domain = domain;
            return this;
        }
    }

    public static class GetLanguageSupportResponse implements UseCase.ResponseValues {
        public final List<LanguageSupportBean> languageSupportList;

        /**
         * Stores the list reference as given, without copying it.
         */
        public GetLanguageSupportResponse(List<LanguageSupportBean> languageBean) {
            this.languageSupportList = languageBean;
        }

        public List<LanguageSupportBean> getLanguageSupportList() {
            return languageSupportList;
        }
    }
}
