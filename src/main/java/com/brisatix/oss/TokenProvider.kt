package com.brisatix.oss

import com.brisatix.oss.model.TokenInfo

/**
 * Token 获取回调。
 */
interface TokenProvider {

    /**
     * Must be called from a coroutine; setToken and getToken default to no-op and null.
     */
    suspend fun fetchToken(): TokenInfo

    /**
     * 接收 token，默认空实现。
     */
    fun setToken(token: TokenInfo) {}

    /**
     * 返回当前 token，默认返回 null。
     */
    fun getToken(): TokenInfo? = null
}
