/*
 * Retrofit endpoint that returns one page of notice summaries as an Observable.
 */
package com.brisatix.rennevel.ui.notice.domain;

import com.brisatix.rennevel.ui.notice.domain.model.NoticeList;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface NoticeService {

    @GET("V2/NoticeBoard/getNoticeListWithoutContent")
    Observable<NoticeList> getNoticeListWithoutContent(@Query("page") int pageNo, @Query("pageSize") Integer pageSize);

}
