package imclient

import com.brisatix.imservice.http.IMHttpService
import com.brisatix.imservice.model.BaseRes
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
import n70.z_2

/**
 * im sdk 对服务器的仓库，提供给外部获取不同的http接口的能力
 */
class IMRepository<T> private constructor() {
    /**
     * Created once with the singleton, so ApiManager must already be initialised; if createService
     * throws, the instance stays unset and the next call tries again.
     */
    val httpService: IMHttpService = ApiManager.getInstance().createService(IMHttpService::class.java)

    fun blockUser(reqSessionOperation: ReqSessionOperation):
            z_2<BaseRes<ResBoolean>> {
        return applySchedulers(httpService.blockUser(reqSessionOperation))
    }

    fun clearMessage(reqSession: ReqSession): z_2<BaseRes<ResBoolean>> {
        return applySchedulers(httpService.clearMessage(reqSession))
    }

    fun deleteSession(reqSession: ReqSession): z_2<BaseRes<ResBoolean>> {
        return applySchedulers(httpService.deleteSession(reqSession))
    }

    fun fetchMessages(reqIMMessages: ReqIMMessages): z_2<BaseRes<List<IMMessageChat>>> {
        return applySchedulers(httpService.fetchMessages(reqIMMessages))
    }

    fun fetchMessagesAndNotices(reqIMMessages: ReqIMMessages): z_2<BaseRes<ResMessageList>> {
        return applySchedulers(httpService.fetchMessagesAndNotices(reqIMMessages))
    }

    fun fetchSessions(): z_2<BaseRes<List<IMSessionInfo>>> {
        return applySchedulers(httpService.fetchSessions())
    }

    fun followUser(reqSessionOperation: ReqSessionOperation):
            z_2<BaseRes<ResBoolean>> {
        return applySchedulers(httpService.followUser(reqSessionOperation))
    }

    fun getBusinessUserInfo(productId: String): z_2<BaseRes<ResUserInfo>> {
        return applySchedulers(httpService.getBusinessUserInfo(productId))
    }

    fun getMessageCount(reqIMMessages: ReqIMMessages): z_2<BaseRes<ResInt>> {
        return applySchedulers(httpService.getMessageCount(reqIMMessages))
    }

    /**
     * The request is unpacked into separate arguments, and their order must follow getNotices'
     * parameter order.
     */
    fun getNotices(req: ReqNotices): z_2<BaseRes<ResNotices>> {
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

    fun getUnreadMessageCount(): z_2<BaseRes<ResInt>> {
        return applySchedulers(httpService.getUnreadMessageCount())
    }

    /**
     * This is the only call here that retries, so a failing request may be sent up to three times
     * in all.
     */
    fun getUserEncryptKey(): z_2<BaseRes<ResString>> {
        return subscribeWithRetry(httpService.getUserEncryptKey())
    }

    fun getUserInfo(reqSession: ReqSession): z_2<BaseRes<ResUserInfo>> {
        return applySchedulers(httpService.getUserInfo(reqSession))
    }

    fun messagePreCheck(reqMessageCheck: ReqMessageCheck): z_2<BaseRes<ResMessageCheck>> {
        return applySchedulers(httpService.messagePreCheck(reqMessageCheck))
    }

    // 失败后最多重试 2 次
    fun <T> subscribeWithRetry(observable: z_2<BaseRes<T>>): z_2<BaseRes<T>> {
        // Retry is applied to the request before the scheduler calls, so each retry re-runs the
        // request on the same schedulers.
        return observable.retry(2L)
            .observeOn(q70.a_2.c())
            .subscribeOn(b80.b_2.d())
    }

    fun topSession(reqSessionOperation: ReqSessionOperation): z_2<BaseRes<ResBoolean>> {
        return applySchedulers(httpService.toppingSession(reqSessionOperation))
    }

    fun updateNoticeReadStatus(
        reqReadStatus: ReqReadStatus
    ): z_2<BaseRes<ResBoolean>> {
        return applySchedulers(httpService.updateNoticeReadStatus(reqReadStatus))
    }

    /**
     * Used by every call except getUserEncryptKey. The method's T shadows the class's T.
     */
    fun <T> applySchedulers(observable: z_2<BaseRes<T>>): z_2<BaseRes<T>> {
        return observable
            .observeOn(q70.a_2.c())
            .subscribeOn(b80.b_2.d())
    }

    companion object {

        /**
         * 单例模式
         */
        @Volatile
        private var instance: IMRepository<Any>? = null

        /**
         * The volatile read skips the lock once the instance is set. The second read inside the
         * lock stops two threads from each building a repository.
         */
        fun getInstance(): IMRepository<Any> {
            var repository = instance
            if (repository == null) {
                synchronized(this) {
                    repository = instance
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
