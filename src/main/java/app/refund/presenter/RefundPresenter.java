/*
 * verifyPasswordThenRefund checks the password on the IO handler, then gets a terminal, either
 * built from locally stored values on POS devices or looked up by store sn. It sends category 3 to
 * submitChangeOff and every other category to submitRefundWithoutPayment. Both submit paths fill
 * one PaymentResult per call, with status "10000" on success and "500" on failure, and pass it to
 * finishWithResult. finishWithResult opens the result page, closes this activity, announces the
 * order change and logs the result.
 */
package app.refund.presenter;

import android.os.Bundle;

import com.brisatix.rennevel.cache.UserSessionCache;
import com.brisatix.rennevel.cache.service.PosMMKV;
import com.brisatix.rennevel.data.model.Terminal;
import com.brisatix.rennevel.data.model.UserInfo;
import com.brisatix.rennevel.events.EventOrderStatusChange;
import com.brisatix.rennevel.ui.accountbook.refund.RefundFragment;
import com.brisatix.rennevel.ui.accountbook.refund.RefundViewModel;
import com.brisatix.rennevel.ui.accountbook.refund.domain.model.ChangeOffRequest;
import com.brisatix.rennevel.ui.accountbook.refund.domain.model.ChangeOffResponse;
import com.brisatix.rennevel.ui.collect.domain.model.PaymentResult;
import com.brisatix.rennevel.ui.jaltalio.domain.model.QueryPayResultOrder;
import com.brisatix.util.rx.RxBus;

import java.util.HashMap;
import java.util.Map;

import app.base.usecase.ActivityPresenter;
import app.base.usecase.ErrorHandlingObserver;
import app.dialog.SingleButtonDialog;
import app.log.LogReporter;
import app.network.UseCaseHandler;
import app.payment.PayRequest;
import app.payment.RefundRequest;
import app.refund.ChangeOffUseCase;
import app.setting.SettingPaths;
import app.usecase.TerminalUseCase;

import converter.ParamConverter;

import error.ErrorMessageParser;

import picker2.DeviceInfo2;

import router.Router;

import text.StringUtils;

import util.json.GsonHelper;

import withdraw.password.VerifyWithdrawPasswordUseCase;

/**
 * Presenter for the refund screen. It checks the withdraw password, resolves a terminal, submits
 * the change-off or the gateway refund, then hands the outcome to the payment result page.
 */
public class RefundPresenter extends ActivityPresenter<RefundFragment> {

    /**
     * Taken from the fragment's view model provider in the constructor, so the fragment must
     * supply its provider by the time the presenter is built.
     */
    public final RefundViewModel viewModel;

    public RefundPresenter(RefundFragment refundFragment) {
        super(refundFragment);
        viewModel = refundFragment.getViewModelProvider().get(RefundViewModel.class);
    }

    /**
     * Refunds payment sn (a WeChat, Alipay or other gateway payment) through the terminal on the pay
     * gateway. Success and failure, a refusal of the gateway included, end in finishWithResult as
     * the change-off does.
     */
    public void submitRefundWithoutPayment(Terminal terminal,
                                           String sn,
                                           String refundRequestNo,
                                           String refundAmount,
                                           String reflect) {
        // The operator id depends on the device: POS uses merchant_user_id, other devices use
        // msp_account_id. submitChangeOff applies the same rule.
        UserInfo admin = UserSessionCache.getInstance().getUser().admin;
        String operator = DeviceInfo2.isPosDevice() ? admin.merchant_user_id : admin.msp_account_id;
        // Created before the call so that both callbacks fill in the same object; type and back id
        // are set once up front.
        PaymentResult paymentResult = new PaymentResult();
        paymentResult.setType("refund");
        paymentResult.setBackId("workflow_id_deal_detail");

        UseCaseHandler.getMainInstance().execute(new RefundRequest(getController().getLoadingView()),
                new RefundRequest.RefundRequestValues(terminal, sn, refundRequestNo, refundAmount, operator, StringUtils.formatRemark(reflect)),
                new ErrorHandlingObserver<PayRequest.PayResponseValue>() {
                    @Override
                    public void onSuccess(PayRequest.PayResponseValue response) {
                        // Success needs all three: a non-null biz response, result code "SUCCESS"
                        // and non-null data. Otherwise the call is passed to onError with the
                        // gateway's message, taken from the outer data when biz is missing and
                        // from biz otherwise, so a refusal also ends on the result page with
                        // status 500.
                        QueryPayResultOrder.BizResponse biz = response.getData().getBiz_response();
                        if (biz == null || !"SUCCESS".equals(biz.getResult_code()) || biz.getData() == null) {
                            onError(new Exception(biz == null ? response.getData().getError_message() : biz.getError_message()));
                            return;
                        }
                        paymentResult.setStatus("10000");
                        paymentResult.setSn(biz.getData().getSn());
                        paymentResult.setMoney(refundAmount);
                        // finish_time arrives as a string; Long.parseLong throws on a null or
                        // non-numeric value.
                        paymentResult.setTime(Long.parseLong(biz.getData().getFinish_time()));
                        paymentResult.setOrder_status(biz.getData().getOrder_status());
                        // Passes the original payment sn, not the refund sn, so the posted event
                        // names the order whose status changed.
                        finishWithResult(sn, paymentResult);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        paymentResult.setStatus("500");
                        paymentResult.setDetail(ErrorMessageParser.getMessage(throwable));
                        // On failure an empty sn is posted, so listeners receive no specific order
                        // to refresh.
                        finishWithResult("", paymentResult);
                    }
                });
    }

    /**
     * Builds a change-off request from the original sn, refund request number, terminal sn,
     * amount, operator and formatted remark. It runs on the main handler and finishes like the
     * gateway refund, but with result type "charge-out".
     */
    public void submitChangeOff(Terminal terminal,
                                String sn,
                                String refundRequestNo,
                                String refundAmount,
                                String reflect) {

        UserInfo admin = UserSessionCache.getInstance().getUser().admin;
        ChangeOffRequest changeOffRequest = new ChangeOffRequest();
        changeOffRequest.setSn(sn);
        changeOffRequest.setRefundRequestNo(refundRequestNo);
        changeOffRequest.setTerminalSn(terminal.getSn());
        changeOffRequest.setRefundAmount(refundAmount);
        String operator = DeviceInfo2.isPosDevice() ? admin.merchant_user_id : admin.msp_account_id;
        changeOffRequest.setOperator(operator);
        changeOffRequest.setReflect(StringUtils.formatRemark(reflect));

        PaymentResult paymentResult = new PaymentResult();
        paymentResult.setType("charge-out");
        paymentResult.setBackId("workflow_id_deal_detail");

        UseCaseHandler.getMainInstance().execute(new ChangeOffUseCase(getController().getLoadingView()),
                new ChangeOffUseCase.ChangeOffRequestValue(changeOffRequest),
                new ErrorHandlingObserver<ChangeOffUseCase.ChangeOffResponseValue>() {
                    @Override
                    public void onSuccess(ChangeOffUseCase.ChangeOffResponseValue response) {
                        // Unlike the gateway path, no result code is checked here; every success
                        // callback is treated as a completed change-off.
                        ChangeOffResponse changeOffResponse = response.getResponse();
                        paymentResult.setStatus("10000");
                        paymentResult.setSn(changeOffResponse.getSn());
                        paymentResult.setMoney(refundAmount);
                        paymentResult.setTime(Long.parseLong(changeOffResponse.getFinish_time()));
                        paymentResult.setOrder_status(changeOffResponse.getOrder_status());
                        finishWithResult(sn, paymentResult);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        paymentResult.setStatus("500");
                        String errorMsg = ErrorMessageParser.getMessage(throwable);
                        paymentResult.setDetail(errorMsg);
                        finishWithResult("", paymentResult);
                    }
                });
    }

    /**
     * category 3 selects the change-off and any other value selects the gateway refund. storeSn is
     * only read on non-POS devices, where it is needed to look up the terminal.
     */
    public void verifyPasswordThenRefund(int category,
                                         String password,
                                         String sn,
                                         String refundRequestNo,
                                         String storeSn,
                                         String refundAmount,
                                         String reflect) {
        // Password verification runs on the IO handler; the terminal lookup and both submissions
        // go through the main handler.
        UseCaseHandler.getIoInstance().execute(new VerifyWithdrawPasswordUseCase(getController().getLoadingView()),
                new VerifyWithdrawPasswordUseCase.VerifyWithdrawPasswordRequest(password),
                new ErrorHandlingObserver<VerifyWithdrawPasswordUseCase.VerifyWithdrawPasswordResponse>() {
                    @Override
                    public void onSuccess(VerifyWithdrawPasswordUseCase.VerifyWithdrawPasswordResponse response) {
                        // POS devices use the locally stored terminal; others fetch it by store.
                        if (DeviceInfo2.isPosDevice()) {
                            // POS devices build the terminal from the sn, secret and store name
                            // stored in PosMMKV, with no network lookup.
                            Terminal terminal = new Terminal()
                                    .setSn(PosMMKV.getTerminalSn())
                                    .setCurrent_secret(PosMMKV.getTerminalSecret())
                                    .setStore_name(PosMMKV.getStoreName());
                            if (category == 3) {
                                submitChangeOff(terminal, sn, refundRequestNo, refundAmount, reflect);
                            } else {
                                submitRefundWithoutPayment(terminal, sn, refundRequestNo, refundAmount, reflect);
                            }
                        } else {
                            // Non-POS devices fetch the terminal for storeSn, then apply the same
                            // category switch as the POS branch.
                            UseCaseHandler.getMainInstance().execute(new TerminalUseCase(getController().getLoadingView()),
                                    new TerminalUseCase.Request(storeSn),
                                    new ErrorHandlingObserver<TerminalUseCase.Response>() {
                                        @Override
                                        public void onSuccess(TerminalUseCase.Response response) {
                                            Terminal terminal = response.getTerminal();
                                            if (category == 3) {
                                                submitChangeOff(terminal, sn, refundRequestNo, refundAmount, reflect);
                                            } else {
                                                submitRefundWithoutPayment(terminal, sn, refundRequestNo, refundAmount, reflect);
                                            }
                                        }
                                    });
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // A failed password check only shows a dialog; nothing is submitted and
                        // the screen stays open.
                        String errMsg = ErrorMessageParser.getMessage(throwable);
                        new SingleButtonDialog(getContext()).setMessage(errMsg).show();
                    }
                });
    }

    /**
     * Opens the result page before finishing this activity. It then posts the status-change event
     * and uploads the serialized result under "refund", the tag used for gateway refunds and
     * change-offs alike.
     */
    public void finishWithResult(String originOrderSn, PaymentResult paymentResult) {
        Router.getInstance().build("wsweex://local/payment/result")
                .withParams(ParamConverter.convert(paymentResult))
                .navigate();
        getController().getActivityCompact().finish();
        RxBus.getDefault().post(new EventOrderStatusChange(originOrderSn));

        Map<String, Object> uploadMap = new HashMap<>();
        uploadMap.put("where", "refund");
        String jsonResult = GsonHelper.getInstance().getGson().toJson(paymentResult, PaymentResult.class);
        uploadMap.put("result", jsonResult);
        LogReporter.logSuccess("upay", uploadMap);
    }

    public void openManagerAuth(String managerPhone) {
        SettingPaths.setSettingPath("/page/newaccountbook/refund");
        // Reuses the fragment's own arguments bundle and adds phone and source to it, so the auth
        // page receives the original arguments too; getArguments must be non-null here.
        Bundle max = getView().getArguments();
        max.putString("phone", managerPhone);
        max.putString("from", "ManagerPassword");
        Router.getInstance().build("/page/auth_code").withBundle(max).open();
    }
}
