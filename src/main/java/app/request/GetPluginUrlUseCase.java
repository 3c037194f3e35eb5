/*
 * Resolves a plugin URL from a single data string. FinanceRepository.getPluginUrl is observed on
 * the main thread, and the PluginUrl reaches the callback inside a Response. The LoadingView
 * constructor passes the view to the parent. The observer here is built with the presenter only.
 */
package app.request;

import com.brisatix.rennevel.http.model.PluginUrl;

import api.FinanceRepository;
import threading.MainThreadScheduler;
import app.base.usecase.LoadingObserver;
import app.base.usecase.LoadingPresenter;
import app.network.UseCase;
import app.ui.loading.LoadingView;

public class GetPluginUrlUseCase extends LoadingPresenter<GetPluginUrlUseCase.RequestValues, GetPluginUrlUseCase.Response> {

    public GetPluginUrlUseCase() {
    }

    public GetPluginUrlUseCase(LoadingView loadingView) {
        super(loadingView);
    }

    @Override
    public void executeUseCase(RequestValues requestValues) {
        FinanceRepository.getInstance().getPluginUrl(RequestValues.getData(requestValues))
                .observeOn(MainThreadScheduler.mainThread())
                .subscribeWith(new LoadingObserver<PluginUrl>(this) {
                    @Override
                    public void onNext(PluginUrl pluginUrl) {
                        getUseCaseCallback().onSuccess(new Response(pluginUrl));
                    }
                })
        ;
    }

    public static class Response implements UseCase.ResponseValues {

        public final PluginUrl pluginUrl;

        public Response(PluginUrl pluginUrl) {
            this.pluginUrl = pluginUrl;
        }

        public PluginUrl getPluginUrl() {
            return pluginUrl;
        }
    }

    public static class RequestValues implements UseCase.RequestValues {

        /**
         * Forwarded unchanged to getPluginUrl.
         */
        public String data;

        public RequestValues(String data) {
            this.data = data;
        }

        public static String getData(RequestValues requestValues) {
            return requestValues.data;
        }
    }

}
