/*
 * Declares the Retrofit calls for loading store groups and stores, each returning an RxJava
 * Observable of the decoded list. Group calls fetch merchants or departments. Store calls list the
 * stores of one group, the user's authorized stores, or the swipe stores.
 */
package com.brisatix.rennevel.ui.store.domain;

import com.brisatix.rennevel.data.model.Store;
import com.brisatix.rennevel.ui.store.domain.model.DepartmentInfo;
import com.brisatix.rennevel.ui.store.domain.model.MerchantInfo;

import java.util.List;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface StoreService {

    @POST("v5/user/getGroupMerchant")
    Observable<List<MerchantInfo>> getMerchantInfoList();

    @POST("v5/user/getAllDepartment")
    Observable<List<DepartmentInfo>> getAllDepartmentInfoList();

    @GET("V2/Merchant/getUserAuthStoreExcludeClosedStore")
    Observable<List<Store>> getUserAuthStore();

    @FormUrlEncoded
    @POST("v5/user/getStoreByGroupMerchant")
    Observable<List<Store>> getStoreByGroupMerchant(@Field("group_merchant_id") String groupMerchantId);

    @FormUrlEncoded
    @POST("v5/user/getStoreByDepartmentId")
    Observable<List<Store>> getStoreByDepartmentId(@Field("department_id") String departmentId);

    @GET("v4/upay-swipe/open-api/getSwipeStoreList")
    public Observable<List<Store>> getSwipeStoreList();

    @FormUrlEncoded
    @POST("v5/user/getAllStoreByParentDepartmentId")
    public Observable<List<Store>> getAllStoreByParentDepartmentId(@Field("department_id") String departmentId);
}
