/*
 * Builds and holds the single HTTP client used by the IM code and creates service interfaces from
 * it. The client exists only after init, so createService, which dereferences it with !!, throws
 * NullPointerException if called first; the companion hands out one process-wide manager.
 */
package imclient

import adapter.RxCallAdapterFactory
import android.content.Context
import com.brisatix.imservice.config.IMHttpConfig
import app.network.json.JsonConverterFactory
import app.http.RetrofitClient
import app.collection.CollectionUtils

class ApiManager {
    var retrofit: RetrofitClient? = null
    fun init(context: Context, httpConfig: IMHttpConfig): RetrofitClient? {
        // Later calls skip this block, so a second config passed to init is ignored and the first
        // client is returned.
        if (retrofit == null) {
            val builder = RetrofitClient.RetrofitClientBuilder()
            httpConfig.interceptor?.let {
                builder.addInterceptor(it)
            }
            if (CollectionUtils.isNotEmpty(httpConfig.certificates)) {
                builder.addCertificates(httpConfig.certificates)
            }
            retrofit = builder
                .setBaseUrl(httpConfig.baseUrl)
                .addConverterFactory(JsonConverterFactory.create())
                .addCallAdapterFactory(RxCallAdapterFactory.create())
                .build(context.applicationContext)
        }
        return retrofit
    }


    fun <S> createService(serviceClass: Class<S>?): S {
        return retrofit!!.createService(serviceClass)
    }

    companion object {

        /**
         * 单例模式
         */
        @Volatile
        private var instance: ApiManager? = null

        fun getInstance(): ApiManager {
            var manager = instance
            if (manager == null) {
                synchronized(this) {
                    manager = instance
                    // Rechecked under the lock so two threads racing past the first null check
                    // create only one instance.
                    if (manager == null) {
                        manager = ApiManager()
                        instance = manager
                    }
                }
            }
            return manager!!
        }
    }
}
