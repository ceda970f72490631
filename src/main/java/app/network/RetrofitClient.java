/*
 * Builds the OkHttp client and Retrofit instance behind ApiService. Every request passes through
 * ApiHeaderInterceptor, waits up to five minutes for each connect, read or write, speaks only
 * HTTP/1.1 and has its JSON parsed by fastjson. Each constructor call builds a fresh client, which
 * is why ApiProvider keeps a single one.
 */
package app.network;

import com.alibaba.fastjson.serializer.SerializeConfig;

import okhttp3.OkHttpClient;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import okhttp3.Protocol;

/**
 * 客户端
 */

public class RetrofitClient {

	//请求时附带的Cookie
	public static String cookie;

	public final ApiService api;

	public RetrofitClient() {
		synchronized ( this ){
			//okhttp 客户端
			OkHttpClient.Builder builder = new OkHttpClient.Builder();
			builder.addInterceptor(ApiHeaderInterceptor.INSTANCE);

			builder.connectTimeout(300L, TimeUnit.SECONDS);
			builder.readTimeout(300L, TimeUnit.SECONDS);
			builder.writeTimeout(300L, TimeUnit.SECONDS);
			// Lets OkHttp retry a request, possibly on another route, after a connection failure.
			builder.retryOnConnectionFailure(true);

			//设置协议版本  这里设置为可以使用http1.1
			builder.protocols( Collections.singletonList(Protocol.HTTP_1_1) );

			final OkHttpClient okHttpClient = builder.build();

			//Retrofit
			Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
			// The base URL can be overridden with the api.base.url system property; without it the
			// default domain is used.
			retrofitBuilder.baseUrl(System.getProperty("api.base.url", "https://api.service.example"));  //接口域名
			retrofitBuilder.addConverterFactory( new com.alibaba.fastjson.support.retrofit.Retrofit2ConverterFactory().setSerializeConfig(SerializeConfig.getGlobalInstance()) );
			retrofitBuilder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
			retrofitBuilder.client(okHttpClient);
			final Retrofit retrofit = retrofitBuilder.build();

			api = retrofit.create(ApiService.class);//创建接口实例
		}
	}
}
