/*
 * Drives the device sound-settings search. It pages terminal configs ten per request and keeps
 * only the newest request's answer; it also loads the terminal type filters and saves one
 * terminal's setting. requestTerminalConfigs, which all three load wrappers call, numbers each
 * request. Its accepted success sets the list and, for page 1, the two empty-state visibilities,
 * while its errors go to the shared error LiveData. Type loads and saves are not numbered and post
 * every result.
 */
package com.brisatix.rennevel.ui.setting.sound.store.device;

import android.util.Pair;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import soundconfig.QueryTerminalConfigUseCase;
import soundconfig.SaveTerminalConfigUseCase;

import com.brisatix.rennevel.ui.setting.sound.store.device.domain.model.TerminalType;
import com.brisatix.rennevel.ui.setting.sound.store.domain.model.TerminalConfig;
import com.brisatix.rennevel.ui.setting.sound.store.domain.model.TerminalConfigRequest;

import converter.ParamConverter;

import java.util.List;

import app.base.usecase.ErrorHandlingObserver;
import app.network.UseCaseHandler;
import app.ui.loading.LoadingView;

import app.setting.sound3.TerminalConfigViewState;

import app.ui.state.StateLayout;

/**
 * Terminal sound settings and terminal type filters for one screen. Results are delivered with
 * postValue; the searched list and its empty state are set on the main thread, where its answers run.
 */
public class DeviceSearchViewModel extends ViewModel {

    /**
     * Holds only the records of the latest accepted page, not a running list, so a page 2 answer
     * replaces page 1's value here.
     */
    private MutableLiveData<List<TerminalConfig>> terminalConfigs = new MutableLiveData<>();

    /**
     * Shared by list searches and type loads, so this value alone does not tell an observer which
     * call failed.
     */
    private MutableLiveData<Throwable> error = new MutableLiveData<>();

    /**
     * The adapter position and the config that was passed to the save, posted after the save
     * succeeds; it is the caller's object, not a server answer.
     */
    private MutableLiveData<Pair<Integer, TerminalConfig>> updatedConfig = new MutableLiveData<>();

    /**
     * Adapter position of a save that failed.
     */
    private MutableLiveData<Integer> failedPosition = new MutableLiveData<>();


    /**
     * The type filters from the last type load that answered, posted whole.
     */
    private MutableLiveData<List<TerminalType>> terminalTypes = new MutableLiveData<>();

    /**
     * Set only by page 1 answers, from the view state's content visibility.
     */
    private MutableLiveData<Integer> terminalEmptyVisibility = new MutableLiveData<>();

    /**
     * Set only by page 1 answers, from the view state's placeholder visibility.
     */
    private MutableLiveData<Integer> typeEmptyVisibility = new MutableLiveData<>();

    /** Counts the lists asked for: only the last one asked is shown, an earlier word's, type's or page's answer is dropped. */
    private int requests;
    /**
     * Number of the last request whose answer was accepted; it equals requests when nothing is
     * pending. For example, requests 3 and answered 2 means request 3 is still out.
     */
    private int answered;

    /** Whether the last list asked for has not answered yet (a next page waits for it). */
    public boolean isAsking() {
        return answered != requests;
    }

    public MutableLiveData<Integer> getTerminalEmptyVisibility() {
        return terminalEmptyVisibility;
    }

    public MutableLiveData<Integer> getTypeEmptyVisibility() {
        return typeEmptyVisibility;
    }

    public MutableLiveData<Throwable> getError() {
        return error;
    }

    public MutableLiveData<Integer> getFailedPosition() {
        return failedPosition;
    }

    public MutableLiveData<List<TerminalConfig>> getTerminalConfigs() {
        return terminalConfigs;
    }

    public MutableLiveData<List<TerminalType>> getTerminalTypes() {
        return terminalTypes;
    }

    public MutableLiveData<Pair<Integer, TerminalConfig>> getUpdatedConfig() {
        return updatedConfig;
    }

    /**
     * Passes neither a loading view nor a state layout to the request.
     */
    public void loadTerminalConfigs(int page, String storeId, String terminal_type,String terminal_name) {
        requestTerminalConfigs(page,storeId,terminal_type,terminal_name,null,null);
    }

    /**
     * Hands the loading view to the use case, with no state layout.
     */
    public void loadTerminalConfigsWithLoading(int page, String storeId, String terminal_type,String terminal_name,
                                               LoadingView loadingView) {
        requestTerminalConfigs(page,storeId,terminal_type,terminal_name,loadingView,null);
    }

    /**
     * Every call raises requests, so starting one makes any earlier list request stale. Trace:
     * searching "a" and then "ab" gives asked 1 and asked 2. If 1 answers last, 1 != 2, so it is
     * dropped and answered is left as it was. isAsking then stays true until request 2 answers.
     */
    public void requestTerminalConfigs(int page, String storeId, String terminal_type,
                                       String terminal_name, LoadingView loadingView, StateLayout pullLayout) {
        // Pre-increment makes the first request number 1, which differs from answered's starting
        // 0, so isAsking is true at once.
        final int asked = ++requests;
        // Page size is fixed at 10; page numbering is the caller's, with page 1 treated as the
        // first page below.
        TerminalConfigRequest request = new TerminalConfigRequest()
                .setPage(page)
                .setPageSize(10)
                .setPushStoreId(storeId)
                .setTerminalType(terminal_type)
                .setTerminalName(terminal_name);
        QueryTerminalConfigUseCase useCase = new QueryTerminalConfigUseCase();
        // Either indicator may be null, depending on which wrapper made the call.
        useCase.loadingView = loadingView;
        useCase.stateView = pullLayout;

        UseCaseHandler.getMainInstance()
                .execute(useCase,
                        new QueryTerminalConfigUseCase.QueryTerminalConfigRequest(ParamConverter.convert(request)),
                        new ErrorHandlingObserver<QueryTerminalConfigUseCase.TerminalConfigResponse>() {

                            @Override
                            public void onSuccess(QueryTerminalConfigUseCase.TerminalConfigResponse terminalConfigResponse) {
                                // A stale answer returns before it touches answered, so isAsking
                                // keeps reporting the newer request as pending.
                                if (asked != requests) {
                                    return;
                                }
                                answered = asked;
                                // Built from the records only to derive the two visibilities
                                // below.
                                TerminalConfigViewState viewState = new TerminalConfigViewState(terminalConfigResponse
                                        .getConfigs().getRecords());

                                // A later page that is empty leaves the list shown. The answer runs on
                                // the main thread: set at once, as a posted one could still show after
                                // a later search began.
                                if (page == 1) {
                                    // Set together with the type placeholder visibility, so both
                                    // reflect the same page 1 answer.
                                    getTerminalEmptyVisibility().setValue(viewState.getContentVisibility());
                                    getTypeEmptyVisibility().setValue(viewState.getPlaceholderVisibility());
                                }
                                // The records are set as the response gave them, null included.
                                DeviceSearchViewModel.this.getTerminalConfigs().setValue(terminalConfigResponse.getConfigs().getRecords());
                            }

                            // super.onError runs even for stale errors; only the current request's
                            // error marks it answered and is posted.
                            @Override
                            public void onError(Throwable error) {
                                super.onError(error);
                                if (asked == requests) {
                                    answered = asked;
                                    DeviceSearchViewModel.this.getError().postValue(error);
                                }
                            }
                        });


    }

    /**
     * Hands over the pull state layout, with no loading view.
     */
    public void loadTerminalConfigsWithPull(int page, String storeId, String terminal_type,String terminal_name,
                                            StateLayout pullLayout) {
        requestTerminalConfigs(page,storeId,terminal_type,terminal_name,null,pullLayout);
    }

    /**
     * Not numbered, so each answer is posted even if an older type load answers after a newer one.
     * The loading view goes to the type presenter.
     */
    public void loadTerminalTypes(LoadingView loadingView) {
        UseCaseHandler.getMainInstance()
                .execute(new app.terminaltype.TerminalTypePresenter(loadingView),
                        new app.terminaltype.TerminalTypePresenter.TerminalTypeRequest(),
                        new ErrorHandlingObserver<app.terminaltype.TerminalTypePresenter.TerminalTypeResponse>() {

                            @Override
                            public void onSuccess(app.terminaltype.TerminalTypePresenter.TerminalTypeResponse terminalTypeResponse) {
                                getTerminalTypes().postValue(terminalTypeResponse.getTerminalTypes());
                            }

                            @Override
                            public void onError(Throwable error) {
                                super.onError(error);
                                // Type-load errors go to the same error LiveData that list
                                // searches use.
                                DeviceSearchViewModel.this.getError().postValue(error);
                            }
                        });
    }

    /**
     * Each save posts its own outcome, keyed by the adapter position given at call time; saves are
     * not numbered against each other or against list reloads.
     */
    public void updateTerminalConfig(TerminalConfig config, int adapterPosition) {

        UseCaseHandler.getMainInstance()
                .execute(new SaveTerminalConfigUseCase(),
                        new SaveTerminalConfigUseCase.SaveTerminalConfigRequest(config),
                        new ErrorHandlingObserver<SaveTerminalConfigUseCase.SaveTerminalConfigResponse>() {

                            @Override
                            public void onSuccess(SaveTerminalConfigUseCase.SaveTerminalConfigResponse saveOperatorConfigResponse) {
                                // Posts back the config that was sent, paired with the position
                                // captured when the save began.
                                getUpdatedConfig().postValue(new Pair<>(adapterPosition, config));
                            }

                            @Override
                            public void onError(Throwable error) {
                                super.onError(error);
                                // Only the position is posted on failure, not the config.
                                getFailedPosition().postValue(adapterPosition);
                            }
                        });

    }
}
