/*
 * Links the bank card settings screen to its ViewModel. The constructor takes
 * BankcardSettingViewModel from the fragment's provider. Two RxBus handlers react to a
 * password-check event and a liveness-detection result, and deleteBankCard starts a detail load.
 * Each ViewModel call passes along the controller's loading view.
 */
package app.bankcard.presenter;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.brisatix.rennevel.events.EventCheckMerPswForDelBankCard;
import com.brisatix.rennevel.events.EventLivenessDetectionResult;
import com.brisatix.rennevel.ui.finance.card.setting.BankcardSettingFragment;
import com.brisatix.rennevel.ui.finance.card.setting.BankcardSettingViewModel;

import app.base.usecase.ActivityPresenter;

/**
 * 银行卡设置的presenter
 */
public class BankcardSettingPresenter extends ActivityPresenter<BankcardSettingFragment> {
    public final BankcardSettingViewModel viewModel;

    public BankcardSettingPresenter(BankcardSettingFragment controller) {
        super(controller);
        // Fetched through the controller's provider, so the presenter works on whatever instance
        // that provider hands out for this class.
        viewModel = controller.getViewModelProvider().get(BankcardSettingViewModel.class);
    }

    @Subscribe
    public void onCheckPswSuccess(EventCheckMerPswForDelBankCard event) {
        //0 refresh bank info, else delBankCard
        if (event.getType() == 0) {
            getView().refreshBankInfoView();
        } else {
            viewModel.deleteBankcard(event.getId(), getController().getLoadingView());
        }
    }

    @Subscribe
    public void onLivenessDetectionResult(EventLivenessDetectionResult event) {
        // Acts only on success; a failed detection leaves the card untouched. The id, number and
        // name are read from the ViewModel's holders at the moment the event arrives, so they must
        // already be filled by then.
        if (event.isSuccess()) {
            viewModel.setDefaultBankcard(getContext(), viewModel.getBankId().getValue(), viewModel.getBankNumber().getValue(),
                    viewModel.getBankName().getValue(),
                    getController().getLoadingView());
        }
    }

    public void deleteBankCard(String id) {
        // 获取银行卡详情
        viewModel.loadBankcardDetail(id,getController().getLoadingView());
    }

}
