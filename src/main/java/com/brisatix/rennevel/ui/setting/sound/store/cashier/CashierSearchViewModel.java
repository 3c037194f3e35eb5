package com.brisatix.rennevel.ui.setting.sound.store.cashier;

import android.util.Pair;
import android.view.View;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.base.usecase.ErrorHandlingObserver;
import app.network.UseCaseHandler;
import app.ui.loading.LoadingView;
import app.ui.state.StateLayout;

import com.brisatix.rennevel.ui.setting.sound.store.domain.model.OperatorConfig;
import com.brisatix.rennevel.ui.setting.sound.store.domain.model.OperatorConfigRequest;

import converter.ParamConverter;

import java.util.List;

import soundconfig.QueryOperatorConfigUseCase;
import soundconfig.SaveOperatorConfigUseCase;

/**
 * Cashier sound settings for one screen, exposed as LiveData. Results are delivered with
 * postValue; the searched list and its empty state are set on the main thread, where its answers run.
 */
public class CashierSearchViewModel extends ViewModel {

    private MutableLiveData<List<OperatorConfig>> operatorConfigs = new MutableLiveData<>();

    private MutableLiveData<Throwable> error = new MutableLiveData<>();

    private MutableLiveData<Pair<Integer,OperatorConfig> > updatedConfig = new MutableLiveData<>();

    private MutableLiveData<Integer> failedPosition = new MutableLiveData<>();

    /**
     * Holds View.GONE when the first page had no records and View.VISIBLE otherwise; a later page
     * that is empty leaves the list shown.
     */
    private MutableLiveData<Integer> emptyVisibility = new MutableLiveData<>();

    /** Counts the lists asked for: only the last one asked is shown, an earlier word's or page's answer is dropped. */
    private int requests;
    private int answered;

    /** Whether the last list asked for has not answered yet (a next page waits for it). */
    public boolean isAsking() {
        return answered != requests;
    }


    public MutableLiveData<Integer> getEmptyVisibility() {
        return emptyVisibility;
    }

    public MutableLiveData<Throwable> getError() {
        return error;
    }

    public MutableLiveData<List<OperatorConfig>> getOperatorConfigs() {
        return operatorConfigs;
    }

    public MutableLiveData<Integer> getFailedPosition() {
        return failedPosition;
    }

    public MutableLiveData<Pair<Integer, OperatorConfig>> getUpdatedConfig() {
        return updatedConfig;
    }

    /**
     * The page number passes through unchanged, and the request asks for 10 records.
     */
    public void loadOperatorConfigs(int page, String storeId,String operator_name) {
        requestOperatorConfigs(page,storeId,operator_name,null,null);
    }

    public void loadOperatorConfigsWithLoading(int page, String storeId,String operator_name,
                                               LoadingView loadingView) {
        requestOperatorConfigs(page,storeId,operator_name,loadingView,null);
    }

    public void requestOperatorConfigs(int page, String storeId,String operator_name,
                                       LoadingView loadingView, StateLayout stateLayout ) {
        // Page size is fixed at 10, so page 3 asks for records 21 to 30.
        final int asked = ++requests;
        OperatorConfigRequest request = new OperatorConfigRequest()
                .setPage(page)
                .setPageSize(10)
                .setPushStoreId(storeId)
                .setOperatorName(operator_name);
        QueryOperatorConfigUseCase useCase = new QueryOperatorConfigUseCase();
        useCase.loadingView = loadingView;
        useCase.stateView = stateLayout;

        UseCaseHandler.getMainInstance()
                .execute(useCase,
                        new QueryOperatorConfigUseCase.QueryOperatorConfigRequest(ParamConverter.convert(request)),
                        new ErrorHandlingObserver<QueryOperatorConfigUseCase.QueryOperatorConfigResponse>() {

                            @Override
                            public void onSuccess(QueryOperatorConfigUseCase.QueryOperatorConfigResponse queryOperatorConfigResponse) {
                                final List<OperatorConfig> records = queryOperatorConfigResponse
                                        .getConfigs().getRecords();
                                if (asked != requests) {
                                    return;
                                }
                                answered = asked;
                                // A null list and an empty list both give View.GONE. Null is still
                                // posted as the list, so observers must accept null. The answer runs
                                // on the main thread (UseCaseHandler's main instance): set at once, as
                                // a posted one could still show after a later search began.
                                if (page == 1) {
                                    getEmptyVisibility().setValue(records == null || records.isEmpty() ? View.GONE : View.VISIBLE);
                                }
                                CashierSearchViewModel.this.getOperatorConfigs().setValue(records);

                            }

                            @Override
                            public void onError(Throwable error) {
                                super.onError(error);
                                // The base handler runs first, and the error is then posted for
                                // the screen.
                                if (asked == requests) {
                                    answered = asked;
                                    CashierSearchViewModel.this.getError().postValue(error);
                                }
                            }
                        });


    }

    public void loadOperatorConfigsWithPull(int page, String storeId,String operator_name,
                                               StateLayout pullLayout) {
        requestOperatorConfigs(page,storeId,operator_name,null,pullLayout);
    }

    /**
     * Saves a single operator switch. On success it posts the position with the config as sent,
     * and on failure it posts only the position.
     */
    public void updateOperatorConfig(OperatorConfig config,int adapterPosition) {

        UseCaseHandler.getMainInstance()
                .execute(new SaveOperatorConfigUseCase(),
                        new SaveOperatorConfigUseCase.SaveOperatorConfigRequest(config),
                        new ErrorHandlingObserver<SaveOperatorConfigUseCase.SaveOperatorConfigResponse>() {

                            @Override
                            public void onSuccess(SaveOperatorConfigUseCase.SaveOperatorConfigResponse saveOperatorConfigResponse) {
                                // The position is the one captured when the save started, not one
                                // looked up again when the save finishes.
                                getUpdatedConfig().postValue(new Pair<>(adapterPosition, config));
                            }

                            @Override
                            public void onError(Throwable error) {
                                super.onError(error);
                                // Only the position is reported here. The observer must undo the
                                // switch that the row already flipped.
                                getFailedPosition().postValue(adapterPosition);
                            }
                        });

    }
}
