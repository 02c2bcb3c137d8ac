package com.library.http;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The app's one Retrofit instance. The base URL is the setting "health.api.url" (a Java system
 * property), which points at the backend on this machine.
 */
public class Http {

    public static final String BASE_URL_SETTING = "health.api.url";

    public static Http http;
    public static String sessionId;
    // No answer carries a token (login and register answer a sessionId, kept in sessionId): this
    // stays empty, and requests with a session send it as an empty "token" header.
    public static String user_token = "";

    private final Retrofit mRetrofit;

    private Http(String baseUrl) {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new RequestHeaderInterceptor())
                .build();
        final Handler handler = new Handler(Looper.getMainLooper());
        mRetrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                // Callbacks come on the main thread, as on a phone.
                .callbackExecutor(new Executor() {
                    @Override
                    public void execute(Runnable command) {
                        handler.post(command);
                    }
                })
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    public static void initHttp() {
        http = new Http(System.getProperty(BASE_URL_SETTING, "http://localhost:8080/"));
    }

    public <T> T createApi(Class<T> api) {
        return mRetrofit.create(api);
    }
}
