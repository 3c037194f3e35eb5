/*
 * Deletes the merchant bank account with the given id, using the session admin's cellphone. On
 * success it tells the use-case callback. On both success and failure it queues a LocationUseCase
 * on the main UseCaseHandler, with a fixed label, a success or failure status and the same
 * business type each time. Response carries no data; its arrival alone signals success.
 */
package bankcard;

import androidx.annotation.NonNull;

import com.brisatix.rennevel.cache.UserSessionCache;
import com.brisatix.rennevel.data.model.base.StringResponse;
import com.brisatix.rennevel.ui.domain.usecase.LocationUseCase;

import api.BankCardRepository;
import app.base.usecase.LoadingObserver;
import app.base.usecase.LoadingPresenter;
import app.network.UseCase;
import app.network.UseCaseHandler;
import app.rx.UiSchedulers;
import app.ui.loading.LoadingView;

//删除银行卡
public class DeleteSameNameCardUseCase extends LoadingPresenter<DeleteSameNameCardUseCase.Request, DeleteSameNameCardUseCase.Response> {

    public DeleteSameNameCardUseCase(@NonNull LoadingView loadingView) {
        super(loadingView);
    }

    public static class Request implements UseCase.RequestValues {

        public String id;

        public Request(String id) {
            this.id = id;
        }
    }

    public static class Response implements UseCase.ResponseValues {

    }

    @Override
    public void execute(Request requestValues) {
        // Read before the request is built, so a session user with a non-null admin is required
        // when execute runs.
        String cellphone = UserSessionCache.getInstance().getUser().admin.cellphone;
        BankCardRepository.getInstance()
                .deleteMerchantBankAccount(requestValues.id, cellphone)
                .observeOn(UiSchedulers.mainThread())
                .subscribe(new LoadingObserver<StringResponse>(this, getLoadingView()) {

                    @Override
                    public void onNext(@NonNull StringResponse stringResponseWrapper) {
                        // The callback gets its empty Response before the location report is
                        // queued, so success listeners run first. The report is executed with a
                        // null callback, so its own outcome is not observed.
                        getUseCaseCallback().onSuccess(new Response());

                        UseCaseHandler.getMainInstance().execute(new LocationUseCase(),
                                new LocationUseCase.LocationRequest("修改银行卡", "成功")
                                        .setBusinessType("删除同名银行卡"),
                                null);
                    }

                    @Override
                    public void onError(Throwable err) {
                        // super.onError runs first so that LoadingObserver's handling still takes
                        // place. The failure report then uses the same label and business type as
                        // the success path, differing only in status.
                        super.onError(err);
                        UseCaseHandler.getMainInstance().execute(new LocationUseCase(),
                                new LocationUseCase.LocationRequest("修改银行卡", "失败")
                                        .setBusinessType("删除同名银行卡"),
                                null);
                    }
                });
    }


}
