/*
 * Declares notice calls: a paged list without content, an AOP notice query and the notice-center
 * module board.
 */
package com.brisatix.rennevel.http.service;

import com.brisatix.rennevel.data.model.Module;
import com.brisatix.rennevel.ui.notice.domain.model.AOPNoticeList;
import com.brisatix.rennevel.ui.notice.domain.model.NoticeList;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface NoticeService {

    /**
     * page is a primitive and is always sent, while a null pageSize is dropped from the query.
     */
    @GET("V2/NoticeBoard/getNoticeListWithoutContent")
    Observable<NoticeList> getNoticeListWithoutContent(@Query("page") int page, @Query("pageSize") Integer pageSize);

    /**
     * All six values go as query parameters, with direction and the two need flags passed as ints.
     */
    @GET("v4/aop/v1/getNotices")
    Observable<AOPNoticeList> getNoticesNew(@Query("category_id") String category_id, @Query("since_timestamp") long since_timestamp, @Query("count") int count,
                                          @Query("direction") int direction, @Query("need_title_color") int need_title_color, @Query("need_title_prefix") int need_title_prefix);

    /**
     * Returns the rennevel data Module, not the layout Module.
     */
    @GET("v3/modules/board")
    Observable<Module> getNoticeCenterInfo();
}
