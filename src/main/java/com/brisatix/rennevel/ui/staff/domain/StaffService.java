/*
 * Declares the Retrofit HTTP endpoints for staff management, each returning an RxJava Observable
 * that emits the converted response body. invite, bindStaff and updateCashier send a StaffRequest
 * as the request body. The other POST calls are form-encoded with their named fields, and
 * getStaffs sends page, pageSize and its filters as query parameters. The interface holds no
 * state, so callers pass every value a request needs on each call.
 */
package com.brisatix.rennevel.ui.staff.domain;

import com.brisatix.rennevel.data.model.base.StringResponse;
import com.brisatix.rennevel.ui.staff.domain.model.BindStaffRes;
import com.brisatix.rennevel.ui.staff.domain.model.Staff;
import com.brisatix.rennevel.ui.staff.domain.model.StaffInfo;
import com.brisatix.rennevel.ui.staff.domain.model.StaffRequest;

import java.util.List;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 员工接口
 */

public interface StaffService {

    /**
     * 邀请员工
     */
    @POST("v5/cashier/inviteCashier")
    Observable<Staff> invite(@Body StaffRequest staffRequest);

    /**
     * 员工重新邀请
     */
    @POST("V2/Staff/reinvite")
    @FormUrlEncoded
    Observable<StaffInfo> reinvite(@Field("storeId") String storeId, @Field("name") String name, @Field("cellphone") String cellphone);

    /**
     * 修改员工姓名
     */
    @POST("V2/Staff/edit")
    @FormUrlEncoded
    Observable<List> edit(@Field("name") String name, @Field("staffId") String id);

    /**
     * 获取部分员工(收银员)列表
     *
     * @param page        页码
     * @param pageSize    每页显示条目数
     * @param qureyStoreId 查询的店铺id
     * @param isActived    是否激活
     */
    @GET("v6/appUser/queryStaff")
    Observable<List<Staff>> getStaffs(@Query("page") int page, @Query("pageSize") int pageSize,
                                      @Query("queryStoreId") String qureyStoreId, @Query("isActived") String isActived);

    /**
     * 切换店铺
     */
    @POST("V2/Account/changeStore")
    @FormUrlEncoded
    Observable<Object> changeStore(@Field("staffId") String staffId, @Field("storeId") String storeId);

    /**
     * 设置密码
     */
    @POST("V2/Staff/setPassword")
    @FormUrlEncoded
    Observable<Object> setPassword(@Field("password") String password);

    /*=================================添加员工=============================================*/


    /**
     * 添加小员工
     */
    @POST("v5/cashier/bindStaff")
    Observable<BindStaffRes> bindStaff(@Body StaffRequest staffRequest);

    /**
     * 更新小员工
     */
    @POST("v5/cashier/updateCashier")
    Observable<BindStaffRes> updateCashier(@Body StaffRequest staffRequest);

    /**
     * 删除小员工
     */
    @POST("v5/cashier/deleteCashier")
    @FormUrlEncoded
    Observable<StringResponse> deleteCashier(@Field("cashier_id") String cashierId);

    /**
     * Posts the store id under the form key bind_store_id together with name and cellphone, and
     * emits a StringResponse. reinvite, by contrast, sends its store id under the key storeId.
     */
    @POST("v5/cashier/sendInviteCode")
    @FormUrlEncoded
    Observable<StringResponse> sendInviteCode(@Field("bind_store_id") String storeId, @Field("name") String name,
                                              @Field("cellphone") String cellphone);

}
