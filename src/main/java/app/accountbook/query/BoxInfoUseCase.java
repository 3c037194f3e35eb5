/*
 * Loads box information for a field code and passes the emitted list to the use case callback. The
 * request's all flag chooses between the full box list and the top boxes before a single
 * subscription is made. Errors go to LoadingObserver's handling because only onNext is overridden.
 */
package app.accountbook.query;

import app.base.usecase.LoadingObserver;
import app.base.usecase.LoadingPresenter;
import app.home.MainRepository;
import app.network.UseCase;

import com.brisatix.rennevel.ui.main.domain.model.BoxInfo;

import java.util.List;

import io.reactivex.Observable;

import org.jetbrains.annotations.NotNull;

public class BoxInfoUseCase extends LoadingPresenter<BoxInfoUseCase.RequestValues, BoxInfoUseCase.ResponseValue> {
    public final static String NON_SUPER_ADMIN_HOMEPAGE_CODE = "non_super_admin_homepage";


    @Override
    public void executeUseCase(RequestValues requestValues) {
        Observable<List<BoxInfo>> boxInfo;
        // With the default all = true, getAllBoxes is used. A request built as new
        // RequestValues(code).setAll(false) goes to getTopBoxes with the same field code.
        if (RequestValues.isAll(requestValues)) {
            boxInfo = MainRepository.getInstance().getAllBoxes(RequestValues.getFieldCode(requestValues));
        } else {
            boxInfo = MainRepository.getInstance().getTopBoxes(RequestValues.getFieldCode(requestValues));
        }
        boxInfo.subscribe(new LoadingObserver<List<BoxInfo>>(this) {
            @Override
            public void onNext(@NotNull List<BoxInfo> boxInfos) {
                getUseCaseCallback().onSuccess(new ResponseValue(boxInfos));
            }
        });
    }

    public static class RequestValues implements UseCase.RequestValues {
        /**
         * Defaults to true, so a request that never calls setAll asks for all boxes.
         */
        public boolean all = true;
        public String fieldCode;

        public RequestValues(String fieldCode){
            this.fieldCode = fieldCode;
        }

        public static boolean isAll(RequestValues requestValues){
            return requestValues.all;
        }

        public static String getFieldCode(RequestValues requestValues){
            return requestValues.fieldCode;
        }

        /**
         * Returns this so the flag can be set in the same expression as the constructor.
         */
        public RequestValues setAll(boolean all){
            this.all = all;
            return this;
        }
    }


    public static class ResponseValue implements UseCase.ResponseValues {
        public final List<BoxInfo> boxInfos;

        public ResponseValue(List<BoxInfo> boxInfos) {
            this.boxInfos = boxInfos;
        }

        public List<BoxInfo> getBoxInfos() {
            return boxInfos;
        }

    }

}
