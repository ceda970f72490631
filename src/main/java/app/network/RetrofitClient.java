package app.network;

import com.alibaba.fastjson.serializer.SerializeConfig;

import i.g0.e_2;
import i.z;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import l.a0;
import l.f0.a.f_2;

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
			z.b_2 builder = new z.b_2();
			builder.e.add(ApiHeaderInterceptor.INSTANCE);

			builder.a(300L, TimeUnit.SECONDS);
			builder.c(300L, TimeUnit.SECONDS);
			builder.z_2 = e_2.c("timeout", 300L, TimeUnit.SECONDS);
			builder.v = true;

			//设置协议版本  这里设置为可以使用http1.1
			builder.b( Collections.singletonList(Protocol.HTTP_1_1) );

			final z okHttpClient = new z(builder);

			//Retrofit
			a0.b_2 retrofitBuilder = new a0.b_2();
			retrofitBuilder.a("https://api.service.example");  //接口域名
			retrofitBuilder.d.add( new d.d.a.a.a_2(SerializeConfig.getGlobalInstance()) );
			retrofitBuilder.e.add(new f_2(null, false));
			retrofitBuilder.b = okHttpClient;
			final a0 retrofit = retrofitBuilder.b();

			api = retrofit.b(ApiService.class);//创建接口实例
		}
	}
}
