/*
 * Builds an OkHttpClient and a Retrofit instance from a builder of settings. The constructor
 * copies the builder's DNS, timeouts, event listener, interceptors and certificates into the
 * OkHttp builder. It chooses SSL settings and a hostname verifier depending on whether
 * certificates were given, then builds Retrofit with the stored call adapter and converter
 * factories. toBuilder copies the current settings back into a new builder, so a changed client is
 * made by editing that builder and building again. rebuildRetrofit only remakes Retrofit around
 * the existing OkHttpClient.
 */
package app.http;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.util.Pair;

import okhttp3.internal.Util;
import app.image.gif.DeviceUtils;
import com.brisatix.http.HttpEnv;
import com.brisatix.http.interceptor.HttpLoggerInterceptor;
import ssl.SslHelper;
import collections.CollectionUtils2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;

import okhttp3.Dispatcher;
import okhttp3.Dns;
import okhttp3.EventListener;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public class RetrofitClient {
     public Context context;
     public OkHttpClient okHttpClient;
     public Retrofit retrofit;
     public final List<Interceptor> interceptors;
     public final List<String> certificates;
     public final String baseUrl;
     /**
      * requestPolicy is the Dns resolver handed to the client; the default builder uses
      * Dns.SYSTEM.
      */
     public final Dns requestPolicy;
     /**
      * Timeouts are held in milliseconds, as returned by Util.checkDuration, which is why the
      * client sets them with TimeUnit.MILLISECONDS.
      */
     public final int connectTimeout, readTimeout, writeTimeout;
     public final List<CallAdapter.Factory> callAdapterFactories;
     public final List<Converter.Factory> converterFactories;
     public final EventListener scheduler;


     /**
      * Uses a default builder, which leaves context null and baseUrl empty.
      */
     public RetrofitClient() {
          this(new RetrofitClientBuilder());
     }

     public RetrofitClient(RetrofitClientBuilder builder) {
          this.context = builder.context;
          this.baseUrl = builder.baseUrl;

          OkHttpClient.Builder okHttpBuilder = new OkHttpClient.Builder();
          Dispatcher connectionPool = new Dispatcher();
          // Example: 8 CPUs on Lollipop or later give 10, while 4 CPUs or an older system give 5.
          // The value is passed to the Dispatcher as its per-host request limit.
          int maxIdleConnections = DeviceUtils.getCpuCount() > 4 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? 10 : 5;
          connectionPool.setMaxRequestsPerHost(maxIdleConnections);

          // These fields must be assigned before the OkHttp builder chain below reads them.
          this.requestPolicy = builder.requestPolicy;
          this.connectTimeout = builder.connectTimeout;
          this.readTimeout = builder.readTimeout;
          this.writeTimeout = builder.writeTimeout;
          this.scheduler = builder.scheduler;


          // retryOnConnectionFailure(true) lets OkHttp itself retry some connection failures.
          okHttpBuilder
                  .dns(requestPolicy)
                  .retryOnConnectionFailure(true)
                  .dispatcher(connectionPool)
                  .connectTimeout(this.connectTimeout, TimeUnit.MILLISECONDS)
                  .readTimeout(this.readTimeout, TimeUnit.MILLISECONDS)
                  .writeTimeout(this.writeTimeout, TimeUnit.MILLISECONDS)
                  .eventListener(scheduler);

          // Interceptors are added in list order, so the logging interceptor from the default
          // builder runs before any added later.
          this.interceptors = Util.immutableList(builder.interceptors);
          for (Interceptor intc : interceptors) {
               okHttpBuilder.addInterceptor(intc);
          }


          this.certificates = Util.immutableList(builder.certificates);
          Pair<SSLSocketFactory, X509TrustManager> pair;
          // With certificates, the SSL pair is built from them and the hostname verifier is tied
          // to the host of baseUrl. Without certificates, the default SSL pair and verifier are
          // used.
          if (CollectionUtils2.isNotEmpty(this.certificates)) {
               pair = SslHelper.getSslPair(this.context, this.certificates);
               okHttpBuilder.hostnameVerifier(SslHelper.getHostnameVerifier(Uri.parse(baseUrl).getHost()));
          } else {
               pair = SslHelper.getDefaultSslPair();
               okHttpBuilder.hostnameVerifier(SslHelper.getDefaultHostnameVerifier());
          }
          // A null pair skips okHttpBuilder.sslSocketFactory entirely.
          if (pair != null) {
               okHttpBuilder.sslSocketFactory(pair.first,pair.second);
          }


          // The client is built only here, and rebuildRetrofit reuses it, so client settings
          // change only through toBuilder and a new RetrofitClient.
          this.okHttpClient = okHttpBuilder.build();

          this.callAdapterFactories = Util.immutableList(builder.callAdapterFactories);


          this.converterFactories = Util.immutableList(builder.converterFactories);
          // rebuildRetrofit reads callAdapterFactories and converterFactories, so it must run
          // after both are assigned.
          this.rebuildRetrofit();
     }

     public RetrofitClientBuilder toBuilder() {
          return new RetrofitClientBuilder(this);
     }

     public void rebuildRetrofit() {
          Retrofit.Builder retrofitBuilder = new Retrofit.Builder()
                  .baseUrl(baseUrl)
                  .client(okHttpClient);

          // Factories are added in list order, and Retrofit tries them in that order when choosing
          // an adapter or converter.
          for (CallAdapter.Factory factory : callAdapterFactories) {
               retrofitBuilder.addCallAdapterFactory(factory);
          }
          for (Converter.Factory factory : converterFactories) {
               retrofitBuilder.addConverterFactory(factory);
          }

          this.retrofit = retrofitBuilder.build();
     }

     /**
      * Each call asks the current retrofit for a new service proxy. Proxies created before a
      * rebuildRetrofit stay bound to the older instance.
      */
     public <S> S createService(Class<S> serviceClass) {
          return this.retrofit.create(serviceClass);
     }

     public OkHttpClient getClient() {
          return this.okHttpClient;
     }

     public final static class RetrofitClientBuilder {
          public String baseUrl;
          public final List<Interceptor> interceptors;
          public final List<String> certificates;
          public final List<CallAdapter.Factory> callAdapterFactories;
          public final List<Converter.Factory> converterFactories;
          public Dns requestPolicy;
          public int connectTimeout, readTimeout, writeTimeout;
          public EventListener scheduler;
          public Context context;


          /**
           * A new builder starts with the logging interceptor, set to BODY when HttpEnv.logEnabled
           * is on and NONE otherwise. It also starts with the no-op event listener and system DNS.
           */
          public RetrofitClientBuilder() {
               interceptors = new ArrayList<>();
               certificates = new ArrayList<>();
               callAdapterFactories = new ArrayList<>();
               converterFactories = new ArrayList<>();
               baseUrl = "";
               interceptors.add(
                       new HttpLoggerInterceptor().setLevel(HttpEnv.logEnabled ? HttpLoggerInterceptor.Level.BODY : HttpLoggerInterceptor.Level.NONE)
               );
               this.scheduler = EventListener.NONE;
               this.requestPolicy = Dns.SYSTEM;
               // Defaults of 20, 30 and 120 seconds go through the same Util.checkDuration call that the
               // timeout setters use.
               this.connectTimeout = Util.checkDuration("timeout", 20L, TimeUnit.SECONDS);
               this.readTimeout = Util.checkDuration("timeout", 30L, TimeUnit.SECONDS);
               // checkDuration returns milliseconds, so 120 seconds is stored as 120000.
               this.writeTimeout = Util.checkDuration("timeout", 120L, TimeUnit.SECONDS);
          }

          /**
           * Copies every setting of an existing client into fresh lists, so adding to this builder
           * leaves the client's lists unchanged. The logging interceptor is already in
           * rc.interceptors, so it is not added a second time.
           */
          public RetrofitClientBuilder(RetrofitClient rc) {
               this.context = rc.context;
               this.baseUrl = rc.baseUrl;
               this.interceptors = new ArrayList<>();
               this.interceptors.addAll(rc.interceptors);
               this.scheduler = rc.scheduler;
               this.certificates = new ArrayList<>();
               this.certificates.addAll(rc.certificates);
               this.callAdapterFactories = new ArrayList<>();
               this.callAdapterFactories.addAll(rc.callAdapterFactories);
               this.converterFactories = new ArrayList<>();
               this.converterFactories.addAll(rc.converterFactories);
               this.requestPolicy = rc.requestPolicy;
               this.connectTimeout = rc.connectTimeout;
               this.readTimeout = rc.readTimeout;
               this.writeTimeout = rc.writeTimeout;
          }

          public RetrofitClientBuilder addCallAdapterFactory(CallAdapter.Factory factory) {
               callAdapterFactories.add(factory);
               return this;
          }

          public RetrofitClientBuilder addCertificate(String cert) {
               certificates.add(cert);
               return this;
          }

          /**
           * Certificates are read only by the RetrofitClient constructor. Adding any switches the
           * client to certificate-based SSL and host-bound verification.
           */
          public RetrofitClientBuilder addCertificates(List<String> certs) {
               certificates.addAll(certs);
               return this;
          }

          public RetrofitClientBuilder addConverterFactory(Converter.Factory factory) {
               converterFactories.add(factory);
               return this;
          }

          public RetrofitClientBuilder addInterceptor(Interceptor interceptor) {
               interceptors.add(interceptor);
               return this;
          }

          public RetrofitClientBuilder setBaseUrl(String baseUrl) {
               this.baseUrl = baseUrl;
               return this;
          }

          /**
           * The context given here replaces any copied one and is passed on for loading
           * certificates.
           */
          public RetrofitClient build(Context context) {
               this.context = context;
               return new RetrofitClient(this);
          }

          /**
           * checkDuration converts the value to milliseconds and throws for a value it rejects,
           * such as a negative one, so a bad value fails here rather than when the client is
           * built.
           */
          public RetrofitClientBuilder connectTimeout(long timeout, TimeUnit timeUnit) {
               this.connectTimeout = Util.checkDuration("timeout", timeout, timeUnit);
               return this;
          }

          public RetrofitClientBuilder setRequestPolicy(Dns policy) {
               this.requestPolicy = policy;
               return this;
          }

          public RetrofitClientBuilder setScheduler(EventListener scheduler) {
               this.scheduler = scheduler;
               return this;
          }

          public RetrofitClientBuilder readTimeout(long timeout, TimeUnit timeUnit) {
               this.readTimeout = Util.checkDuration("timeout", timeout, timeUnit);
               return this;
          }

          public RetrofitClientBuilder writeTimeout(long timeout, TimeUnit timeUnit) {
               this.writeTimeout = Util.checkDuration("timeout", timeout, timeUnit);
               return this;
          }
     }
}
