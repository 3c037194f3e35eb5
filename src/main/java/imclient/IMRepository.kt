/*
 * Exposes each IM HTTP endpoint as an RxJava Observable. Every method forwards its request to the
 * shared IMHttpService and wraps the result so the call runs on the io scheduler and results
 * arrive on the Android main thread; getUserEncryptKey also retries on failure. The service is
 * created once, when the singleton is first built, from the client set up through ApiManager, so
 * ImInitializer.init has to run before the first getInstance call.
 */
package imclient

import com.brisatix.imservice.http.IMHttpService
import com.brisatix.camerapro.model.BaseRes
import com.brisatix.imservice.model.IMMessageChat
import com.brisatix.imservice.model.IMSessionInfo
import com.brisatix.imservice.model.ReqIMMessages
import com.brisatix.imservice.model.ReqMessageCheck
import com.brisatix.imservice.model.ReqNotices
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

/**
 * im sdk 对服务器的仓库，提供给外部获取不同的http接口的能力
 */
class IMRepository<T> private constructor() {
    /**
     * Evaluated in the constructor; if ApiManager has not been initialised, retrofit!! throws
     * NullPointerException and no repository is stored, so a later getInstance tries again.
     */
    val httpService: IMHttpService = ApiManager.getInstance().createService(IMHttpService::class.java)

    fun blockUser(reqSessionOperation: ReqSessionOperation):
            Observable<BaseRes<ResBoolean>> {
        return applySchedulers(httpService.blockUser(reqSessionOperation))
    }

    fun clearMessage(reqSession: ReqSession): Observable<BaseRes<ResBoolean>> {
        return applySchedulers(httpService.clearMessage(reqSession))
    }

    fun deleteSession(reqSession: ReqSession): Observable<BaseRes<ResBoolean>> {
        return applySchedulers(httpService.deleteSession(reqSession))
    }

    fun fetchMessages(reqIMMessages: ReqIMMessages): Observable<BaseRes<List<IMMessageChat>>> {
        return applySchedulers(httpService.fetchMessages(reqIMMessages))
    }

    fun fetchMessagesAndNotices(reqIMMessages: ReqIMMessages): Observable<BaseRes<ResMessageList>> {
        return applySchedulers(httpService.fetchMessagesAndNotices(reqIMMessages))
    }

    fun fetchSessions(): Observable<BaseRes<List<IMSessionInfo>>> {
        return applySchedulers(httpService.fetchSessions())
    }

    fun followUser(reqSessionOperation: ReqSessionOperation):
            Observable<BaseRes<ResBoolean>> {
        return applySchedulers(httpService.followUser(reqSessionOperation))
    }

    fun getBusinessUserInfo(productId: String): Observable<BaseRes<ResUserInfo>> {
        return applySchedulers(httpService.getBusinessUserInfo(productId))
    }

    fun getMessageCount(reqIMMessages: ReqIMMessages): Observable<BaseRes<ResInt>> {
        return applySchedulers(httpService.getMessageCount(reqIMMessages))
    }

    /**
     * Unlike the other endpoints, the notices request is not sent as one object; its fields are
     * passed to the service as separate arguments in this order.
     */
    fun getNotices(req: ReqNotices): Observable<BaseRes<ResNotices>> {
        return applySchedulers(
            httpService.getNotices(
                req.category_id,
                req.since_timestamp,
                req.count,
                req.direction,
                req.need_title_color,
                req.need_title_prefix
            )
        )
    }

    fun getUnreadMessageCount(): Observable<BaseRes<ResInt>> {
        return applySchedulers(httpService.getUnreadMessageCount())
    }

    fun getUserEncryptKey(): Observable<BaseRes<ResString>> {
        // Only this endpoint retries, so a failed key fetch is attempted again before the caller
        // sees an error.
        return subscribeWithRetry(httpService.getUserEncryptKey())
    }

    fun getUserInfo(reqSession: ReqSession): Observable<BaseRes<ResUserInfo>> {
        return applySchedulers(httpService.getUserInfo(reqSession))
    }

    fun messagePreCheck(reqMessageCheck: ReqMessageCheck): Observable<BaseRes<ResMessageCheck>> {
        return applySchedulers(httpService.messagePreCheck(reqMessageCheck))
    }

    // 失败后最多重试 2 次
    fun <T> subscribeWithRetry(observable: Observable<BaseRes<T>>): Observable<BaseRes<T>> {
        // retry(2) resubscribes after onError at most twice, so up to three requests are made; a
        // reply carrying a non-success code arrives through onNext and is not retried.
        return observable.retry(2L)
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
    }

    fun topSession(reqSessionOperation: ReqSessionOperation): Observable<BaseRes<ResBoolean>> {
        return applySchedulers(httpService.toppingSession(reqSessionOperation))
    }

    fun updateNoticeReadStatus(
        reqReadStatus: ReqReadStatus
    ): Observable<BaseRes<ResBoolean>> {
        return applySchedulers(httpService.updateNoticeReadStatus(reqReadStatus))
    }

    fun <T> applySchedulers(observable: Observable<BaseRes<T>>): Observable<BaseRes<T>> {
        // subscribeOn(io) moves the subscription, and so the network call, to the io pool wherever
        // it sits in the chain; observeOn(mainThread) makes downstream callbacks run on the main
        // thread, so observers may touch views.
        return observable
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
    }

    companion object {

        /**
         * 单例模式
         */
        @Volatile
        private var instance: IMRepository<Any>? = null

        fun getInstance(): IMRepository<Any> {
            var repository = instance
            if (repository == null) {
                synchronized(this) {
                    repository = instance
                    // Double-checked locking over the @Volatile field: this second null check
                    // inside the lock stops two racing threads from each building a repository and
                    // a service.
                    if (repository == null) {
                        repository = IMRepository<Any>()
                        instance = repository
                    }
                }
            }
            return repository!!
        }
    }


}
