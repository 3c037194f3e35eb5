/*
 * Drives the bank card change screen: each action runs a use case on the main UseCaseHandler, and
 * its success handler either hands work to the shared view model or routes to another page. Photos
 * are compressed before the view model uploads them, either as the attorney photo or as assist
 * proof. Proof URLs go into an AssistProofAdapter, which addProofUrl never grows past three rows,
 * and are joined into one comma-separated string for submission. The update and bind submissions
 * share a three-way outcome: navigate on success, show a verification notice for result code
 * 10013, or show the server's failure message, each also logging an event through LocationUseCase.
 */
package ws.bankcard.change;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import bankcard.BindBankCardUseCase;
import bankcard.ChangeBankCardUseCase;
import bankcard.CheckBankNameUseCase;
import bankcard.UpdateBankCardUseCase;
import bankcard.VerifyCardNoUseCase;

import app.base.usecase.ActivityPresenter;
import app.base.usecase.ErrorHandlingObserver;
import app.dialog.SingleButtonDialog;
import app.network.UseCaseHandler;
import app.ui.loading.LoadingView;
import app.usecase.ImageCompressUseCase;

import account.AccountConfig;

import com.brisatix.rennevel.cache.UserDataCache;
import com.brisatix.rennevel.ui.domain.usecase.LocationUseCase;
import com.brisatix.rennevel.ui.finance.card.change.WithdrawCardChangeFragment;
import com.brisatix.rennevel.ui.finance.card.change.WithdrawCardChangeViewModel;
import com.brisatix.rennevel.ui.finance.card.domain.model.AssistProofInfo;
import com.brisatix.rennevel.ui.finance.card.domain.model.BindBankCardResModel;
import com.brisatix.rennevel.ui.finance.card.domain.model.BindBankCardResult;
import com.brisatix.rennevel.ui.finance.card.domain.model.UpdateBankCardResModel;

import router.Router;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import route.ResponseListener;

import storage.CacheManager;

public class WithdrawCardChangePresenter extends ActivityPresenter<WithdrawCardChangeFragment> {


    /**
     * Obtained from the fragment's ViewModelProvider, so the presenter and the fragment share one
     * instance within that provider's scope.
     */
    public final WithdrawCardChangeViewModel viewModel;

    public WithdrawCardChangePresenter(WithdrawCardChangeFragment withdrawCardChangeFragment) {
        super(withdrawCardChangeFragment);
        viewModel = withdrawCardChangeFragment.getViewModelProvider().get(WithdrawCardChangeViewModel.class);
    }

    /**
     * Sends the edited card, and the response result picks one of three outcomes. The
     * LocationUseCase runs below pass a null observer, so their results are not watched.
     */
    public void updateBankCard(UpdateBankCardResModel resModel) {
        UseCaseHandler.getMainInstance().execute(
                new UpdateBankCardUseCase(getHost().getLoadingView()),
                new UpdateBankCardUseCase.Request(resModel),
                new ErrorHandlingObserver<UpdateBankCardUseCase.Response>() {

                    @Override
                    public void onSuccess(UpdateBankCardUseCase.Response response) {
                        BindBankCardResult result = response.getResult();
                        if (result.isSuccess()) {
                            // Logs a success event whose business type depends on whether this is
                            // a same-name change, before leaving the page.
                            UseCaseHandler.getMainInstance().execute(
                                    new LocationUseCase(),
                                    new LocationUseCase.LocationRequest(
                                            "修改银行卡",
                                            "成功")
                                            .setBusinessType(resModel.isSameChange() ? "新增同名银行卡" : "异名换卡"),
                                    null
                            );
                            // With CLEAR_TOP and NEW_TASK, if the card list is already in the
                            // stack, the pages above it, this one included, are closed.
                            Router.getInstance().build("/app/page/bankcard/list")
                                    .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP| Intent.FLAG_ACTIVITY_NEW_TASK)
                                    .start(getContext());
                        } else if (TextUtils.equals(result.getCode(), "10013")) {
                            // Code 10013 does not fail the submission. The user must confirm a
                            // notice about a verification deposit before being routed to the
                            // change-process page.
                            SingleButtonDialog dialog = new SingleButtonDialog(getContext());
                            dialog.setMessage("ExamplePay会向您的结算账户中打入一笔随机金额，用于账户验证，请留意到账金额。");
                            dialog.setConfirmButton("我知道了", view -> {
                                dialog.dismiss();
                                // The route payload nests as data holding isAdd 1 and account, and
                                // account holding apply_id from the result.
                                // submitBankAccountChange instead sends isAdd 0 with no account.
                                Map<String, Object> params = new HashMap<>();
                                params.put("isAdd", 1);
                                Map<String, Object> param = new HashMap<>();
                                param.put("apply_id", result.getId());
                                params.put("account", param);
                                Map<String, Object> data = new HashMap<>();
                                data.put("data", params);
                                Router.getInstance().build("wsweex://local/bankcard/change/process")
                                        .withParams(data)
                                        .start(getContext());
                            });
                            // This branch logs a success event too. The event is logged before the
                            // dialog shows, not when the user confirms.
                            UseCaseHandler.getMainInstance()
                                    .execute(
                                            new LocationUseCase(),
                                            new LocationUseCase.LocationRequest("修改银行卡", "成功")
                                                    .setBusinessType(resModel.isSameChange() ? "新增同名银行卡" : "异名换卡"),
                                            null);
                            dialog.show();
                        } else {
                            // Any other result shows the server's message under a failure title
                            // and logs a failure event; the user stays on this page.
                            SingleButtonDialog dialog = new SingleButtonDialog(getContext());
                            dialog.setTitle("提交失败");
                            dialog.setMessage(result.getMessage());
                            dialog.setConfirmButton("确定", view -> dialog.dismiss());
                            dialog.show();
                            UseCaseHandler.getMainInstance()
                                    .execute(
                                            new LocationUseCase(),
                                            new LocationUseCase.LocationRequest("修改银行卡", "失败")
                                                    .setBusinessType(resModel.isSameChange() ? "新增同名银行卡" : "异名换卡"),
                                            null
                                    );
                        }
                    }
                }
        );
    }


    /**
     * Compresses first, then uploads the compressed file as the attorney photo. If compression
     * fails, onSuccess is not reached and no upload starts.
     */
    public void uploadAndDisplayPhoto(File photo) {
        UseCaseHandler.getMainInstance().execute(
                new ImageCompressUseCase(getHost().getLoadingView()),
                new ImageCompressUseCase.Request(photo),
                new ErrorHandlingObserver<ImageCompressUseCase.Response>() {
                    @Override
                    public void onSuccess(ImageCompressUseCase.Response response) {
                        getViewModel(WithdrawCardChangePresenter.this).uploadAttorneyPhoto(response.getFile(), getHost().getLoadingView());
                    }
                });
    }


    /**
     * Uses the same compression step as uploadAndDisplayPhoto, but the compressed file goes to the
     * assist-proof upload instead.
     */
    public void uploadAndDisplayPreview(File photo) {
        UseCaseHandler.getMainInstance().execute(
                new ImageCompressUseCase(getHost().getLoadingView()),
                new ImageCompressUseCase.Request(photo),
                new ErrorHandlingObserver<ImageCompressUseCase.Response>() {
                    @Override
                    public void onSuccess(ImageCompressUseCase.Response response) {
                        getViewModel(WithdrawCardChangePresenter.this).uploadAssistProof(response.getFile(), getHost().getLoadingView());
                    }
                });
    }

    /**
     * 验证银行卡号
     */
    public void verifyBankAccount(String cardNo, LoadingView loadingView) {
        // Card-number recognition runs only after the verification call succeeds, and it reuses
        // the caller's loading view rather than the host's.
        UseCaseHandler.getMainInstance().execute(
                new VerifyCardNoUseCase(loadingView),
                new VerifyCardNoUseCase.Request(cardNo),
                new ErrorHandlingObserver<VerifyCardNoUseCase.Response>() {
                    @Override
                    public void onSuccess(VerifyCardNoUseCase.Response response) {
                        getViewModel(WithdrawCardChangePresenter.this).recognizeCardNumber(getContext(), cardNo, loadingView);
                    }
                });
    }


    /**
     * Keeps proof images before the trailing add slot and caps the list at three rows. Starting
     * from one add slot, count 1 inserts at 0 and count 2 inserts at 1, giving two images plus the
     * slot. At count 3 index 2 is replaced, so the third image takes the slot's place and later
     * uploads overwrite it.
     */
    public void addProofUrl(AssistProofAdapter adapter, String url) {
        int itemCount = adapter.getItemCount();
        AssistProofInfo assistProofInfo = new AssistProofInfo();
        // Type 1 is not the add-slot type 0, so the holder shows this row as an image with a
        // delete button.
        assistProofInfo.setType(1).setUrl(url);
        if (itemCount < 3) {
            adapter.insertItem(itemCount - 1, assistProofInfo, true);
        } else {
            adapter.replaceItem(2, assistProofInfo);
        }
    }

    /**
     * Any successful response counts as done here; unlike the update and bind paths, no result
     * code is checked.
     */
    public void submitBankAccountChange(Object requestBean) {
        UseCaseHandler.getMainInstance().execute(
                new ChangeBankCardUseCase(getHost().getLoadingView()),
                new ChangeBankCardUseCase.ChangeBankCardRequest(requestBean),
                new ErrorHandlingObserver<ChangeBankCardUseCase.ChangeBankCardResponse>() {

                    @Override
                    public void onSuccess(ChangeBankCardUseCase.ChangeBankCardResponse response) {
                        // The cache key is built per user as
                        // "<phone>_com.weltanix.cache.bankcard.latestSubmit". It is removed before
                        // leaving the page.
                        CacheManager.getInstance()
                                .remove(UserDataCache.getUserPhone().concat("_").concat("com.weltanix.cache.bankcard.latestSubmit"));

                        // Routes with isAdd 0 and no account map, unlike the code 10013 branches,
                        // which send isAdd 1 with an apply_id.
                        Map<String, Object> params = new HashMap<>();
                        params.put("isAdd", 0);
                        Map<String, Object> data = new HashMap<>();
                        data.put("data", params);
                        Router.getInstance().build("wsweex://local/bankcard/change/process")
                                .withParams(data)
                                .start(getContext());
                    }
                });
    }

    /**
     * Handles the same three outcomes, dialogs, routes and location events as updateBankCard; only
     * the use case and request model differ.
     */
    public void submitBindBankCard(BindBankCardResModel resModel) {
        UseCaseHandler.getMainInstance().execute(
                new BindBankCardUseCase(getHost().getLoadingView()),
                new BindBankCardUseCase.BindBankCardRequest(resModel),
                new ErrorHandlingObserver<BindBankCardUseCase.BindBankCardResponse>() {

                    @Override
                    public void onSuccess(BindBankCardUseCase.BindBankCardResponse response) {
                        BindBankCardResult result = response.getResult();
                        if (result.isSuccess()) {
                            UseCaseHandler.getMainInstance().execute(
                                    new LocationUseCase(),
                                    new LocationUseCase.LocationRequest(
                                            "修改银行卡",
                                            "成功")
                                            .setBusinessType(resModel.isSameChange() ? "新增同名银行卡" : "异名换卡"),
                                    null
                            );
                            Router.getInstance().build("/app/page/bankcard/list")
                                    .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP| Intent.FLAG_ACTIVITY_NEW_TASK)
                                    .start(getContext());
                        } else if (TextUtils.equals(result.getCode(), "10013")) {
                            SingleButtonDialog dialog = new SingleButtonDialog(getContext());
                            dialog.setMessage("ExamplePay会向您的结算账户中打入一笔随机金额，用于账户验证，请留意到账金额。");
                            dialog.setConfirmButton("我知道了", view -> {
                                dialog.dismiss();
                                Map<String, Object> params = new HashMap<>();
                                params.put("isAdd", 1);
                                Map<String, Object> param = new HashMap<>();
                                param.put("apply_id", result.getId());
                                params.put("account", param);
                                Map<String, Object> data = new HashMap<>();
                                data.put("data", params);
                                Router.getInstance().build("wsweex://local/bankcard/change/process")
                                        .withParams(data)
                                        .start(getContext());
                            });
                            UseCaseHandler.getMainInstance()
                                    .execute(
                                            new LocationUseCase(),
                                            new LocationUseCase.LocationRequest("修改银行卡", "成功")
                                                    .setBusinessType(resModel.isSameChange() ? "新增同名银行卡" : "异名换卡"),
                                            null);
                            dialog.show();
                        } else {
                            SingleButtonDialog dialog = new SingleButtonDialog(getContext());
                            dialog.setTitle("提交失败");
                            dialog.setMessage(result.getMessage());
                            dialog.setConfirmButton("确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog.dismiss();
                                }
                            });
                            dialog.show();
                            UseCaseHandler.getMainInstance()
                                    .execute(
                                            new LocationUseCase(),
                                            new LocationUseCase.LocationRequest("修改银行卡", "失败")
                                                    .setBusinessType(resModel.isSameChange() ? "新增同名银行卡" : "异名换卡"),
                                            null
                                    );
                        }
                    }
                });
    }

    /**
     * 判断授权书照片是否满足提交要求
     */
    public boolean checkAttorneyRequired(String changeType, AssistProofAdapter adapter, String attorneyUri, boolean isPublic) {
        // The attorney photo is mandatory only under one combination: an empty change type, a
        // non-public card, a non-personal account, and support reported by AccountConfig. In that
        // case a non-empty attorneyUri is required, and every other combination passes.
        if (TextUtils.isEmpty(changeType) && !isPublic && !AccountConfig.getInstance().isPersonal() && AccountConfig.getInstance().isSupported()) {
            return !TextUtils.isEmpty(attorneyUri);
        }
        return true;
    }


    /**
     * 移除一个辅助证明材料，末尾不是添加占位时补回占位
     * */
    public void removeProof(AssistProofAdapter adapter,int position) {
        // Reads the last row to tell a list that still has its add slot from a full one. The list
        // must be non-empty, or this get throws.
        AssistProofInfo lastItem = adapter.getItems().get(adapter.getItemCount() - 1);
        // With the slot still present, removing the row is enough, and removeItem notifies at
        // once.
        if (lastItem.getType() == 0 )
            adapter.removeItem(position);
        else {
            adapter.removeItemAt(position, false);  //移除这一个辅助证明材料
            // A full list of three images lost its slot in addProofUrl, so one is restored at the
            // end. The removal skipped its notify because appendItem notifies once for both
            // changes. For example, removing index 1 from A, B, C gives A, C and an add slot.
            AssistProofInfo assistProofInfo = new AssistProofInfo();
            adapter.appendItem(assistProofInfo);
        }
    }

    /**
     * 拼接 材料图片 链接
     * */

    public String joinProofUrls(AssistProofAdapter adapter) {
        // An add slot at index 0 means no image has been added, so an empty string is returned
        // without scanning.
        if (adapter == null || adapter.getItemCount() <= 0 || adapter.getItem(0).getType() == 0) {
            return "";
        }
        List<AssistProofInfo> items = adapter.getItems();
        StringBuffer urls = new StringBuffer();
        // Skips the add slot and any row without a URL, appending a comma after each URL it keeps.
        for (AssistProofInfo proofInfo : items) {
            if (proofInfo.getType() == 0 || TextUtils.isEmpty(proofInfo.getUrl())) {
                continue;
            }
            urls.append(proofInfo.getUrl());
            urls.append(",");
        }
        // Drops the trailing comma, so rows with URLs a and b give "a,b".
        if(",".equals(urls.substring(urls.length()-1))){
            urls.deleteCharAt(urls.length()-1);
        }
        return urls.toString();
    }

    /**
     * Routes straight to the public bank card list without passing any parameters.
     */
    public void openPublicBankCardList(int page, int count) {
        Router.getInstance().build("/page/withdraw/list/pubbankcard")
                .start(getContext());
    }


    /**
     * Builds a location string from the non-empty parts: province A and city B give "A B", and an
     * empty province leaves a leading space, " B". The use case resolves this string to a district
     * code, which is routed to the next list page together with the bank name.
     */
    public void openSubBankCardList(String provinceName, String cityName, String bankName) {
        StringBuilder position = new StringBuilder();
        if (!TextUtils.isEmpty(provinceName)) {
            position.append(provinceName);
        }
        if (!TextUtils.isEmpty(cityName)) {
            position.append(" " + cityName);
        }

        UseCaseHandler.getMainInstance().execute(
                new CheckBankNameUseCase(getView().getLoadingView()),
                new CheckBankNameUseCase.Request(position.toString()),
                new ErrorHandlingObserver<CheckBankNameUseCase.Response>() {
                    @Override
                    public void onSuccess(CheckBankNameUseCase.Response response) {
                        Bundle bundle = new Bundle();
                        bundle.putString("bank_name", bankName);
                        bundle.putString("district_code", response.getResponse().getResult());
                        Router.getInstance().build("/page/withdraw/list/talbevan")
                                .withBundle(bundle)
                                .start(getContext());
                    }
                });
    }

    public void pickImage() {

        // Opens the image chooser with fixed mode and type values of 0. Only the first returned
        // path is used, and it is uploaded as the attorney photo without the compression step that
        // uploadAndDisplayPhoto applies.
        Map<String, Object> param = new HashMap<>();
        param.put("mode", 0);
        param.put("type", 0);

        Router.getInstance().build("wosaifunc://app/chooseImage")
                .withParams(param)
                .withListener(new ResponseListener<Map<String, Object>>() {
                    @Override
                    public void onResponse(Map<String, Object> params) {
                        // A null response, or one without paths, is ignored and nothing is
                        // uploaded.
                        if (params != null && params.containsKey("paths")) {
                            List<String> paths = (List<String>) params.get("paths");
                            File selectedFile = new File(paths.get(0));
                            getViewModel(WithdrawCardChangePresenter.this).uploadAttorneyPhoto(selectedFile, getHost().getLoadingView());
                        }
                    }
                }).start(getHost().getActivityCompact());
    }

    /**
     * Static accessor used inside the anonymous observers, which reach the presenter as
     * WithdrawCardChangePresenter.this.
     */
    public static WithdrawCardChangeViewModel getViewModel(WithdrawCardChangePresenter presenter) {
        return presenter.viewModel;
    }

    public void uploadPhoto(File mCameraFile) {
        // Uploads the camera file as assist proof directly, skipping the compression that
        // uploadAndDisplayPreview applies first.
        this.viewModel.uploadAssistProof(mCameraFile, getHost().getLoadingView());
    }


}
