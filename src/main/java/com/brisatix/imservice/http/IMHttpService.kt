/*
 * Declares the Retrofit endpoints of the IM backend. Each method maps to one relative path and
 * returns an RxJava Observable of a BaseRes wrapper around the typed payload. Most calls post a
 * request body, but getUserEncryptKey and getUnreadMessageCount post nothing. fetchSessions and
 * getNotices are GETs, and getNotices carries its arguments as query parameters.
 * getBusinessUserInfo posts a form field. A request is only sent when a caller subscribes, and the
 * base URL and converters come from the Retrofit instance that builds this interface.
 */
package com.brisatix.imservice.http

import com.brisatix.camerapro.model.BaseRes
import com.brisatix.imservice.model.IMMessageChat
import com.brisatix.imservice.model.IMSessionInfo
import com.brisatix.imservice.model.ReqIMMessages
import com.brisatix.imservice.model.ReqMessageCheck
import com.brisatix.imservice.model.ReqReadStatus
import com.brisatix.imservice.model.ReqSession
import com.brisatix.imservice.model.ReqSessionOperation
import com.brisatix.imservice.model.ResBoolean
import com.brisatix.imservice.model.ResInt
import com.brisatix.imservice.model.ResMessageCheck
import com.brisatix.imservice.model.ResMessageList
import com.brisatix.imservice.model.ResNotices
import com.brisatix.imservice.model.ResString
import com.brisatix.imservice.model.ResUserInfo
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The paths have no leading slash, so Retrofit resolves them relative to the base URL and keeps
 * any path segment the base URL ends with.
 */
interface IMHttpService {

    // 获取用户密钥
    @POST("v4/boss-circle/im/getUserEncryptKey")
    fun getUserEncryptKey(): Observable<BaseRes<ResString>>

    // 获取用户信息
    @POST("v4/boss-circle/im/getUserInfo")
    fun getUserInfo(@Body request: ReqSession): Observable<BaseRes<ResUserInfo>>

    /**
     * FormUrlEncoded is required for the Field parameter. The product id is sent as a product_id
     * form field instead of a converted body, even though the response type, ResUserInfo, is the
     * same as getUserInfo's.
     */
    @FormUrlEncoded
    @POST("v4/boss-circle/im/getNewProductInfo")
    fun getBusinessUserInfo(
        @Field("product_id") productId: String
    ): Observable<BaseRes<ResUserInfo>>

    // 获取消息未读数
    @POST("v4/boss-circle/im/getUnreadMessageCount")
    fun getUnreadMessageCount():Observable<BaseRes<ResInt>>

    // 获取会话列表
    @GET("v4/boss-circle/im/getChatList")
    fun fetchSessions(): Observable<BaseRes<List<IMSessionInfo>>>

    // 获取消息列表
    @POST("v4/boss-circle/im/getMessageList")
    fun fetchMessages(@Body request: ReqIMMessages): Observable<BaseRes<List<IMMessageChat>>>

    // 发送消息前的检查，是否在对方黑名单中
    @POST("v4/boss-circle/im/InfoAndBlackCheck")
    fun messagePreCheck(@Body request: ReqMessageCheck):Observable<BaseRes<ResMessageCheck>>
    /**
     * Takes the same ReqIMMessages body as fetchMessages but returns only a count wrapped in
     * ResInt.
     */
    @POST("v4/boss-circle/im/getMessageCount")
    fun getMessageCount(@Body request: ReqIMMessages):Observable<BaseRes<ResInt>>
    /**
     * Also takes the ReqIMMessages body, but returns a single ResMessageList object instead of the
     * bare list that fetchMessages yields.
     */
    @POST("v4/boss-circle/im/getMessageAndNoticeList")
    fun fetchMessagesAndNotices(@Body request: ReqIMMessages):Observable<BaseRes<ResMessageList>>

    // 获取系统公告
    @GET("v4/aop/v1/getNotices")
    fun getNotices(
        @Query("category_id") category_id: String?,
        @Query("since_timestamp") since_timestamp: Long?,
        @Query("count") count: Int,
        @Query("direction") direction: Int,
        @Query("need_title_color") need_title_color: Int,
        @Query("need_title_prefix") need_title_prefix: Int
    ): Observable<BaseRes<ResNotices>>

    // 清空消息列表
    @POST("v4/boss-circle/im/clearMessage")
    fun clearMessage(@Body request: ReqSession):Observable<BaseRes<ResBoolean>>
    // 删除会话列表
    @POST("v4/boss-circle/im/deleteChat")
    fun deleteSession(@Body request: ReqSession):Observable<BaseRes<ResBoolean>>
    // 消息设为已读
    @POST("v4/aop/v1/updateNoticeReadStatus")
    fun updateNoticeReadStatus(@Body request: ReqReadStatus):Observable<BaseRes<ResBoolean>>
    // 拉黑该用户
    @POST("v4/boss-circle/im/shieldImUser")
    fun blockUser(@Body request: ReqSessionOperation):Observable<BaseRes<ResBoolean>>
    // 关注用户
    @POST("v4/boss-circle/im/followImUser")
    fun followUser(@Body request: ReqSessionOperation):Observable<BaseRes<ResBoolean>>
    // 置顶会话
    @POST("v4/boss-circle/im/toppingChat")
    fun toppingSession(@Body reqSession: ReqSessionOperation):Observable<BaseRes<ResBoolean>>

}
