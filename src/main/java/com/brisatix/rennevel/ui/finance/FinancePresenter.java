/*
 * Bridges FinanceFragment to FinanceViewModel. Each public method forwards a load or purchase
 * request to the view model, mostly handing over the controller's loading view. The constructor
 * subscribes the fragment to the view model's question-display and error streams, while results of
 * the other loads reach the fragment through the view model's LiveData rather than through this
 * class. The scene stored in the view model is shared state: setScene writes it, and
 * loadQuestionData and the error observer read it.
 */
package com.brisatix.rennevel.ui.finance;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import app.base.usecase.ActivityPresenter;
import app.ui.state.StateLayout;

import com.brisatix.rennevel.data.model.finance.FinanceQuestionIsDisplay;

public class FinancePresenter extends ActivityPresenter<FinanceFragment> {

    public final FinanceViewModel viewModel;

    public FinancePresenter(FinanceFragment fragment) {
        super(fragment);
        // A ViewModelProvider hands back the same instance for repeated get calls on one owner, so
        // the fragment and this presenter work on the same LiveData fields.
        viewModel = fragment.getViewModelProvider().get(FinanceViewModel.class);
        viewModel.getQuestionDisplay().observe(getController(), new Observer<FinanceQuestionIsDisplay>() {
            @Override
            public void onChanged(@Nullable FinanceQuestionIsDisplay financeQuestionIsDisplay) {
                getView().showQuestionDialog(financeQuestionIsDisplay);
            }
        });
        // The view model posts here both real failures and a null when the question dialog is not
        // required, so either case ends in the same withdraw-navigation check for the current
        // scene.
        viewModel.getError().observe(getController(), new Observer<Throwable>() {
            @Override
            public void onChanged(@Nullable Throwable throwable) {
                getView().navigateWithdrawIfNeeded(viewModel.getScene());
            }
        });
    }

    public void loadServices() {
        viewModel.loadServiceRecords();
    }

    public void loadCollectMainData() {
        viewModel.loadCollectMainRecords(getController().getLoadingView());
    }

    public void loadUserAmountData() {
        viewModel.loadUserAmount(getController().getLoadingView());
    }

    public final void loadStatisticData() {
        viewModel.loadStatistic(getController().getLoadingView());
    }

    public final void loadAccountInfoData() {
        viewModel.loadAccountInfo(getController().getLoadingView());
    }

    public final void loadLastIncomeData() {
        viewModel.loadLastIncome(getController().getLoadingView());
    }

    /**
     * No loading view is passed, only the pull layout, which is itself null when refresh is called
     * from onActivityResult.
     */
    public final void loadBannerData(StateLayout pullLayout) {
        viewModel.loadBannerAds(null, pullLayout);
    }

    public final void loadFundInfoData() {
        viewModel.loadFundInfo(getController().getLoadingView());
    }

    public final void loadNoticeData() {
        viewModel.loadNotice(getController().getLoadingView());
    }

    /**
     * Run on every resume: the fund balance (which a transfer in or out has changed) and the
     * question dialog of the current scene, the entrance until another scene is set.
     */
    public void loadQuestionData() {
        loadUserAmountData();
        String scene = viewModel.getScene();
        viewModel.loadQuestionDisplay(scene != null ? scene : FinanceFragment.KEY_DISPLAY_ENTRANCE, getController().getLoadingView());
    }

    public void loadPlaceholder() {
        viewModel.placeholder(getController().getLoadingView());
    }

    public void loadCouponTypeData() {
        viewModel.loadCouponTypes();
    }

    public void loadPopupAdData() {
        viewModel.loadPopupAd(getController().getLoadingView());
    }

    /**
     * The scene is stored before loading so that later reads of getScene, in the error observer
     * and in loadQuestionData, see the new value; the view model writes it with setValue, so this
     * must run on the main thread.
     */
    public void setScene(String scene) {
        viewModel.setScene(scene);
        viewModel.loadQuestionDisplay(scene, getController().getLoadingView());
    }

    public void loadAutoAlertData() {
        viewModel.loadAutoAlert(getController().getLoadingView());
    }

    /**
     * Starts eight independent async loads that may finish in any order, and only the banner
     * request gets the pull layout. User amount, fund info, collect main, popup ad, auto alert and
     * question data are not reloaded here.
     */
    public void refresh(StateLayout pullLayout) {
        loadStatisticData();
        loadLastIncomeData();
        loadAccountInfoData();
        loadPlaceholder();
        loadNoticeData();
        loadBannerData(pullLayout);
        loadCouponTypeData();
        loadServices();
    }

    public void purchaseAmount(long amountCent) {
        viewModel.purchaseOrVerify(getController().getLoadingView(), amountCent);
    }

    public void verifyPurchase() {
        viewModel.loadPurchaseCheck(null);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK answer to FINANCE_REFRESH reloads, and it does so without a pull
        // layout.
        if (requestCode == FinanceRoutes.RequestCodes.FINANCE_REFRESH && resultCode == Activity.RESULT_OK) {
            refresh(null);
        }
    }
}
