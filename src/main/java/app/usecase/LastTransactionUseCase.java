/*
 * Fetches the most recent transaction from UsersRepository and wraps it in a Response for the
 * use-case callback, with a LoadingObserver bound to this presenter and its loading view. The
 * Response can turn that transaction into an assistant push event, which is stored in the user
 * session cache and broadcast on the RxBus. Params carries nothing and execute ignores it.
 */
package app.usecase;

import api.UsersRepository;

import app.base.usecase.LoadingObserver;
import app.base.usecase.LoadingPresenter;
import amount.AmountFormatter;
import app.network.UseCase;

import com.brisatix.rennevel.cache.UserSessionCache;
import com.brisatix.rennevel.data.model.LastTransaction;
import com.brisatix.service.push.model.PushEvent;
import com.brisatix.util.rx.RxBus;

/**
 * 请求最后的一条交易记录
 */
public class LastTransactionUseCase extends LoadingPresenter<LastTransactionUseCase.Params, LastTransactionUseCase.Response> {

    @Override
    public void execute(final Params requestValues) {

        UsersRepository.getInstance()
                .queryLastTransaction()
                .subscribe(new LoadingObserver<LastTransaction>(this, getLoadingView()) {
                    @Override
                    public void onNext(LastTransaction result) {
                        // Only onNext is overridden; errors are left to LoadingObserver.
                        getUseCaseCallback().onSuccess(new Response(result));
                    }
                });

    }

    public static class Params implements UseCase.RequestValues {

    }

    public static class Response implements UseCase.ResponseValues {
        public LastTransaction transaction;

        public Response(LastTransaction transaction) {
            this.transaction = transaction;
        }

        public LastTransaction getTransaction() {
            return transaction;
        }

        /**
         * Nothing happens for a null transaction or an original amount below 1, such as 0. For 1
         * or more, the message is built from the pay-way name, fixed text and the amount formatted
         * by AmountFormatter. The event also carries the channel finish time and order number, and
         * it is saved to the session cache before it is posted.
         */
        public void notifyTransactionSuccess() {
            if (transaction != null) {
                long money = transaction.getOriginal_amount();
                if (money >= 1) {
                    String m = AmountFormatter.formatAmount(String.valueOf(money));
                    String content = transaction.getPayway_name() + "成功收款" + m + "元";
                    PushEvent.Assistant assistant = new PushEvent.Assistant(content, transaction.getChannel_finish_time(), transaction.getOrder_sn());
                    UserSessionCache.getInstance().saveAssistant(assistant);
                    RxBus.getDefault().post(assistant);
                }
            }
        }
    }
}
