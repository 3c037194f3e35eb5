/*
 * Declares the Retrofit endpoint that posts the old and new login passwords as form fields and
 * returns the server reply as an RxObservable of Object.
 */
package com.brisatix.rennevel.ui.setting.password.login.change.domian;

import app.rx.RxObservable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface LoginPasswordChangeService {

    /**
     * 修改登录密码
     */
    @FormUrlEncoded
    @POST("v6/appUser/changePassword")
    RxObservable<Object> changePassword(@Field("oldPassword") String oldPassword,
                                    @Field("newPassword") String newPassword);
}
