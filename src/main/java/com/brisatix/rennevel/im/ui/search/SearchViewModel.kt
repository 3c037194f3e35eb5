/*
 * Holds the search screen's merchant id and opens a chat for a chosen search hit. openSession and
 * openSessionWithMessage resolve the merchant id from the signed-in user data if none is cached.
 * They then load the session from ImRepository and let SessionOpenCallback route to the chat page,
 * passing the matched message as an anchor when one is given. saveSearchKeyword records trimmed,
 * non-empty queries in the search history.
 */
package com.brisatix.rennevel.im.ui.search

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import androidx.lifecycle.ViewModel
import im.session.ImListCallback
import com.brisatix.rennevel.cache.AppPreferenceCache
import com.brisatix.rennevel.cache.UserSessionCache
import com.brisatix.rennevel.im.db.model.IMMessage
import com.brisatix.rennevel.im.db.model.IMSession
import app.im.db.ImRepository
import router.Router

class SearchViewModel : ViewModel() {
    private var merchantId: String? = null
    /**
     * Prefers user.merchant.id and falls back to userData.merchantId. When neither is available,
     * it keeps the previously cached value.
     */
    fun resolveMerchantId(): String? {
        if (UserSessionCache.getInstance().user != null) {
            merchantId = UserSessionCache.getInstance().user.merchant.id
        } else if (UserSessionCache.getInstance().userData != null) {
            merchantId = UserSessionCache.getInstance().userData.merchantId
        }
        return merchantId
    }

    /**
     * Returns the cached id without resolving it.
     */
    fun getMerchantId2(): String? {
        return merchantId
    }

    fun setMerchantId(merchantId: String?) {
        this.merchantId = merchantId
    }

    /**
     * Returns the trimmed text and stores it in history when it has content. Whitespace-only input
     * is returned untouched and nothing is saved.
     */
    fun saveSearchKeyword(originText: String): String {
        val keyword = originText.trim()
        if (!TextUtils.isEmpty(keyword)) {
            // save search history keyword
            AppPreferenceCache.addSearchHistory(keyword)
            return keyword
        }
        return originText
    }

    @SuppressLint("AutoDispose")
    fun openSession(context: Context, sessionId: String) {
        openSessionWithMessage(context, sessionId, null)
    }

    fun openSessionWithMessage(context: Context, sessionId: String, message: IMMessage?) {
        // Resolution can still leave merchantId null, and then getSession receives null.
        if (merchantId == null) {
            resolveMerchantId()
        }
        ImRepository.getInstance().getSession(sessionId, merchantId).subscribe(SessionOpenCallback(message, context))
    }

    private class SessionOpenCallback : ImListCallback<IMSession> {
        private val message: IMMessage?
        private val context: Context

        constructor(message: IMMessage?, context: Context) {
            this.message = message
            this.context = context
        }

        override fun onSuccess(imSession: IMSession) {
            super.onSuccess(imSession)

            // The chat page gets the session under im_session and, for message hits, the message
            // under anchor.
            val params: MutableMap<String, Any> = mutableMapOf()
            params["im_session"] = imSession
            message?.let{
                params["anchor"] = it
            }
            Router.getInstance()
                .build("/app/page/chat")
                .with(params)
                .navigation(context)
        }

        override fun onError(e: Throwable) {
            super.onError(e)
        }
    }
}
