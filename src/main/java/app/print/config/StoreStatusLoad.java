/*
 * Asks the server, through PosDeviceRepository.activateScanOrTakeout, to act on one store. The
 * server's BooleanResponse is passed unchanged to the use case callback. StoreStatusRequest
 * carries only the store id, which execute places in the request map. The success callback
 * receives whatever the response object holds, so callers must read its value themselves.
 */
package app.print.config;

import com.brisatix.rennevel.data.model.base.BooleanResponse;

import java.util.Collections;

import app.base.usecase.LoadingObserver;
import app.base.usecase.LoadingPresenter;
import app.network.UseCase;
import pos.device.PosDeviceRepository;

public class StoreStatusLoad extends LoadingPresenter<StoreStatusLoad.StoreStatusRequest, StoreStatusLoad.StoreStatusResponse> {


    public StoreStatusLoad() {

    }

    @Override
    public void execute(StoreStatusRequest requestValues) {
        // The payload is a single immutable "storeId" entry. singletonMap accepts null, so a null
        // store id is still sent. Results are observed on io.reactivex.android.schedulers.AndroidSchedulers.mainThread(), the same scheduler
        // ImRepository.applySchedulers observes on.
        PosDeviceRepository.getInstance().activateScanOrTakeout(Collections.singletonMap("storeId", StoreStatusRequest.getStoreId(requestValues)))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new LoadingObserver<BooleanResponse>(this) {
                    @Override
                    public void onNext(BooleanResponse response) {
                        // The BooleanResponse is not inspected. Even a response whose value means
                        // failure is reported through onSuccess.
                        getUseCaseCallback().onSuccess(new StoreStatusResponse(response));
                    }
                });
    }

    public static class StoreStatusResponse implements UseCase.ResponseValues {
        public final BooleanResponse response;

        public StoreStatusResponse(BooleanResponse response) {
            this.response = response;
        }

        public BooleanResponse getResponse() {
            return response;
        }
    }

    public static class StoreStatusRequest implements UseCase.RequestValues {
        /**
         * Not final, unlike OrderConfigRequest.storeId, so it can be changed after construction.
         * execute sends whatever value it holds at that moment.
         */
        public String storeId;

        public StoreStatusRequest(String storeId) {
            this.storeId = storeId;
        }

        public static String getStoreId(StoreStatusRequest requestValues) {
            return requestValues.storeId;
        }
    }
}
