package com.brisatix.videoplayer.glide;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;

import f1.a_2;

import java.io.InputStream;
import java.security.KeyStore;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import m0.c_2;

import t0.f_2;
import t0.i_2;
import t0.l_2;

import w0.g_2;

import zb0.z_2;

@c_2
public class BrisatixAppGlideModule extends a_2 {

    @Override
    public void a(Context context, GlideBuilder builder){

        u0.a_2.c_2 throwableHandler = new u0.a_2.c_2(){
            @Override
            public void a(Throwable t) {
                u0.a_2.c_2.b.a(t);
            }
        };

        builder.k(u0.a_2.h(throwableHandler));
        builder.v(u0.a_2.l(throwableHandler));

        builder.c(u0.a_2.d(3, throwableHandler));

        builder.o(6);

        l_2 calculator = new l_2.a_2(context).g(2).a();
        builder.q(new i_2(calculator.d()));

        builder.j(new f_2(context));
    }

    @Override
    public void b(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {

        Pair<SSLSocketFactory, X509TrustManager> factory = createTrustedSocketFactory();
        z_2.b_2 builder = new z_2().t().C(10 * 1000, TimeUnit.MILLISECONDS).i(10 * 1000, TimeUnit.MILLISECONDS).J(10 * 1000, TimeUnit.MILLISECONDS);
        builder.I(factory.first, factory.second);

        registry.y(g_2.class, InputStream.class, new OkHttpUrlLoader.Factory(builder.d()));
    }

    public Pair<SSLSocketFactory, X509TrustManager> createTrustedSocketFactory(){

        try{
            // 使用系统默认的证书校验
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init((KeyStore) null);
            X509TrustManager kt = null;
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
            context.init(null, new TrustManager[]{kt}, null);

            return new Pair<>(context.getSocketFactory(), kt);
        }
        catch (Exception e){
            e.printStackTrace();
        }

        return null;
    }
}
