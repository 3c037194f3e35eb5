/*
 * Fetches pages of notices through NoticeListUseCase, publishing each result on noticeLiveData and
 * each failure on errorLiveData. loadNotices and loadNoticePage both funnel into requestNotices
 * and differ only in whether a loading view is passed; neither returns data directly.
 */
package com.brisatix.rennevel.ui.notice;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.brisatix.rennevel.ui.notice.domain.model.NoticeList;

import app.network.UseCaseHandler;

import app.ui.loading.LoadingView;

import app.base.usecase.ErrorHandlingObserver;

import notice.NoticeListUseCase;

public class NoticeViewModel extends ViewModel {

    public MutableLiveData<NoticeList> noticeLiveData = new MutableLiveData<>();
    public MutableLiveData<Throwable> errorLiveData = new MutableLiveData<>();

    public MutableLiveData<Throwable> getErrorLiveData() {
        return errorLiveData;
    }

    public MutableLiveData<NoticeList> getNoticeLiveData() {
        return noticeLiveData;
    }

    /**
     * Used for refresh, so neither a page size nor a loading view reaches the use case.
     */
    public void loadNotices(int page) {
        requestNotices(page, null, null);
    }

    /**
     * pageSize is forwarded unchanged inside the request, null included, and loadingView goes to
     * the use case's constructor.
     */
    public void requestNotices(int pageNo, Integer pageSize, LoadingView loadingView) {
        UseCaseHandler.getMainInstance().execute(
                new NoticeListUseCase(loadingView),
                new NoticeListUseCase.NoticeListRequest(pageNo, pageSize),
                new ErrorHandlingObserver<NoticeListUseCase.NoticeListResponse>() {
                    @Override
                    public void onSuccess(NoticeListUseCase.NoticeListResponse response) {
                        noticeLiveData.postValue(response.getNoticeList());
                    }

                    @Override
                    public void onError(Throwable t) {
                        // The base observer's error handling runs first, then the throwable is
                        // posted for the fragment to pass to its pager.
                        super.onError(t);
                        errorLiveData.postValue(t);
                    }
                });
    }

    public void loadNoticePage(int page, LoadingView loadingView) {
        requestNotices(page, null, loadingView);
    }
}
