/*
 * Sends a DeviceStatus to PushRepository.keepAlive, subscribed on the IO scheduler. Whatever
 * object the call emits is passed to the callback, untyped, inside a Response. No observeOn is
 * applied, so the callback runs on the thread the repository stream emits on.
 */
package app.request;

import com.brisatix.rennevel.data.model.DeviceStatus;

import api.PushRepository;
import scheduler.IoScheduler;
import app.base.usecase.LoadingObserver;
import app.base.usecase.LoadingPresenter;
import app.network.UseCase;

public class ReportDeviceStatusUseCase extends LoadingPresenter<ReportDeviceStatusUseCase.RequestValues, ReportDeviceStatusUseCase.Response> {

    @Override
    public void executeUseCase(RequestValues requestValues) {
        PushRepository.getInstance().keepAlive(RequestValues.getDeviceStatus(requestValues))
                .subscribeOn(IoScheduler.ioScheduler())
                .subscribe(new LoadingObserver<Object>(this) {
                    @Override
                    public void onNext(Object result) {
                        getUseCaseCallback().onSuccess(new Response(result));
                    }
                });
    }

    public static class Response implements UseCase.ResponseValues {

        /**
         * Typed as Object because keepAlive's stream is observed as Object; callers must cast to
         * use it.
         */
        public Object result;

        public Response(Object result) {
            this.result = result;
        }

        public Object getResult() {
            return result;
        }

    }

    public static class RequestValues implements UseCase.RequestValues {

        /**
         * The status object passed as is to keepAlive.
         */
        public DeviceStatus deviceStatus;

        public RequestValues(DeviceStatus deviceStatus) {
            this.deviceStatus = deviceStatus;
        }

        public static DeviceStatus getDeviceStatus(RequestValues requestValues) {
            return requestValues.deviceStatus;
        }

    }
}
