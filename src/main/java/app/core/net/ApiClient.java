/*
 * Lazily created singleton that builds Retrofit ApiService instances on one shared OkHttpClient.
 * Its interceptor reads the session token on every request and, when the token is non-empty, sends
 * it in a token header. getApiService caches one service and rebuilds it whenever the api.base.url
 * system property names a different URL. create builds an uncached service for a given URL, taking
 * scheme, host and port from that property when it is set. The no-argument getters all return
 * getApiService's service, while getApi(String) goes through create.
 */
package app.core.net;

import android.text.TextUtils;

import app.core.AppConfig;
import app.core.UserSession;
import app.network.api.ApiService;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 网络请求入口：一个 Retrofit 服务（ApiService），各个 getter 都返回它。
 * 服务器地址取系统属性 api.base.url，未设置时用 AppConfig.API_BASE_URL；
 * 固定的上传地址在设置了该属性时，scheme://host:port 换成它。登录后的 token 放在请求头 token 里。
 */
public class ApiClient {

    public static final String BASE_URL_PROPERTY = "api.base.url";

    /**
     * volatile lets the double-checked locking in getInstance hand out only a fully constructed
     * instance.
     */
    private static volatile ApiClient instance;

    private final OkHttpClient okHttpClient;
    private String baseUrl;
    private ApiService apiService;

    private ApiClient() {
        okHttpClient = new OkHttpClient.Builder()
                .addInterceptor(chain -> {
                    Request request = chain.request();
                    // Read for each request, so a token stored after sign-in applies to the next
                    // call without rebuilding the client.
                    String token = UserSession.getToken();
                    if (!TextUtils.isEmpty(token)) {
                        // header replaces any existing token header rather than adding a second
                        // one.
                        request = request.newBuilder().header("token", token).build();
                    }
                    return chain.proceed(request);
                })
                .build();
    }

    public static ApiClient getInstance() {
        // The unlocked check skips the lock once the instance exists. The check inside the lock
        // stops two threads that both saw null from each building one.
        if (instance == null) {
            synchronized (ApiClient.class) {
                if (instance == null) {
                    instance = new ApiClient();
                }
            }
        }
        return instance;
    }

    /**
     * synchronized so apiService and baseUrl are checked and replaced together.
     */
    public synchronized ApiService getApiService() {
        String url = System.getProperty(BASE_URL_PROPERTY, AppConfig.API_BASE_URL);
        // Rebuilds when nothing is cached or the URL has changed. For example, pointing
        // api.base.url at another host makes the next call build a service for that host.
        if (apiService == null || !url.equals(baseUrl)) {
            // HttpUrl.get throws IllegalArgumentException on a malformed URL, and Retrofit rejects
            // a base URL whose path does not end in a slash.
            apiService = build(HttpUrl.get(url));
            baseUrl = url;
        }
        return apiService;
    }

    /**
     * 指定地址的服务（上传地址）。
     */
    public ApiService create(String url) {
        HttpUrl target = HttpUrl.get(url);
        String base = System.getProperty(BASE_URL_PROPERTY);
        // With the property unset or empty, the target URL is used as given.
        if (!TextUtils.isEmpty(base)) {
            HttpUrl host = HttpUrl.get(base);
            // Only scheme, host and port come from the property; the target's path and query stay
            // as they were.
            target = target.newBuilder().scheme(host.scheme()).host(host.host()).port(host.port()).build();
        }
        // Not cached: each call builds a new Retrofit and service that share only the
        // OkHttpClient.
        return build(target);
    }

    public ApiService getApi(String url) {
        return create(url);
    }

    /**
     * Gson converts request and response bodies, and the RxJava2 adapter lets ApiService methods
     * return Rx types.
     */
    private ApiService build(HttpUrl url) {
        return new Retrofit.Builder()
                .baseUrl(url)
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(ApiService.class);
    }

    public ApiService apiService() {
        return getApiService();
    }

    public ApiService getApi() {
        return getApiService();
    }

    public ApiService getService() {
        return getApiService();
    }

    public ApiService getAppApi() {
        return getApiService();
    }

    public ApiService getUserApi() {
        return getApiService();
    }

    public ApiService getUserService() {
        return getApiService();
    }

    public ApiService userService() {
        return getApiService();
    }

    public ApiService getCircleApi() {
        return getApiService();
    }

    public ApiService getContentApi() {
        return getApiService();
    }

    public ApiService getFindService() {
        return getApiService();
    }

    public ApiService getGroupApi() {
        return getApiService();
    }

    public ApiService getHomeService() {
        return getApiService();
    }

    public ApiService getSocialService() {
        return getApiService();
    }

    public ApiService getTradeService() {
        return getApiService();
    }

    public ApiService getUploadApi() {
        return getApiService();
    }

    public ApiService getUploadService() {
        return getApiService();
    }

    public ApiService uploadService() {
        return getApiService();
    }

    public ApiService giftBagApi() {
        return getApiService();
    }
}
