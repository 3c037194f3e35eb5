/*
 * Stores a TokenInfo as JSON in the "oss" MMKV store under a key built from the current user id,
 * and reads it back; one lazily created instance serves all callers.
 */
package com.brisatix.rennevel.utils.init.oss

import com.tencent.mmkv.MMKV
import com.brisatix.rennevel.cache.UserSessionCache
import com.brisatix.oss.model.TokenInfo
import util.json.GsonHelper
import kotlin.LazyThreadSafetyMode

class OSSCache private constructor() {

    private val mmkv = MMKV.mmkvWithID("oss")



    fun getTokenInfo(): TokenInfo? {
        // Yields null when nothing is stored for the current user id, so another user's token is
        // not returned.
        return mmkv.decodeString(buildKey(ossToken))?.run {
            GsonHelper.fromJson(this, TokenInfo::class.java)
        }
    }

    fun saveTokenInfo(tokenInfo: TokenInfo) {
        mmkv.encode(buildKey(ossToken), GsonHelper.toJson(tokenInfo))
    }

    // Stored entries are scoped to the current user's id
    private fun buildKey(key: String): String {
        return key + UserSessionCache.getInstance().ucUserId
    }

    companion object {
        private const val ossToken = "OSS_TOKEN"

        /**
         * Synchronized lazy init creates only one instance, even on concurrent first access.
         */
        val instance: OSSCache by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            OSSCache()
        }
    }
}
