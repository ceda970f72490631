/*
 * Lazily builds one RetrofitClient and hands its ApiService to every caller; the lock makes
 * concurrent first calls create only one client.
 */
package app.network;

/**
 * api提供者
 *
 */
public class ApiProvider<T> {
	public static final Object lock = new Object();
	public static ApiService service = null;

    public static ApiService getService() {
		synchronized ( lock ){
			if (service == null) {
				RetrofitClient retrofitClient = new RetrofitClient();
				service = retrofitClient.api;
			}
		}
        return service;
    }

    // Other names callers use for getService().
    public static ApiService getInstance() {
        return getService();
    }

    public static ApiService get() {
        return getService();
    }
}
