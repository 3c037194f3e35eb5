package com.brisatix.rennevel.ui.setting.password.manager.newer.domain;

import com.brisatix.rennevel.data.model.base.BooleanResponse;
import com.brisatix.rennevel.ui.setting.domain.model.ChangeManagerPasswordReq;
import com.brisatix.rennevel.ui.setting.domain.model.DeleteMerchantUserV2Request;

import n70.z_2;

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
    z_2<Object> changeMerchantManagerPassword(@Field("oldPassword") String oldPassword,
                                              @Field("newPassword") String newPassword);
    //管理员密码找回密码重置密码
    @FormUrlEncoded
    @POST("V2/Merchant/findMerchantManagerPassword")
    z_2<Object> findMerchantManagerPassword(@Field("authCode") String authCode,
                                            @Field("newPassword") String newPassword,
                                            @Field("cellphone") String cellphone);
    //修改管理员密码
    @POST("v6/appUser/changeManagerPassword")
    z_2<Object> changeManagerPassword(@Body ChangeManagerPasswordReq req);

    //删除普通用户
    @POST("v6/appUser/deleteMerchantUserV2")
    z_2<BooleanResponse> deleteMerchantUserV2(@Body DeleteMerchantUserV2Request req);

    /**
     * Posts the same DeleteMerchantUserV2Request body as deleteMerchantUserV2, but to the
     * group-user path. Both calls return z_2<BooleanResponse>, so callers handle the result of
     * either in the same way.
     */
    @POST("v6/appUser/deleteGroupUser")
    z_2<BooleanResponse> deleteGroupUser(@Body DeleteMerchantUserV2Request req);

}
