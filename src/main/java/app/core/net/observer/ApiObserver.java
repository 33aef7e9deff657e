/*
 * Turns an observer of wrapped server responses into typed callbacks. Subclasses implement
 * onSuccess and override only the failure hooks they need. Every failure path, from the server or
 * from the network, ends in onError(message, code), which only logs.
 */
package app.core.net.observer;

import android.util.Log;

import com.app.huataolife.network.BaseResponse;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 接口回调：code "00000" → onSuccess(data)；其他 code → onFailure(message, code)，默认转给
 * onError(message, code)；网络/解析异常 → onNetError() → onNetworkError() → onFailure(NET_ERROR_MSG, NET_ERROR_CODE)。
 */
public abstract class ApiObserver<T> implements Observer<BaseResponse<T>> {

    public static final String SUCCESS_CODE = "00000";
    public static final String NET_ERROR_CODE = "-1";
    public static final String NET_ERROR_MSG = "网络异常，请稍后重试";

    /**
     * TAG is what the logging below uses; tag is just a copy of it, taken when the object is
     * built.
     */
    protected String TAG = "ApiObserver";
    protected String tag = TAG;
    /** 是否显示加载框；调用方都传 false，这里不持有界面，只记下。 */
    protected final boolean showLoading;

    public ApiObserver() {
        this(false);
    }

    /**
     * The flag is only stored; nothing in this class reads it.
     */
    public ApiObserver(boolean showLoading) {
        this.showLoading = showLoading;
    }

    @Override
    public void onSubscribe(Disposable d) {
        onSubscribed(d);
    }

    public void onSubscribed(Disposable d) {
    }

    @Override
    public void onNext(BaseResponse<T> response) {
        // The constant is on the left of equals, so a response with a null code counts as a
        // failure instead of throwing.
        if (SUCCESS_CODE.equals(response.getCode())) {
            onSuccess(response.getData());
        } else {
            onFailure(response.getMessage(), response.getCode());
        }
    }

    @Override
    public void onError(Throwable e) {
        // This is the Throwable overload; the String overload below is a separate method that
        // receives the failure details after the chain.
        Log.e(TAG, "request failed", e);
        onNetError();
    }

    @Override
    public void onComplete() {
    }

    public abstract void onSuccess(T data);

    /**
     * Overriding onFailure catches both server failure codes and network errors, since
     * onNetworkError also routes here.
     */
    public void onFailure(String message, String code) {
        onError(message, code);
    }

    public void onError(String message, String code) {
        Log.e(TAG, "errorMsg=" + message + "; errCode=" + code);
    }

    public void onNetError() {
        onNetworkError();
    }

    public void onNetworkError() {
        // Example: a timeout calls onError(Throwable), then onNetError, then onNetworkError, and
        // arrives here as onFailure(NET_ERROR_MSG, "-1").
        onFailure(NET_ERROR_MSG, NET_ERROR_CODE);
    }
}
