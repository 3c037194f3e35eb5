/*
 * Fetches the signed trade parameters for an order and pay way from CashierDeskRepository, whose
 * call carries its retry policy, then observes the result on the main thread and hands it to the
 * use case callback. The SignTradeParam it returns is what PrePayRequest, WapPayRequest and
 * QueryPayRequest take as input.
 */
package app.payment;

import com.brisatix.rennevel.ui.jaltalio.domain.model.SignTradeParam;

import app.base.usecase.LoadingObserver;
import app.base.usecase.LoadingPresenter;
import app.jaltalio.api.CashierDeskRepository;
import app.network.UseCase;
import app.ui.loading.LoadingView;
import schedulers.AppSchedulers;

/** The signed trade of a cashier-desk order (client_sn) for the pay way chosen. */
public class SignTradeRequest extends LoadingPresenter<SignTradeRequest.SignTradeRequestValues, SignTradeRequest.SignTradeResponseValue> {

    public SignTradeRequest(LoadingView loadingView) {
        super(loadingView);
    }

    @Override
    public void executeUseCase(SignTradeRequestValues values) {
        // getInstance creates the repository on first use, so the first execution also builds its
        // service.
        CashierDeskRepository.getInstance().getSignTradeParam(values.clientSn, values.payway)
                .observeOn(AppSchedulers.mainThread())
                .subscribe(new LoadingObserver<SignTradeParam>(this, getLoadingView()) {
                    @Override
                    public void onNext(SignTradeParam param) {
                        // Loading and error handling stay with LoadingObserver; only onNext is
                        // overridden.
                        getUseCaseCallback().onSuccess(new SignTradeResponseValue(param));
                    }
                });
    }

    public static class SignTradeRequestValues implements UseCase.RequestValues {
        public final String clientSn;
        public final String payway;

        public SignTradeRequestValues(String clientSn, String payway) {
            this.clientSn = clientSn;
            this.payway = payway;
        }
    }

    public static class SignTradeResponseValue implements UseCase.ResponseValues {
        public final SignTradeParam signTradeParam;

        public SignTradeResponseValue(SignTradeParam signTradeParam) {
            this.signTradeParam = signTradeParam;
        }

        public SignTradeParam getSignTradeParam() {
            return signTradeParam;
        }
    }
}
