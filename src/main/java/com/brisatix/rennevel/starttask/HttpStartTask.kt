/*
 * Configures the app's HTTP stack at startup, after HttpPreStartTask, and only when the task is
 * built with init true. It builds a signing interceptor with client and device parameters. It
 * applies the same SSL and certificate settings to both HttpClientManager and SdkServiceProvider.
 * It then assembles an HttpConfig whose log hooks forward responses and errors to SdkReporter.
 * That config is added to the HttpClient built from the application, and SdkInitializer is started
 * last with the API host.
 */
package com.brisatix.rennevel.starttask

import android.os.SystemClock
import android.text.TextUtils
import appinfo.AppInfo
import com.brisatix.http.HttpClient
import com.brisatix.util.app.BaseApplication
import app.config4.EnvConfig
import dateutil.DateUtils
import app.image.gif.DeviceUtils
import diagnostics.DiagnosticSwitches
import app.http.HttpClientManager
import app.http.HttpConfig
import app.http.HttpErrorReporter
import httpcore.NetworkConfig
import httpcore.LogConfig
import retrofit2.Response
import sdk.SdkInitializer
import sdk.SdkReporter
import app.http2.SdkServiceProvider
import app.net.sign.SignInterceptor
import app.net.sign.TokenErrorHandler
import startup.Task
import app.terminal2.TerminalType2
import okhttp3.Request

class HttpStartTask(private val init: Boolean) : BaseAppStartTask() {
    override fun getDependsTaskList(): MutableList<Class<out Task>> {
        // The start framework runs HttpPreStartTask before this task.
        return mutableListOf(HttpPreStartTask::class.java)
    }

    override fun run() {
        super.run()
        // The base run still happens, but with init false no client, interceptor or SDK is set up
        // here.
        if (!init) return
        val application = BaseApplication.getInstance()
        // The builder collects parameters and headers until build() is called for the HttpConfig
        // below, so any header added later, such as x-env-flag, must come before that call.
        val signInterceptor = SignInterceptor.Builder()
            .addParam("client_version", AppInfo.getVersionName(BaseApplication.getInstance()))
            .addParam("deviceId", DeviceUtils.getDeviceId2())
            .addParam("device_model", TerminalType2.currentType())
            .addParam("os_type", "0")
            .addHeader("Shouqianba-Client", "shouqianba-app-native")
            .setListener { request, content, responseBody ->
                HttpErrorReporter.cacheRequest(
                    request.url().toString(),
                    content,
                    responseBody
                )

                SdkReporter.getInstance().reportSign(request, content, responseBody)
            }
        // The header is sent only when the diagnostic env flag is non-empty; null or "" adds
        // nothing.
        val envFlag = DiagnosticSwitches.getInstance().envFlag
        if (!TextUtils.isEmpty(envFlag)) {
            signInterceptor.addHeader(
                "x-env-flag", envFlag
            )
        }
        // init http related stuff
        if (EnvConfig.isEffectiveNonProd) {
            // Keyed on isEffectiveNonProd, while the certificate choice below uses
            // isNonProduction, so the two settings can differ.
            HttpClientManager.setCustomSslEnabled(false)
            SdkServiceProvider.setCustomSslEnabled(false)
        }
        if (EnvConfig.isNonProduction) {
            // Both clients always receive the same single certificate asset, picked by
            // isNonProduction.
            HttpClientManager.setTrustedCerts(listOf("certs/iwosai.com.cer"))
            SdkServiceProvider.setTrustedCerts(listOf("certs/iwosai.com.cer"))
        } else {
            HttpClientManager.setTrustedCerts(listOf("certs/bayarlah.net.cer"))
            SdkServiceProvider.setTrustedCerts(listOf("certs/bayarlah.net.cer"))
        }

        // Logging is switched here only in non-production and while the DateUtils.diff of elapsed
        // realtime and catchingTime is below 1; otherwise setLogEnabled is not called in this
        // task.
        if (EnvConfig.isNonProduction && DateUtils.diff(
                SystemClock.elapsedRealtime(),
                DiagnosticSwitches.getInstance().catchingTime
            ) < 1
        ) {
            HttpClientManager.setLogEnabled(DiagnosticSwitches.getInstance().isCatchingSet)
        }
        // Wires the built signing interceptor, network and host settings, and log hooks into one
        // HttpConfig.
        val builder = HttpConfig.Builder()
            .setInterceptor(signInterceptor.build())
            .setNetworkConfig(NetworkConfig())
            .setHostConfig(TokenErrorHandler())
            .setLogConfig(object : LogConfig {
                override fun responseBodyEnd(request: Request, response: Any) {
                    // Successful bodies are reported with a null third argument; failures go to
                    // reportError with the throwable first.
                    SdkReporter.getInstance().reportResponse(request, response, null)
                }

                override fun responseBodyError(
                    request: Request,
                    response: Response<*>?,
                    throwable: Throwable
                ) {
                    SdkReporter.getInstance().reportError(throwable, request, response)
                }
            })

        // The netmonitor hooks are added only when both the non-production flag and log collection
        // are set.
        if (EnvConfig.isNonProduction && DiagnosticSwitches.getInstance().isLogCollectSet) {
            builder.setDnsInterceptor(app.netmonitor.LoggingInterceptor())
                .setCacheConfig(app.netmonitor.MetricsEventListener())
        }

        HttpClient.builder().apply {
            // When FORCE_LOG is non-null, its value goes to setDebug; when it is null, the elvis
            // falls back to isNonProduction. For example, FORCE_LOG = false in a non-production
            // build gives setDebug(false).
            EnvConfig.FORCE_LOG?.let {
                setDebug(it)
            } ?: setDebug(EnvConfig.isNonProduction)
        }.setLogEnabled(EnvConfig.isEffectiveNonProd)
            .build(application).addInterceptor(
                builder
                    .build()
            )
        // Runs after the HTTP client has been built and configured.
        SdkInitializer.getInstance().init(application, EnvConfig.apiHost)
    }
}
