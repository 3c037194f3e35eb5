/*
 * Sends scanned QR content with its code and business types to the scan repository, and wraps the
 * returned QrScanData in a response for the use case callback. On POS devices the cached store id
 * is added to the request map. No constructor is declared, so the implicit no-argument
 * LoadingPresenter constructor is used, and the observer is built from this presenter alone.
 */
package app.scan2;

import com.brisatix.rennevel.cache.service.PosMMKV;
import com.brisatix.rennevel.ui.main.scan.domain.model.QrScanData;

import java.util.HashMap;
import java.util.Map;

import app.base.usecase.LoadingObserver;
import app.base.usecase.LoadingPresenter;
import app.network.UseCase;
import app.scan.ScanRepository;
import picker2.DeviceInfo2;

public class QrScanUseCase extends LoadingPresenter<QrScanUseCase.QrScanRequest, QrScanUseCase.QrScanResponse> {

    @Override
    public void execute(QrScanRequest requestValues) {
        Map<String, Object> params = new HashMap<>();
        // All three request fields are put even when null, since HashMap accepts null values.
        params.put("content", requestValues.content);
        params.put("code_type", requestValues.codeType);
        params.put("biz_type", requestValues.bizType);
        // The store id is sent only when the device is a POS. Other devices send just the three
        // scan keys.
        if (DeviceInfo2.isPos()) {
            params.put("sqb_store_id", PosMMKV.getStoreId());
        }
        // No observeOn is applied, and the LoadingObserver gets no explicit loading view. onNext
        // therefore runs on the repository observable's thread.
        ScanRepository.getInstance().loadScanInfo(params).subscribe(new LoadingObserver<QrScanData>(QrScanUseCase.this) {
            @Override
            public void onNext(QrScanData response) {
                getUseCaseCallback().onSuccess(new QrScanResponse(response));
            }
        });
    }

    public static class QrScanRequest implements UseCase.RequestValues {

        /**
         * Fields are public and mutable, so they can be changed between construction and execute.
         */
        public String content;
        public String codeType;
        public String bizType;

        public QrScanRequest(String content, String codeType, String bizType) {
            this.content = content;
            this.codeType = codeType;
            this.bizType = bizType;
        }
    }

    public static class QrScanResponse implements UseCase.ResponseValues {

        public final QrScanData qrScanData;

        public QrScanResponse(QrScanData qrScanData) {
            this.qrScanData = qrScanData;
        }

        public QrScanData getQrScanData() {
            return qrScanData;
        }
    }
}
