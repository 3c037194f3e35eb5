/*
 * Loads one page of the merchant's bank accounts and reports it through the use case callback. The
 * three constructors choose which loading view and state layout the LoadingPresenter base
 * receives. execute hands getLoadingView() and getStateView() to the LoadingObserver, so the
 * subscription works with whatever the chosen constructor supplied. On success the
 * BankcardManageModel is wrapped in a BankCardListResponse. On failure the observer's base error
 * handling runs first, and the error then reaches the callback.
 */
package bankcard;

import api.BankCardRepository;

import app.base.usecase.LoadingObserver;
import app.base.usecase.LoadingPresenter;
import app.network.UseCase;
import app.ui.loading.LoadingView;
import app.ui.state.StateLayout;

import com.brisatix.rennevel.ui.finance.card.domain.model.BankcardManageModel;

/**
 * 银行卡列表
 */
public class BankCardListUseCase extends LoadingPresenter<BankCardListUseCase.BankCardListRequest, BankCardListUseCase.BankCardListResponse> {

    public BankCardListUseCase(){
        super();
    }

    public BankCardListUseCase(LoadingView loadingView, StateLayout pullLayout) {
        super(loadingView, pullLayout);
    }

    public BankCardListUseCase(LoadingView loadingView) {
        super(loadingView);
    }

    @Override
    public void execute(BankCardListRequest bankCardListRequest) {
        BankCardRepository.getInstance().findMerchantBankAccounts(bankCardListRequest.page)
                .subscribe(new LoadingObserver<BankcardManageModel>(this,getLoadingView(),getStateView()) {
                    @Override
                    public void onNext(BankcardManageModel bankcardManageModel) {
                        BankCardListUseCase.this.getUseCaseCallback().onSuccess(new BankCardListResponse(bankcardManageModel));
                    }

                    @Override
                    public void onError(Throwable e) {
                        // super.onError runs before the callback so the observer's base handling
                        // happens first; dropping it would skip that handling entirely.
                        super.onError(e);
                        BankCardListUseCase.this.getUseCaseCallback().onError(e);
                    }
                });
    }

    public static class BankCardListRequest implements UseCase.RequestValues{

        /**
         * page is forwarded unchanged to findMerchantBankAccounts, and this class does no range
         * check on it.
         */
        public BankCardListRequest(int page) {
            this.page = page;
        }

        public int page;
    }

    public static class BankCardListResponse implements UseCase.ResponseValues {
        public final BankcardManageModel bankCardList;

        public BankCardListResponse(BankcardManageModel bankCardList) {
            this.bankCardList = bankCardList;
        }

        public BankcardManageModel getBankCardList() {
            return bankCardList;
        }
    }
}
