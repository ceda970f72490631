/*
 * Declares the Retrofit calls the app makes, all answered with HttpResult: form-encoded POSTs that
 * take a field map, plain GETs, and one empty POST. Each call takes its full or relative address
 * through @Url, which is resolved against RetrofitClient's base URL. Call versions are executed or
 * enqueued by the caller. Observable versions wrap the whole Response, so status codes and headers
 * stay visible.
 */
package app.network;

import com.galrinor.play.entity.HttpResult;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Url;
import retrofit2.Response;

/**
 * 接口
 */
public interface ApiService {

	/**
	 * Each map entry is sent as one url-encoded form field.
	 */
	@POST
    @FormUrlEncoded
	retrofit2.Call<HttpResult> postData(@Url String url,@retrofit2.http.FieldMap Map<String, Object> data);

    @POST
    @FormUrlEncoded
    Observable<Response<HttpResult>> postDataRx(@Url String url,@retrofit2.http.FieldMap Map<String, Object> data);

	@GET
  	 retrofit2.Call<HttpResult> getData(@Url String url);

	@GET
  	 Observable<Response<HttpResult>> getDataRx(@Url String url);

    // Names the callers use for the same four calls (form POST with a map, plain GET without one).
    @POST @FormUrlEncoded retrofit2.Call<HttpResult> post(@Url String url, @retrofit2.http.FieldMap Map<String, Object> data);

    @POST @FormUrlEncoded retrofit2.Call<HttpResult> request(@Url String url, @retrofit2.http.FieldMap Map<String, Object> data);

    @POST @FormUrlEncoded Observable<Response<HttpResult>> requestWithParams(@Url String url, @retrofit2.http.FieldMap Map<String, Object> data);

    /**
     * Sends a form POST, the same request as requestWithParams.
     */
    @POST @FormUrlEncoded Observable<Response<HttpResult>> getWithParams(@Url String url, @retrofit2.http.FieldMap Map<String, Object> data);

    @GET retrofit2.Call<HttpResult> get(@Url String url);

    @GET retrofit2.Call<HttpResult> request(@Url String url);

    @GET retrofit2.Call<HttpResult> createRequest(@Url String url);

    @GET Observable<Response<HttpResult>> getJson(@Url String url);

    // POST with an empty body (no form fields to encode).
    @POST retrofit2.Call<HttpResult> postEmpty(@Url String url);
}
