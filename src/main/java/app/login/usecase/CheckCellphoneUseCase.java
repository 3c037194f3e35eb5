/*
 * Asks the server to send an authentication code to a cellphone number. CheckCellphoneParams holds
 * the number, and executeUseCase passes it to LoginRepository.sendAuthCodeToExistedCellphone. The
 * BooleanResponse is handed back unchanged inside CheckCellphoneResult. The callback runs on the
 * Android main thread after observeOn.
 */
package app.login.usecase;

import app.base.usecase.LoadingPresenter;
import app.base.usecase.LoadingObserver;
import app.network.UseCase;
import app.ui.loading.LoadingView;
import com.brisatix.rennevel.data.model.base.BooleanResponse;
import data.login.LoginRepository;

public class CheckCellphoneUseCase extends LoadingPresenter<CheckCellphoneUseCase.CheckCellphoneParams,
        CheckCellphoneUseCase.CheckCellphoneResult> {

    public CheckCellphoneUseCase(LoadingView loadingView) {
        super(loadingView);
    }

    @Override
    public void executeUseCase(CheckCellphoneParams requestValues) {
        // The number is passed exactly as given; no trimming or format check happens before the
        // request.
        LoginRepository.getInstance().sendAuthCodeToExistedCellphone(CheckCellphoneParams.getCellphone(requestValues))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new LoadingObserver<BooleanResponse>(this, getLoadingView()) {
                    @Override
                    public void onNext(BooleanResponse booleanResponse) {
                        // The whole BooleanResponse is kept rather than an unwrapped value, so
                        // callers read the flag from getResult() themselves.
                        getUseCaseCallback().onSuccess(new CheckCellphoneResult(booleanResponse));
                    }
                });
    }

    public static class CheckCellphoneParams implements UseCase.RequestValues {

        public final String cellphone;

        public CheckCellphoneParams(String cellphone) {
            this.cellphone = cellphone;
        }

        public static String getCellphone(CheckCellphoneParams requestValues) {
            return requestValues.cellphone;
        }
    }

    public static class CheckCellphoneResult implements UseCase.ResponseValues {

        public final BooleanResponse result;

        public CheckCellphoneResult(BooleanResponse booleanResponse) {
            this.result = booleanResponse;
        }

        public BooleanResponse getResult() {
            return result;
        }
    }
}
