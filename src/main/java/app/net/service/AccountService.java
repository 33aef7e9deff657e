/*
 * Holds one process-wide AccountService. The app can install a configured one with init before
 * first use, or getInstance builds one lazily. The Builder writes cache settings straight into a
 * single instance and returns it. logout sends the exit request built by ApiClient.
 */
package app.net.service;

import com.app.huataolife.network.BaseResponse;
import com.app.huataolife.pojo.old.request.RequestBaseBean;

import java.io.File;

import app.core.UserSession;
import app.core.net.ApiClient;
import app.net.service.naming.CacheNameGenerator;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

/**
 * 账号服务：启动时用 Builder 配置缓存（init），退出登录时通知服务器（logout）。
 */
public class AccountService {

    /**
     * init replaces this at any time, and getInstance fills it only if it is still null.
     */
    private static AccountService instance;

    private int maxConnections;
    private File cacheDir;
    private CacheNameGenerator nameGenerator;
    private int memoryCacheSize;
    private long diskCacheSize;

    /**
     * Calling init after getInstance replaces the instance that earlier callers already hold.
     */
    public static void init(AccountService service) {
        instance = service;
    }

    public static AccountService getInstance() {
        // If init has never run, the first caller gets a service with every setting at its
        // default: 0 or null.
        if (instance == null) {
            instance = new Builder().build();
        }
        return instance;
    }

    /**
     * 退出登录：/user/loginExit，在 io 线程发出，带着调用时的 token（之后会话可以先清除）。
     */
    public Observable<BaseResponse<Object>> logout() {
        return ApiClient.getInstance().getApiService().exitLogin(UserSession.getToken(), new RequestBaseBean())
                .subscribeOn(Schedulers.io());
    }

    public static class Builder {
        /**
         * The Builder creates its instance up front, so build returns that same object every time,
         * and setters called after build still change it.
         */
        private final AccountService service = new AccountService();

        public Builder setMaxConnections(int maxConnections) {
            service.maxConnections = maxConnections;
            return this;
        }

        public Builder setCacheDir(File cacheDir) {
            service.cacheDir = cacheDir;
            return this;
        }

        public Builder setNameGenerator(CacheNameGenerator nameGenerator) {
            service.nameGenerator = nameGenerator;
            return this;
        }

        public Builder setMemoryCacheSize(int memoryCacheSize) {
            service.memoryCacheSize = memoryCacheSize;
            return this;
        }

        public Builder setDiskCacheSize(long diskCacheSize) {
            service.diskCacheSize = diskCacheSize;
            return this;
        }

        public AccountService build() {
            return service;
        }
    }
}
