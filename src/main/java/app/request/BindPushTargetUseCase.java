/*
 * Registers this device as a push target and records the push client id. executeUseCase passes the
 * two keys, push client id, device model and OS version from RequestValues to
 * PushRepository.bindTarget, subscribed on the IO scheduler. For each emitted BindTargetResult,
 * the client id is first written to UserSessionPreferences, then the result goes to the use-case
 * callback inside a Response. No observeOn is applied, so onNext and the callback run on whatever
 * thread the repository stream emits on.
 */
package app.request;

import com.brisatix.rennevel.data.model.BindTargetResult;
import com.brisatix.service.cache.service.UserSessionPreferences;

import api.PushRepository;
import scheduler.IoScheduler;
import app.base.usecase.LoadingObserver;
import app.base.usecase.LoadingPresenter;
import app.network.UseCase;

public class BindPushTargetUseCase extends LoadingPresenter<BindPushTargetUseCase.RequestValues, BindPushTargetUseCase.Response> {

    @Override
    public void executeUseCase(RequestValues requestValues) {
        PushRepository.getInstance().bindTarget(
                RequestValues.getPrimaryKey(requestValues),
                RequestValues.getSecondaryKey(requestValues),
                RequestValues.getPushClientId(requestValues),
                RequestValues.getDeviceModel(requestValues),
                RequestValues.getOsVersion(requestValues))
                .subscribeOn(IoScheduler.ioScheduler())
                .subscribe(new LoadingObserver<BindTargetResult>(this) {
                    @Override
                    public void onNext(BindTargetResult bindTargetResult) {
                        // This write comes before onSuccess, so a callback that reads the
                        // preference already sees the new id. A failed bind reaches onError
                        // instead of onNext, which leaves the previously stored id untouched.
                        UserSessionPreferences.setPushClientId(RequestValues.getPushClientId(requestValues));
                        getUseCaseCallback().onSuccess(new Response(bindTargetResult));
                    }
                });
    }

    public static class Response implements UseCase.ResponseValues {

        public BindTargetResult bindTargetResult;

        public Response(BindTargetResult bindTargetResult) {
            this.bindTargetResult = bindTargetResult;
        }

        public BindTargetResult getBindTargetResult() {
            return bindTargetResult;
        }

    }

    /**
     * Holds the five strings in the order bindTarget takes them. The static getters take the
     * instance as an argument, so a null RequestValues throws NullPointerException inside them.
     */
    public static class RequestValues implements UseCase.RequestValues {

        public String primaryKey;
        public String secondaryKey;
        public String pushClientId;
        public String deviceModel;
        public String osVersion;

        public RequestValues(String primaryKey, String secondaryKey, String pushClientId, String deviceModel, String osVersion) {
            this.primaryKey = primaryKey;
            this.secondaryKey = secondaryKey;
            this.pushClientId = pushClientId;
            this.deviceModel = deviceModel;
            this.osVersion = osVersion;
        }

        public static String getPushClientId(RequestValues requestValues) {
            return requestValues.pushClientId;
        }

        public static String getPrimaryKey(RequestValues requestValues) {
            return requestValues.primaryKey;
        }

        public static String getSecondaryKey(RequestValues requestValues) {
            return requestValues.secondaryKey;
        }


        public static String getDeviceModel(RequestValues requestValues) {
            return requestValues.deviceModel;
        }

        public static String getOsVersion(RequestValues requestValues) {
            return requestValues.osVersion;
        }

    }

}
