/*
 * Public entry point for configuring IM networking: init passes the context and HTTP config to the
 * ApiManager singleton, which builds the client once. It must be called before IMRepository is
 * first used.
 */
package imclient

import android.content.Context
import com.brisatix.imservice.config.IMHttpConfig

/**
 * IM SDK 初始化，初始化 ApiManager 中的网络对象
 * 内部 IM 调用的时候，从ApiManager 中获取对网络对象的实例
 */
class ImInitializer {


    /**
     * Repeated calls return without rebuilding; ApiManager keeps the first configuration.
     */
    fun init(context: Context, httpConfig: IMHttpConfig) {
        ApiManager.getInstance().init(context, httpConfig)
    }

    companion object {


        /**
         * 单例模式
         */
        @Volatile
        private var instance: ImInitializer? = null

        fun getInstance(): ImInitializer {
            var initializer = instance
            if (initializer == null) {
                synchronized(this) {
                    initializer = instance
                    if (initializer == null) {
                        initializer = ImInitializer()
                        instance = initializer
                    }
                }
            }
            return initializer!!
        }
    }
}
