/*
 * Asks the server whether the merchant may change to the card given by number and bank name, then
 * turns the returned code into one of four outcomes on the main thread. Code 11000 reports success
 * with allowChangeCard true at once. Codes 10008 and 11017, and any other code, each open a dialog
 * built from the server message, and the callback fires only when that dialog's button is tapped.
 * Merchant id and admin cellphone come from the session cache, and each dialog is built with the
 * request's Context.
 */
package bankcard;

import android.content.Context;

import androidx.annotation.NonNull;

import com.brisatix.rennevel.cache.UserSessionCache;
import com.brisatix.rennevel.ui.finance.card.domain.model.AllowChangeCardResult;

import api.BankCardRepository;
import app.base.usecase.LoadingObserver;
import app.base.usecase.LoadingPresenter;
import app.dialog.SingleButtonDialog;
import app.dialog.TwoButtonDialog;
import app.network.UseCase;
import router.Router;
import app.rx.UiSchedulers;
import app.ui.loading.LoadingView;
import text.StringUtils;

/**
 * 校验是否可以换卡, 根据返回码弹出单按钮提示弹窗、确认弹窗或验证弹窗, 弹窗内容由服务端传回
 */
public class CheckAllowChangeCardUseCase extends LoadingPresenter<CheckAllowChangeCardUseCase.Request, CheckAllowChangeCardUseCase.Result2> {

    public CheckAllowChangeCardUseCase(@NonNull LoadingView loadingView) {
        super(loadingView);
    }


    @Override
    public void execute(Request request) {
        // Both session reads happen when execute runs, so the session user must have a non-null
        // merchant and admin. bankName stays null when the two-argument Request constructor was
        // used, and it is passed on as null.
        BankCardRepository
                .getInstance()
                .checkoutAllowChangeCard(
                        UserSessionCache.getInstance().getUser().merchant.id,
                        request.number,
                        request.bankName,
                        UserSessionCache.getInstance().getUser().admin.cellphone
                )
                .observeOn(UiSchedulers.mainThread())
                .subscribe(new LoadingObserver<AllowChangeCardResult>(this, getLoadingView()) {

                    @Override
                    public void onNext(@NonNull AllowChangeCardResult allowChangeCardResult) {
                        // A switch on a String compares with equals, so the code must match
                        // exactly, and a null code throws NullPointerException here. For example,
                        // a result with code 11017 opens the verify dialog, while 10009 falls to
                        // default and shows the acknowledge dialog.
                        switch (allowChangeCardResult.getCode()) {
                            case "10008":
                                showConfirmDialog(request.context, allowChangeCardResult);
                                break;
                            case "11000":
                                getUseCaseCallback().onSuccess(new CheckAllowChangeCardUseCase.Result2(allowChangeCardResult, true));
                                break;
                            case "11017":
                                showVerifyDialog(request.context, allowChangeCardResult);
                                break;
                            default:
                                showAcknowledgeDialog(request.context, allowChangeCardResult);
                                break;
                        }
                    }

                });
    }


    /**
     * Confirming reports allowChangeCard true, the same outcome as code 11000 but only after the
     * user accepts the server message. The callback is sent before the dialog is dismissed. No
     * other path out of this dialog calls the callback.
     */
    private void showConfirmDialog(Context context, AllowChangeCardResult result) {
        final TwoButtonDialog dialog = new TwoButtonDialog(context);
        dialog
                .setMessage((CharSequence) result.getMessage())
                .setConfirmButton("确认", v -> {
                    getUseCaseCallback().onSuccess(new Result2(result, true));
                    dialog.dismiss();
                })
                .show();
    }

    /**
     * 只有一个ｏｋ的结果弹窗
     */
    private void showAcknowledgeDialog(Context context, AllowChangeCardResult result) {
        // The single button reports allowChangeCard false together with the raw server result, and
        // only then dismisses the dialog.
        final SingleButtonDialog dialog = new SingleButtonDialog(context);
        dialog
                .setMessage((CharSequence) result.getMessage())
                .setConfirmButton("我知道了", v -> {
                    getUseCaseCallback().onSuccess(new Result2(result, false));
                    dialog.dismiss();
                });
        dialog.show();
    }

    /**
     * 跳转验证
     */
    private void showVerifyDialog(Context context, final AllowChangeCardResult result) {
        // Confirming first navigates through the router to the server's h5 url, which
        // StringUtils.buildUrl combines with the tmRedirectUrl key. It then reports
        // allowChangeCard false, so the caller is not told to go ahead with the change.
        final TwoButtonDialog dialog = new TwoButtonDialog(context);
        dialog
                .setMessage((CharSequence) result.getMessage())
                .setConfirmButton("立即验证", v -> {
                    Router.getInstance()
                            .build(StringUtils.buildUrl(result.getH5_url(), "tmRedirectUrl"))
                            .navigate();
                    getUseCaseCallback().onSuccess(new Result2(result, false));
                    dialog.dismiss();
                })
                .show();
    }




    /**
     * Context is used only to build the dialogs. number and bankName go to checkoutAllowChangeCard
     * exactly as set.
     */
    public static class Request implements UseCase.RequestValues {
        public final Context context;
        public String number;
        public String bankName;

        public Request(Context context, String number) {
            this.context = context;
            this.number = number;
        }
        public Request(Context context, String number, String bankName) {
            this.context = context;
            this.number = number;
            this.bankName = bankName;
        }


    }

    /**
     * allowChangeCard is true only for code 11000 and for a confirmed 10008 dialog. result keeps
     * the raw server reply in every case.
     */
    public static class Result2 implements UseCase.ResponseValues {
        public final AllowChangeCardResult result;
        public final boolean allowChangeCard;

        public Result2(AllowChangeCardResult result, boolean allowChangeCard) {
            this.result = result;
            this.allowChangeCard = allowChangeCard;
        }

        public AllowChangeCardResult getResult() {
            return result;
        }

        public boolean getAllowChangeCard() {
            return allowChangeCard;
        }
    }
}
