/*
 * Requests the dialog info for a given field code from MainRepository and passes it to the use
 * case callback, wrapped in a ResponseValue. Each executeUseCase call makes one subscription. Only
 * onNext is overridden, so errors go to LoadingObserver's own handling. No observeOn is applied,
 * so onNext runs on whatever thread the repository's observable emits on.
 */
package app.accountbook.query;

import app.base.usecase.LoadingObserver;
import app.base.usecase.LoadingPresenter;
import app.home.MainRepository;
import app.network.UseCase;

import com.brisatix.rennevel.ui.main.domain.model.AopDialogInfo;

import org.jetbrains.annotations.NotNull;

public class AopDialogUseCase extends LoadingPresenter<AopDialogUseCase.RequestValues, AopDialogUseCase.ResponseValue> {

    public final static String HOME_PAGE_CODE = "homePage";

    @Override
    public void executeUseCase(RequestValues requestValues) {
        // requestValues must be non-null. Its field code is read through the static accessor and
        // passed unchanged to getDialogByAop.
        MainRepository.getInstance().getDialogByAop(RequestValues.getFieldCode(requestValues)).subscribe(new LoadingObserver<AopDialogInfo>(this) {
            @Override
            public void onNext(@NotNull AopDialogInfo response) {
                getUseCaseCallback().onSuccess(new ResponseValue(response));
            }
        });
    }

    public static class RequestValues implements UseCase.RequestValues {
        public String fieldCode;

        public RequestValues(String fieldCode){
            this.fieldCode = fieldCode;
        }

        public static String getFieldCode(RequestValues requestValues){
            return requestValues.fieldCode;
        }


    }

    public static class ResponseValue implements UseCase.ResponseValues {
        public AopDialogInfo dialogInfo;

        public ResponseValue(AopDialogInfo response) {
            this.dialogInfo = response;
        }

        public AopDialogInfo getDialogInfo(){
            return this.dialogInfo;
        }

    }
}
