/*
 * Runs the device binding requests for the activation pages and publishes their outcomes as
 * LiveData. Each request is built from the DeviceInfo2 serial plus caller data and passed to a use
 * case through UseCaseHandler. The observer then posts the outcome: bindDevice and
 * bindScannedDevice share deviceBindLiveData, queryPreBind feeds preBindLiveData, and
 * checkBindStatus feeds successLiveData. Failures are posted as null or false instead of being
 * thrown, so observers must treat those values as the error case. postValue is used because it can
 * be called from any thread, and observers receive the value on the main thread.
 */
package com.brisatix.rennevel.pos.ui.pos;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.base.usecase.ErrorHandlingObserver;
import app.network.UseCaseHandler;
import app.ui.loading.LoadingView;

import com.brisatix.rennevel.pos.ui.domain.model.BindDeviceRequest;
import com.brisatix.rennevel.pos.ui.domain.model.DeviceBind;
import com.brisatix.rennevel.pos.ui.domain.model.PreBindInfo;
import com.brisatix.rennevel.pos.ui.domain.model.QueryPreBindRequest;
import com.brisatix.rennevel.pos.ui.domain.model.ScanBindDeviceRequest;

import devicebind.BindDeviceUseCase;
import devicebind.DeviceSnCheckUseCase;
import devicebind.QueryPreBindUseCase;
import devicebind.ScanBindDeviceUseCase;

import picker2.DeviceInfo2;

public class PosActivateViewModel extends ViewModel {

    /**
     * Shared by code-entry binding and scan binding, so an observer cannot tell which request
     * produced a value; null means the request failed.
     */
    public MutableLiveData<DeviceBind> deviceBindLiveData = new MutableLiveData<>();
    public MutableLiveData<PreBindInfo> preBindLiveData = new MutableLiveData<>();
    public MutableLiveData<Boolean> successLiveData = new MutableLiveData<>();

    /**
     * 绑定设备
     */
    public void bindDevice(LoadingView loadingView, String code) {
        BindDeviceRequest bindDeviceRequest = new BindDeviceRequest();
        // The device serial and the client serial are both set to the same DeviceInfo2 serial.
        bindDeviceRequest.setDevice_sn(DeviceInfo2.getDeviceSn());
        bindDeviceRequest.setClient_sn(DeviceInfo2.getDeviceSn());
        bindDeviceRequest.setActivation_code(code);
        UseCaseHandler.getMainInstance().execute(new BindDeviceUseCase(loadingView),
                new BindDeviceUseCase.BindDeviceRequestValues(bindDeviceRequest),
                new ErrorHandlingObserver<BindDeviceUseCase.BindDeviceResponse>() {
                    @Override
                    public void onSuccess(BindDeviceUseCase.BindDeviceResponse response) {
                        deviceBindLiveData.postValue(response.getDeviceBind());
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // The base observer's error handling runs first, then null is posted, so
                        // PosActivateActivity.onBindResult ignores it and the entry page stays
                        // open.
                        super.onError(throwable);
                        deviceBindLiveData.postValue(null);
                    }
                });
    }

    public MutableLiveData<DeviceBind> getDeviceBindLiveData() {
        return deviceBindLiveData;
    }

    /**
     * 查询预绑定状态
     */
    public void queryPreBind(boolean cleanPreBind) {
        // cleanPreBind is sent as clean_pre_bind; the scan page's polling always passes false.
        QueryPreBindRequest queryPreBindRequest = new QueryPreBindRequest().setDevice_sn(DeviceInfo2.getDeviceSn()).setClean_pre_bind(cleanPreBind);
        UseCaseHandler.getMainInstance().execute(new QueryPreBindUseCase(),
                new QueryPreBindUseCase.QueryPreBindRequestValues(queryPreBindRequest),
                new ErrorHandlingObserver<QueryPreBindUseCase.QueryPreBindResponse>() {
                    @Override
                    public void onSuccess(QueryPreBindUseCase.QueryPreBindResponse response) {
                        preBindLiveData.postValue(response.getPreBindInfo());
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Unlike the bind calls, this does not call super.onError. A failed poll
                        // only posts null, which the scan page treats as "no store yet" and keeps
                        // polling.
                        preBindLiveData.postValue(null);
                    }
                });
    }

    public MutableLiveData<PreBindInfo> getPreBindLiveData() {
        return preBindLiveData;
    }

    public MutableLiveData<Boolean> getSuccessLiveData() {
        return successLiveData;
    }

    public void checkBindStatus(LoadingView loadingView) {
        // Only the device serial is sent, and the response's result is posted as the bound flag.
        DeviceSnCheckUseCase.DeviceSnCheckRequestValues requestValues = new DeviceSnCheckUseCase.DeviceSnCheckRequestValues(DeviceInfo2.getDeviceSn());
        UseCaseHandler.getMainInstance().execute(new DeviceSnCheckUseCase(loadingView),
                requestValues,
                new ErrorHandlingObserver<DeviceSnCheckUseCase.DeviceSnCheckResponse>() {
                    @Override
                    public void onSuccess(DeviceSnCheckUseCase.DeviceSnCheckResponse response) {
                        successLiveData.postValue(response.getResult());
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Errors post false, so the scan page reacts to a failed check the same
                        // way as to an unbound device and starts polling if it is idle.
                        successLiveData.postValue(false);
                    }
                });
    }

    /**
     * 扫码绑定门店
     */
    public void bindScannedDevice(LoadingView loadingView, PreBindInfo preBindInfo) {
        // Copies the store, merchant, device name and operator from the pre-bind step into the
        // request. preBindInfo must be non-null because its getters are called directly.
        ScanBindDeviceRequest request = new ScanBindDeviceRequest()
                .setDevice_sn(DeviceInfo2.getDeviceSn())
                .setClient_sn(DeviceInfo2.getDeviceSn())
                .setStore_id(preBindInfo.getStore_id())
                .setStore_sn(preBindInfo.getStore_sn())
                .setStore_name(preBindInfo.getStore_name())
                .setMerchant_id(preBindInfo.getMerchant_id())
                .setName(preBindInfo.getDevice_name())
                .setOperator_id(preBindInfo.getOperator_id())
                .setOperator_name(preBindInfo.getOperator_name());
        UseCaseHandler.getMainInstance().execute(new ScanBindDeviceUseCase(loadingView),
                new ScanBindDeviceUseCase.ScanBindDeviceRequestValues(request),
                new ErrorHandlingObserver<ScanBindDeviceUseCase.ScanBindDeviceResponse>() {
                    @Override
                    public void onSuccess(ScanBindDeviceUseCase.ScanBindDeviceResponse response) {
                        // Posts into the same LiveData as bindDevice, so every observer of
                        // deviceBindLiveData also receives scan-bind results.
                        deviceBindLiveData.postValue(response.getDeviceBind());
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        deviceBindLiveData.postValue(null);
                    }
                });
    }
}
