/*
 * Submits a bank card binding request with a fixed remark and reports the result on the Android
 * main thread. execute writes the remark onto the request's model before calling the repository,
 * then wraps each BindBankCardResult in a BindBankCardResponse for the callback. On failure, after
 * the observer's base error handling, it runs a LocationUseCase on the main use case handler to
 * record a failed card change. That record is labelled by whether the model is a same-name change.
 * Errors are not forwarded to getUseCaseCallback here.
 */
package bankcard;

import api.BankCardRepository;

import app.base.usecase.LoadingObserver;
import app.base.usecase.LoadingPresenter;
import app.network.UseCase;
import app.network.UseCaseHandler;
import app.ui.loading.LoadingView;

import com.brisatix.rennevel.ui.domain.usecase.LocationUseCase;
import com.brisatix.rennevel.ui.finance.card.domain.model.BindBankCardResModel;
import com.brisatix.rennevel.ui.finance.card.domain.model.BindBankCardResult;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class BindBankCardUseCase extends LoadingPresenter<BindBankCardUseCase.BindBankCardRequest, BindBankCardUseCase.BindBankCardResponse> {
    public BindBankCardUseCase(LoadingView loadingView) {
        super(loadingView);
    }

    @Override
    public void execute(BindBankCardRequest bindBankCardRequest) {
        // The remark is written onto the caller's own model object, replacing any remark it
        // already had.
        bindBankCardRequest.bindModel.setRemark("APP端remark");
        BankCardRepository.getInstance()
                .bindBankcard(bindBankCardRequest.bindModel)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LoadingObserver<BindBankCardResult>(this,getLoadingView()){
                    @Override
                    public void onNext(BindBankCardResult bindBankCardResult) {
                        BindBankCardUseCase.this.getUseCaseCallback().onSuccess(
                                new BindBankCardResponse(bindBankCardResult)
                        );
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The business type follows isSameChange: true is recorded as adding a
                        // same-name card, false as a different-name card change.
                        UseCaseHandler.getMainInstance().execute(new LocationUseCase(), new LocationUseCase.LocationRequest("修改银行卡","失败")
                                .setBusinessType(bindBankCardRequest.bindModel.isSameChange()?"新增同名银行卡":"异名换卡"),null);
                    }
                });

    }

    /**
     * Holds the model that execute modifies and then sends.
     */
    public static class BindBankCardRequest implements UseCase.RequestValues{

        public BindBankCardRequest(BindBankCardResModel bindBankCardResModel) {
            this.bindModel = bindBankCardResModel;
        }

        public BindBankCardResModel bindModel;

    }

    public static class BindBankCardResponse implements UseCase.ResponseValues {
        public BindBankCardResponse(BindBankCardResult result) {
            this.result = result;
        }

        public final BindBankCardResult result;

        public BindBankCardResult getResult() {
            return result;
        }
    }
}
