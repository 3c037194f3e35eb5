package com.brisatix.rennevel.http.service

import com.brisatix.rennevel.utils.init.oss.model.OSSNetFileRequest
import com.brisatix.rennevel.utils.init.oss.model.OSSNetFileResponse
import com.brisatix.rennevel.utils.init.oss.model.OSSNetToken
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * The backend's object-store endpoints that OSSRepository calls: a temporary upload credential
 * and a stored file's information. No file of the app names their paths; these are the ones that
 * the backend stand-in (stubs/server/HybridApi) answers.
 */
interface OSSService {

    @POST("v3/oss/getOSSFileInfo")
    suspend fun getOSSFileInfo(@Body fileRequest: OSSNetFileRequest): OSSNetFileResponse

    @GET("v3/oss/getOSSToken")
    suspend fun getOSSToken(): OSSNetToken
}
