/*
 * Forwards file-info and token requests to the OSS service as suspend calls, and adds a token call
 * that returns a future for callers outside coroutines. The private constructor means callers must
 * use the one shared instance.
 */
package com.brisatix.rennevel.http.repository

import app.http.HttpClientManager
import com.brisatix.rennevel.http.service.OSSService
import com.brisatix.rennevel.utils.init.oss.model.OSSNetFileRequest
import com.brisatix.rennevel.utils.init.oss.model.OSSNetFileResponse
import com.brisatix.rennevel.utils.init.oss.model.OSSNetToken
import java.util.concurrent.CompletableFuture
import kotlin.LazyThreadSafetyMode
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.future.future

/**
 * OSS 仓库
 */
class OSSRepository private constructor() {

    private val api =
        HttpClientManager.getInstance().createService(OSSService::class.java)

    suspend fun fetchFileInfo(fileRequest: OSSNetFileRequest): OSSNetFileResponse {
        return api.getOSSFileInfo(fileRequest)
    }

    suspend fun fetchOSSToken(): OSSNetToken {
        return api.getOSSToken()
    }

    /**
     * Starts the suspend call in GlobalScope. The future completes with the token, or completes
     * exceptionally if the call fails.
     */
    fun fetchOSSTokenAsync(): CompletableFuture<OSSNetToken> = GlobalScope.future {
        fetchOSSToken()
    }

    companion object {

        @JvmStatic
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            OSSRepository()
        }
    }

}
