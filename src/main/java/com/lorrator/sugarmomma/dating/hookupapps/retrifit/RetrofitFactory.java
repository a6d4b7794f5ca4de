/*
 * Builds one shared ApiService and rebuilds it only when Constant.BaseUrl differs from the URL it
 * was last built with; RetrofitFactory1 and RetrofitFactory2 hand out this same instance through
 * service(). Every request passes through one OkHttpClient whose interceptor adds the stored token
 * when the call set none.
 */
package com.lorrator.sugarmomma.dating.hookupapps.retrifit;

import com.lorrator.sugarmomma.dating.hookupapps.utils.SharedPreferencesUtil;
import com.tencent.qcloud.tim.uikit.Constant;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the ApiService on Constant.BaseUrl. Constant.BaseUrl may be reassigned at run time, so the
 * Retrofit instance is built on first use and rebuilt whenever the base URL has changed.
 */
public class RetrofitFactory {
    private static final RetrofitFactory INSTANCE = new RetrofitFactory();

    /**
     * Static state shared by all three factory classes; it is only written inside the synchronized
     * service(), which also serialises the lazy creation of the client.
     */
    private static OkHttpClient sClient;
    private static String sBaseUrl;
    private static ApiService sApi;

    public static RetrofitFactory getInstance() {
        return INSTANCE;
    }

    public ApiService API() {
        return service();
    }

    static synchronized ApiService service() {
        String baseUrl = Constant.BaseUrl;
        // Retrofit requires the base URL to end with "/", and the relative paths in ApiService are
        // appended to it.
        if (sApi == null || !baseUrl.equals(sBaseUrl)) {
            sApi = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(ApiService.class);
            sBaseUrl = baseUrl;
        }
        return sApi;
    }

    private static OkHttpClient client() {
        // Created once and reused across rebuilds, so a base-URL change keeps the same timeouts,
        // interceptor and connection pool.
        if (sClient == null) {
            sClient = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(20, TimeUnit.SECONDS)
                    .writeTimeout(20, TimeUnit.SECONDS)
                    .addInterceptor(new TokenInterceptor())
                    .build();
        }
        return sClient;
    }

    /**
     * Calls that carry no token argument (e.g. getupdateinfo right after sign-up) send the token
     * stored at login/register.
     */
    private static class TokenInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            // An explicit token header wins; the stored token is only used when the call set none,
            // including when a null @Header value was omitted.
            if (request.header("token") == null) {
                String token = String.valueOf(SharedPreferencesUtil.getData("token", ""));
                if (!token.isEmpty()) {
                    request = request.newBuilder().header("token", token).build();
                }
            }
            return chain.proceed(request);
        }
    }
}
