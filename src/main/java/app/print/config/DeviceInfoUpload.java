/*
 * Sends a PosDeviceInfo to the server through PosDeviceRepository.updateDeviceInfo and reports
 * success with an empty DeviceInfoResponse. The request object only carries the device info into
 * execute. LoadingObserver, bound to this presenter, receives the stream, and only onNext is
 * overridden here.
 */
package app.print.config;

import com.brisatix.rennevel.pos.http.model.PosDeviceInfo;

import api.ApiResponse;
import app.base.usecase.LoadingObserver;
import app.base.usecase.LoadingPresenter;
import app.network.UseCase;
import pos.device.PosDeviceRepository;

public class DeviceInfoUpload extends LoadingPresenter<DeviceInfoUpload.DeviceInfoRequest, DeviceInfoUpload.DeviceInfoResponse> {

    @Override
    public void execute(DeviceInfoRequest requestValues) {
        // No observeOn is applied, so onNext runs on whatever thread the repository's stream
        // delivers on, unlike OrderConfigLoad and StoreStatusLoad.
        PosDeviceRepository.getInstance().updateDeviceInfo(DeviceInfoRequest.getDeviceInfo(requestValues))
                .subscribe(new LoadingObserver<ApiResponse>(this) {
                    @Override
                    public void onNext(ApiResponse response) {
                        // The ApiResponse content is not inspected. Any emitted response counts as
                        // success and carries no data.
                        getUseCaseCallback().onSuccess(new DeviceInfoResponse());
                    }
                });
    }

    public static class DeviceInfoResponse implements UseCase.ResponseValues {
        public DeviceInfoResponse() {
        }
    }

    public static class DeviceInfoRequest implements UseCase.RequestValues {
        public PosDeviceInfo deviceInfo;

        public DeviceInfoRequest(PosDeviceInfo deviceInfo) {
            this.deviceInfo = deviceInfo;
        }

        public static PosDeviceInfo getDeviceInfo(DeviceInfoRequest requestValues) {
            return requestValues.deviceInfo;
        }
    }
}
