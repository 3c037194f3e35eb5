/*
 * Configures Glide for the app. applyOptions installs executors that log uncaught throwables, a
 * memory cache sized from two screens and a disk cache in internal storage. registerComponents
 * routes every GlideUrl load through an OkHttp client with 10-second timeouts and TLS built on the
 * platform's default trust store. createTrustedSocketFactory supplies both the socket factory and
 * the trust manager that OkHttp needs.
 */
package com.brisatix.videoplayer.glide;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;

import com.bumptech.glide.module.AppGlideModule;

import java.io.InputStream;
import java.security.KeyStore;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import com.bumptech.glide.annotation.GlideModule;

import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator;

import com.bumptech.glide.load.model.GlideUrl;

import okhttp3.OkHttpClient;

@GlideModule
public class BrisatixAppGlideModule extends AppGlideModule {

    @Override
    public void applyOptions(Context context, GlideBuilder builder){

        // One strategy is shared by all three executors, so a throwable on any of these pools goes
        // to Glide's built-in LOG strategy.
        com.bumptech.glide.load.engine.executor.GlideExecutor.UncaughtThrowableStrategy throwableHandler = new com.bumptech.glide.load.engine.executor.GlideExecutor.UncaughtThrowableStrategy(){
            @Override
            public void handle(Throwable t) {
                com.bumptech.glide.load.engine.executor.GlideExecutor.UncaughtThrowableStrategy.LOG.handle(t);
            }
        };

        builder.setDiskCacheExecutor(com.bumptech.glide.load.engine.executor.GlideExecutor.newDiskCacheExecutor(throwableHandler));
        builder.setSourceExecutor(com.bumptech.glide.load.engine.executor.GlideExecutor.newSourceExecutor(throwableHandler));

        // The animation pool is created with three threads.
        builder.setAnimationExecutor(com.bumptech.glide.load.engine.executor.GlideExecutor.newAnimationExecutor(3, throwableHandler));

        builder.setLogLevel(6);

        // The memory cache is sized to hold about two screens' worth of bitmaps on this device.
        MemorySizeCalculator calculator = new MemorySizeCalculator.Builder(context).setMemoryCacheScreens(2).build();
        builder.setMemoryCache(new LruResourceCache(calculator.getMemoryCacheSize()));

        // Disk cache files go to the app's internal cache directory with Glide's default size.
        builder.setDiskCache(new InternalCacheDiskCacheFactory(context));
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {

        Pair<SSLSocketFactory, X509TrustManager> factory = createTrustedSocketFactory();
        // 10 * 1000 ms gives 10 seconds each for read, connect and write.
        OkHttpClient.Builder builder = new OkHttpClient().newBuilder().readTimeout(10 * 1000, TimeUnit.MILLISECONDS).connectTimeout(10 * 1000, TimeUnit.MILLISECONDS).writeTimeout(10 * 1000, TimeUnit.MILLISECONDS);
        // OkHttp takes the trust manager together with the factory that was built from it.
        builder.sslSocketFactory(factory.first, factory.second);

        // Replacing the default loader sends every GlideUrl fetch through this client.
        registry.replace(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(builder.build()));
    }

    public Pair<SSLSocketFactory, X509TrustManager> createTrustedSocketFactory(){

        try{
            // 使用系统默认的证书校验
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the system's default set of trusted
            // certificates.
            trustManagerFactory.init((KeyStore) null);
            X509TrustManager kt = null;
            // Uses the first X509 trust manager found; if there is none, the exception below leads
            // to a null result.
            for (TrustManager trustManager : trustManagerFactory.getTrustManagers()) {
                if (trustManager instanceof X509TrustManager) {
                    kt = (X509TrustManager) trustManager;
                    break;
                }
            }
            if (kt == null) {
                throw new IllegalStateException("No X509TrustManager available");
            }

            SSLContext context = SSLContext.getInstance("SSL");
            // No key managers, so no client certificate is offered; the null random source lets
            // the default one be used.
            context.init(null, new TrustManager[]{kt}, null);

            return new Pair<>(context.getSocketFactory(), kt);
        }
        catch (Exception e){
            // Any failure is printed and the method returns null.
            e.printStackTrace();
        }

        return null;
    }
}
