/*
 * Retrofit interface for the compact account book setting. A GET reads it as CompactAccountBook,
 * and a form-encoded POST to the same path sends the enable field and returns a BooleanResponse.
 */
package com.brisatix.rennevel.ui.setting.service.domian;

import com.brisatix.rennevel.data.model.base.BooleanResponse;
import com.brisatix.rennevel.ui.setting.service.domian.model.CompactAccountBook;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface ServeService {

    @GET("v3/setting/compactAccountBook")
    Observable<CompactAccountBook> getCompactAccountBook();

    @FormUrlEncoded
    @POST("v3/setting/compactAccountBook")
    Observable<BooleanResponse> setCompactAccountBook(@Field("enable") Boolean enable);

}
