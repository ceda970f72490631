/*
 * Configures Glide to cache decoded resources in the app's internal cache directory. It fetches
 * URLs through an OkHttp client that checks certificates and host names with the platform defaults
 * and has 20-second connect and read timeouts. Glide calls applyOptions while building its
 * singleton and registerComponents when it sets up loaders. Manifest module scanning is turned
 * off, so manifest-declared modules are ignored.
 */
package com.galrinor.play.utils.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Registry;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.request.RequestOptions;

import okhttp3.OkHttpClient;

import java.io.InputStream;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class OkHttpAppGlideModule extends AppGlideModule {
    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        super.applyOptions(context, builder);
        // RESOURCE caches only transformed results, not the source data, so a new size or
        // transform of the same URL is fetched again.
        RequestOptions requestOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        builder.setDefaultRequestOptions(requestOptions);
        builder.setDiskCache(new InternalCacheDiskCacheFactory(context));
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {

        OkHttpClient client;
        try {

            // client that checks certificates against the system's trusted authorities and host names
            final TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the system's default certificate authorities.
            trustManagerFactory.init((KeyStore) null);
            final TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();

            final SSLContext sslContext = SSLContext.getInstance("SSL");

            sslContext.init(null, trustManagers, new SecureRandom());

            final javax.net.ssl.SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();

            OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
            // Takes the first trust manager as X509. If it is not one, the ClassCastException is
            // rethrown below.
            X509TrustManager trustManager = (X509TrustManager) trustManagers[0];
            Objects.requireNonNull(sslSocketFactory, "sslSocketFactory == null");
            Objects.requireNonNull(trustManager, "trustManager == null");
            clientBuilder.sslSocketFactory(sslSocketFactory, trustManager);
            clientBuilder.hostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier());
            TimeUnit unit = TimeUnit.SECONDS;
            clientBuilder.connectTimeout(20L, unit);
            clientBuilder.readTimeout(20L, unit);
            client = clientBuilder.build();
        } catch (Exception e) {
            // Any setup failure is rethrown unchecked, so Glide setup fails instead of silently
            // keeping its default loader.
            throw new RuntimeException(e);
        }
        // replace drops the existing GlideUrl-to-InputStream loaders, so every URL load goes
        // through this client.
        registry.replace(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(client));
    }


    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }
}
