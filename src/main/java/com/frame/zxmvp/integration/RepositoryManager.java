/*
 * Process-wide holder of one Retrofit instance and a cache of service proxies keyed by interface
 * class. init sets the base URL and drops both, so the next obtainRetrofitService rebuilds them
 * lazily against the new address. getInstance, init and obtainRetrofitService are synchronized.
 */
package com.frame.zxmvp.integration;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * 网络服务管理：按接口类型创建并缓存 Retrofit 服务
 */
public class RepositoryManager {

    private static RepositoryManager instance;
    private static String baseUrl;

    private Retrofit retrofit;
    private final Map<Class<?>, Object> services = new HashMap<>();

    public static synchronized RepositoryManager getInstance() {
        if (instance == null) {
            instance = new RepositoryManager();
        }
        return instance;
    }

    /**
     * 设置服务器地址，应用启动时调用
     */
    public static synchronized void init(String url) {
        // Retrofit requires a base URL ending in '/', so one is appended: "x/api" becomes
        // "x/api/".
        baseUrl = url.endsWith("/") ? url : url + "/";
        getInstance().retrofit = null;
        getInstance().services.clear();
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> T obtainRetrofitService(Class<T> service) {
        T t = (T) services.get(service);
        if (t == null) {
            t = retrofit().create(service);
            services.put(service, t);
        }
        return t;
    }

    /**
     * Called only from the synchronized obtainRetrofitService, so the lazy build happens once per
     * init; init must have set baseUrl first.
     */
    private Retrofit retrofit() {
        if (retrofit == null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .build();
            // Scalars is registered before Gson, so String request values such as getpoho's part
            // map go out as plain text, while BaseRespose responses fall through to Gson.
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client)
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
