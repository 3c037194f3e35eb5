/*
 * Builds a shared OkHttp client and a Retrofit instance on top of it, assembling interceptors from
 * HttpConfigManager, timeouts, a per-host request limit and TLS settings. The static fields
 * baseUrl, logEnabled, customSslEnabled and trustedCertPaths are read while the constructor runs,
 * so their setters must be called before getInstance first creates the instance, or before
 * recreate. getDomain and setDomain keep the domain in KeyValueStore, and setDomain also updates
 * baseUrl for later builds. Services come from createService, which delegates to the prepared
 * Retrofit.
 */
package app.http;

import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Pair;

import app.image.gif.DeviceUtils;
import httpcache.CacheFactory;
import httpconverter.ResponseConverterFactory;
import httpcore.ApiInterceptor;
import httpcore.DnsInterceptor;
import adapter.RxCallAdapterFactory;
import httpinterceptor.CommonInterceptor;
import ssl.SslHelper;
import storage.KeyValueStore;
import com.brisatix.http.HttpEnv;
import com.brisatix.http.interceptor.HttpLoggerInterceptor;
import com.brisatix.util.app.BaseApplication;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import retrofit2.Retrofit;

import okhttp3.Dispatcher;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public class HttpClientManager {
    public static final String DOMAIN_KEY = "app_domain";

    public static final int READ_TIMEOUT = 30;
    public static final int WRITE_TIMEOUT = 120;
    public static final int CONNECT_TIMEOUT = 20;

    public static String baseUrl;
    public static boolean logEnabled;
    public static boolean customSslEnabled = true;
    public static List<String> trustedCertPaths = Arrays.asList("certs/shouqianba.com.cer");
    public OkHttpClient okHttpClient;
    public Retrofit retrofit;

    public HttpClientManager() {
        Dispatcher dispatcher = new Dispatcher();
        // Allows 10 concurrent requests per host when the device reports more than 4 CPUs on
        // Lollipop or later, otherwise 5; for example 8 cores on API 21 gives 10, while 4 cores
        // gives 5.
        dispatcher.setMaxRequestsPerHost(DeviceUtils.getCpuCount() > 4 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? 10 : 5);
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();

        // Application interceptors run in the order added: the configured ApiInterceptor, any
        // extra ones, the DNS interceptor, CommonInterceptor, the EnvConfig.toServer rewrite and
        // then the logger, so each one sees the request as rewritten by those before it.
        ApiInterceptor interceptor = HttpConfigManager.getInstance().getInterceptor();
        if (interceptor != null) {
            clientBuilder.addInterceptor(interceptor);
        }


        List<Interceptor> extraInterceptors = HttpConfigManager.getInstance().getExtraInterceptors();
        if (!extraInterceptors.isEmpty()) {
            for (Interceptor extraInterceptor : extraInterceptors) {
                clientBuilder.addInterceptor(extraInterceptor);
            }
        }

        DnsInterceptor dnsInterceptor = HttpConfigManager.getInstance().getDnsInterceptor();
        if (dnsInterceptor != null) {
            clientBuilder.addInterceptor(dnsInterceptor);
        }

        clientBuilder.addInterceptor(new CommonInterceptor());
        // Because this rewrite is added before the logger, the log shows the rewritten request;
        // the logger records bodies when either logEnabled or HttpEnv.logEnabled is set.
        clientBuilder.addInterceptor(chain -> chain.proceed(app.config4.EnvConfig.toServer(chain.request())));
        //添加日志拦截器
        clientBuilder.addInterceptor(new HttpLoggerInterceptor().setLevel(logEnabled || HttpEnv.logEnabled ? HttpLoggerInterceptor.Level.BODY : HttpLoggerInterceptor.Level.NONE))
                .retryOnConnectionFailure(true)
                //设置刷新线程池及线程数量
                .dispatcher(dispatcher)
                //设置连接超时
                .connectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(READ_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(WRITE_TIMEOUT, TimeUnit.SECONDS)
                .eventListenerFactory(CacheFactory.create(HttpConfigManager.getInstance().getCacheConfig()));

        // Debug mode takes the default TLS pair and verifier; otherwise, if custom SSL is on and
        // baseUrl parses to a non-empty host, the pair comes from trustedCertPaths and the
        // verifier is tied to that host; every other case falls back to the defaults.
        Pair<SSLSocketFactory, X509TrustManager> sslFactory;
        if (HttpEnv.debugMode) {
            //是否渠道调试模式
            sslFactory = SslHelper.getDefaultSslPair();
            clientBuilder.hostnameVerifier(SslHelper.getDefaultHostnameVerifier());
        } else {
            //是否需要https证书验证
            if (customSslEnabled && !TextUtils.isEmpty(baseUrl)
                    && Uri.parse(baseUrl) != null
                    && !TextUtils.isEmpty(Uri.parse(baseUrl).getHost())) {
                //设置Https证书
                sslFactory = SslHelper.getSslPair(BaseApplication.getInstance(), trustedCertPaths);
                clientBuilder.hostnameVerifier(SslHelper.getHostnameVerifier(Uri.parse(baseUrl).getHost()));
            } else {
                sslFactory = SslHelper.getDefaultSslPair();
                clientBuilder.hostnameVerifier(SslHelper.getDefaultHostnameVerifier());
            }
        }

        // With a null pair, no socket factory is set, and OkHttp keeps its platform default.
        if (sslFactory != null) {
            clientBuilder.sslSocketFactory(sslFactory.first, sslFactory.second);
        }

        okHttpClient = clientBuilder.build();
        // initRetrofit needs okHttpClient assigned first, and Retrofit rejects a null baseUrl, so
        // setDomain must have run before construction.
        initRetrofit();
    }

    public static String getDomain() {
        return KeyValueStore.getInstance().getString(DOMAIN_KEY);
    }

    public static volatile HttpClientManager INSTANCE;

    /**
     * Double-checked locking on the volatile INSTANCE keeps concurrent first calls from each
     * building a client.
     */
    public static HttpClientManager getInstance() {
        if (INSTANCE == null) {
            synchronized (HttpClientManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new HttpClientManager();
                }
            }
        }
        return INSTANCE;
    }

    public static void setTrustedCerts(List<String> certPaths) {
        trustedCertPaths = certPaths;
    }

    /**
     * Returns what KeyValueStore.putString reports; baseUrl changes even if storing fails, and the
     * existing Retrofit keeps its old base URL.
     */
    public static boolean setDomain(String domain) {
        //设置域名
        baseUrl = domain;
        return KeyValueStore.getInstance().putString(DOMAIN_KEY, domain);
    }

    public static void setLogEnabled(Boolean enable) {
        logEnabled = enable;
    }

    public static void setCustomSslEnabled(boolean enable) {
        customSslEnabled = enable;
    }

    public <S> S createService(Class<S> sClass) {
        return retrofit.create(sClass);
    }

    public OkHttpClient getClient() {
        return okHttpClient;
    }

    public void initRetrofit() {
        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(okHttpClient)
                .addCallAdapterFactory(RxCallAdapterFactory.create())
                .addConverterFactory(ResponseConverterFactory.create())
                .build();
    }

    /**
     * Replaces the shared instance with a newly built one that rereads the current static settings
     * and HttpConfigManager values.
     */
    public void recreate() {
        INSTANCE = new HttpClientManager();
        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(okHttpClient)
                .addCallAdapterFactory(RxCallAdapterFactory.create())
                .addConverterFactory(ResponseConverterFactory.create())
                .build();
    }
}
