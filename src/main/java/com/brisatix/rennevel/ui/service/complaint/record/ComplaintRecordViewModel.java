/*
 * Loads pages of feedback records and publishes the results through LiveData. Each load method
 * calls requestPage with a page number and at most one progress indicator, either a LoadingView or
 * a StateLayout. requestPage runs FeedbackListPresenter through the main UseCaseHandler. On
 * success it posts the page's feedback list to feedbacks, and on failure it posts the Throwable to
 * errors. Observers of these two fields receive results; the ViewModel keeps no other state.
 */
package com.brisatix.rennevel.ui.service.complaint.record;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.brisatix.rennevel.ui.service.complaint.domain.model.FeedBack;
import com.brisatix.rennevel.ui.service.complaint.domain.model.FeedBackRequest;

import java.util.List;

import app.network.UseCaseHandler;

import app.ui.loading.LoadingView;

import app.base.usecase.ErrorHandlingObserver;

import app.ui.state.StateLayout;

import app.presenter.FeedbackListPresenter;

import converter.ParamConverter;

public class ComplaintRecordViewModel extends ViewModel {

    /**
     * Holds the most recently loaded page only; each successful request replaces the previous
     * value instead of appending to it.
     */
    public MutableLiveData<List<FeedBack>> feedbacks = new MutableLiveData<>();
    /**
     * Receives each failure after the base observer's own error handling has run.
     */
    public MutableLiveData<Throwable> errors = new MutableLiveData<>();

    public MutableLiveData<List<FeedBack>> getFeedbacks() {
        return feedbacks;
    }

    public MutableLiveData<Throwable> getErrors() {
        return errors;
    }

    /**
     * Loads a page with no loading or refresh indicator; the presenter receives null for both.
     */
    public void loadPage(int page) {
        requestPage(page, null,null);
    }

    public void loadPageWithLoading(int page, LoadingView loadingView) {
        requestPage(page,loadingView,null);
    }

    public void loadPageWithRefresh(int page, StateLayout pullRefreshLayout){
        requestPage(page,null,pullRefreshLayout);
    }

    /**
     * The page number is passed through unchanged. Either indicator may be null, and the three
     * public loaders each pass at most one of them.
     */
    public void requestPage(int page, LoadingView loadingView,StateLayout pullRefreshLayout) {
        // The page size is fixed at 10, so a page with fewer than 10 records can signal to a
        // caller that the last page has been reached.
        FeedBackRequest request = new FeedBackRequest().setPage(page).setPage_size(10);
        UseCaseHandler.getMainInstance().execute(new FeedbackListPresenter(loadingView,pullRefreshLayout), new FeedbackListPresenter.FeedbackListRequest(ParamConverter.convert(request)), new ErrorHandlingObserver<FeedbackListPresenter.FeedbackListResponse>() {
            @Override
            public void onSuccess(FeedbackListPresenter.FeedbackListResponse response) {
                // postValue can be called from any thread. If several values are posted before the
                // main thread runs, observers only see the last one.
                feedbacks.postValue(response.getFeedbackList().getFeedbacks());
            }

            @Override
            public void onError(Throwable e) {
                // Calls the base handler first, then exposes the same Throwable to observers.
                super.onError(e);
                errors.postValue(e);
            }
        });
    }
}
