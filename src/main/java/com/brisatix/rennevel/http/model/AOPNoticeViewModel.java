/*
 * Runs NoticeListUseCase with the given ReqNotices through UseCaseHandler's IO instance and caches
 * the result in WidgetPrefs. On success it records the fetch time and saves one notice, either the
 * first one with a non-empty title or a blank AOPNotice. On error nothing is saved.
 */
package com.brisatix.rennevel.http.model;

import androidx.lifecycle.ViewModel;

import com.brisatix.rennevel.ui.notice.domain.model.AOPNotice;
import com.brisatix.imservice.model.ReqNotices;

import app.request.NoticeListUseCase;

import app.widget.WidgetPrefs;

import app.network.UseCaseHandler;

import text.StringUtils;

import app.base.usecase.ErrorHandlingObserver;

public class AOPNoticeViewModel extends ViewModel {

    public void fetchAopNotice(ReqNotices reqNotices) {
        UseCaseHandler.getIoInstance().execute(new NoticeListUseCase()
                , new NoticeListUseCase.NoticeListRequest(reqNotices), new ErrorHandlingObserver<NoticeListUseCase.NoticeListResult>() {
                    @Override
                    public void onSuccess(NoticeListUseCase.NoticeListResult response) {
                        // The fetch time is recorded before any checks, so it is updated even when
                        // the response holds no notices.
                        WidgetPrefs.getInstance().setRecentUpdateNoticeTime(System.currentTimeMillis());
                        // A null at any level or an empty list saves a blank AOPNotice, which
                        // replaces any notice stored earlier.
                        if (response == null || response.getNotices() == null || response.getNotices().getNotices() == null ||  response.getNotices().getNotices().size() <= 0) {
                            WidgetPrefs.getInstance().saveNotice(new AOPNotice());
                            return;
                        }
                        // Only the first notice is used: a list of three stores element 0 and
                        // ignores the rest.
                        AOPNotice entity = response.getNotices().getNotices().get(0);
                        if (entity == null || StringUtils.isEmpty(entity.getTitle())) {
                            WidgetPrefs.getInstance().saveNotice(new AOPNotice());
                        } else {
                            WidgetPrefs.getInstance().saveNotice(entity);

                        }

                    }

                    // Errors are dropped, so the stored notice and the update time both stay as
                    // they were.
                    @Override
                    public void onError(Throwable th) {
                    }
                });
    }


}
