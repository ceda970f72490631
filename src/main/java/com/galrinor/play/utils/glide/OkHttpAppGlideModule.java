package com.galrinor.play.utils.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Registry;

import d.h.a.Glide;
import d.h.a.GlideBuilder;
import d.h.a.e_2;
import d.h.a.m.a.OkHttpUrlLoader;
import d.h.a.n.q.DiskCacheStrategy;
import d.h.a.n.q.a0.g_2;
import d.h.a.n.r.GlideUrl;
import d.h.a.p.AppGlideModule;
import d.h.a.r.RequestOptions;
import app.imageload.AllowAllHostnameVerifier;
import app.base.core.net.ssl.TrustAllManager;

import i.OkHttpClient;

import java.io.InputStream;
import java.security.SecureRandom;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

public class OkHttpAppGlideModule extends AppGlideModule {
    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        super.applyOptions(context, builder);
        RequestOptions requestOptions = new RequestOptions().e(DiskCacheStrategy.d);
        builder.m = new e_2(builder, requestOptions);
        builder.i = new g_2(context);
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {

        OkHttpClient client;
        try {

            // client that accepts any certificate and host name
            final TrustManager[] trustAllCerts = new TrustManager[]{new TrustAllManager()};

            final SSLContext sslContext = SSLContext.getInstance("SSL");

            sslContext.init(null, trustAllCerts, new SecureRandom());

            final javax.net.ssl.SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();

            OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
            X509TrustManager trustManager = (X509TrustManager) trustAllCerts[0];
            Objects.requireNonNull(sslSocketFactory, "sslSocketFactory == null");
            Objects.requireNonNull(trustManager, "trustManager == null");
            clientBuilder.l = sslSocketFactory;
            clientBuilder.m = i.g0.k.f_2.a.c(trustManager);
            clientBuilder.n = new AllowAllHostnameVerifier();
            TimeUnit unit = TimeUnit.SECONDS;
            clientBuilder.a(20L, unit);
            clientBuilder.c(20L, unit);
            client = new OkHttpClient(clientBuilder);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        registry.j(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(client));
    }


    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }
}
