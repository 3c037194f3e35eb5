package com.brisatix.rennevel.ui.setting.password.manager.newer.domain;

import com.brisatix.rennevel.data.model.base.BooleanResponse;
import com.brisatix.rennevel.ui.setting.domain.model.ChangeManagerPasswordReq;
import com.brisatix.rennevel.ui.setting.domain.model.DeleteMerchantUserV2Request;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * @description 管理员密码服务
 */
public interface NewManagerPasswordService {
    //修改管理员密码
    @FormUrlEncoded
    @POST("V2/Merchant/changeMerchantManagerPassword")
    Observable<Object> changeMerchantManagerPassword(@Field("oldPassword") String oldPassword,
                                              @Field("newPassword") String newPassword);
    //管理员密码找回密码重置密码
    @FormUrlEncoded
    @POST("V2/Merchant/findMerchantManagerPassword")
    Observable<Object> findMerchantManagerPassword(@Field("authCode") String authCode,
                                            @Field("newPassword") String newPassword,
                                            @Field("cellphone") String cellphone);
    //修改管理员密码
    @POST("v6/appUser/changeManagerPassword")
    Observable<Object> changeManagerPassword(@Body ChangeManagerPasswordReq req);

    //删除普通用户
    @POST("v6/appUser/deleteMerchantUserV2")
    Observable<BooleanResponse> deleteMerchantUserV2(@Body DeleteMerchantUserV2Request req);

    /**
     * Posts the same DeleteMerchantUserV2Request body as deleteMerchantUserV2, but to the
     * group-user path. Both calls return Observable<BooleanResponse>, so callers handle the result of
     * either in the same way.
     */
    @POST("v6/appUser/deleteGroupUser")
    Observable<BooleanResponse> deleteGroupUser(@Body DeleteMerchantUserV2Request req);

}
