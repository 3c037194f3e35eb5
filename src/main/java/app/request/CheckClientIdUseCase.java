/*
 * Unbinds a client id from push and, when EnvConfig.featureEnabled is set, from MQTT too, then
 * reports one BooleanResponse. executeUseCase feeds PushRepository.unbindTarget into a flatMap.
 * The flatMap reads app credentials from VoiceSettings and either calls unbindMqtt or emits a TRUE
 * response. The flatMap does not look at the value of the first unbind's BooleanResponse, so the
 * path taken depends only on the flag. The LoadingView constructor hands the view to the parent,
 * and the observer is given getLoadingView().
 */
package app.request;

import com.brisatix.rennevel.data.model.base.BooleanResponse;
import com.brisatix.util.app.BaseApplication;

import api.PushRepository;
import threading.MainThreadScheduler;
import app.base.usecase.LoadingObserver;
import app.base.usecase.LoadingPresenter;
import app.network.UseCase;
import app.ui.loading.LoadingView;
import io.reactivex.functions.Function;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import voice.settings.VoiceSettings;
import app.config4.EnvConfig;

public class CheckClientIdUseCase extends LoadingPresenter<CheckClientIdUseCase.RequestValues, CheckClientIdUseCase.Response> {

    public CheckClientIdUseCase() {
    }

    public CheckClientIdUseCase(LoadingView loadingView) {
        super(loadingView);
    }

    @Override
    public void executeUseCase(RequestValues requestValues) {
        PushRepository.getInstance().unbindTarget(RequestValues.getClientId(requestValues))
                .flatMap(new Function<BooleanResponse, ObservableSource<BooleanResponse>>() {
                    @Override
                    public ObservableSource<BooleanResponse> apply(BooleanResponse response) throws Exception {
                        // Entries 0 and 1 feed unbindMqtt, so the array must hold at least two
                        // entries when the flag is set. Otherwise an
                        // ArrayIndexOutOfBoundsException is thrown inside the flatMap function and
                        // reaches the observer's onError.
                        String[] voiceSettings = VoiceSettings.getAppCredentials(BaseApplication.getInstance());

                        // the second unbind only runs when the flag is on; otherwise report success directly
                        if (EnvConfig.featureEnabled) {
                            return PushRepository.getInstance().unbindMqtt(
                                    voiceSettings[0],
                                    voiceSettings[1],
                                    RequestValues.getClientId(requestValues))
                                    .observeOn(MainThreadScheduler.mainThread());
                        }

                        return Observable.just(new BooleanResponse(Boolean.TRUE));
                    }
                })
                .subscribe(new LoadingObserver<BooleanResponse>(this, getLoadingView()) {
                    @Override
                    public void onNext(BooleanResponse response) {
                        getUseCaseCallback().onSuccess(new Response(response));
                    }
                });
    }

    public static class Response implements UseCase.ResponseValues {

        public BooleanResponse response;

        public Response(BooleanResponse response) {
            this.response = response;
        }

        public BooleanResponse getResponse() {
            return response;
        }

    }

    /**
     * The single client id sent to both unbindTarget and unbindMqtt.
     */
    public static class RequestValues implements UseCase.RequestValues {

        public String clientId;

        public RequestValues(String clientId) {
            this.clientId = clientId;
        }

        public static String getClientId(RequestValues requestValues) {
            return requestValues.clientId;
        }
    }

}
