/*
 * Gives a one-call route to an AutoDispose converter for use with as(), so a subscription ends
 * when the given scope ends.
 */
package app.dispose.core;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;
import com.uber.autodispose.ScopeProvider;

/**
 * AutoDispose 简写：随作用域（如 Fragment 生命周期）结束而取消订阅。
 */
public final class AutoDisposeUtils {

    private AutoDisposeUtils() {
    }

    public static <T> AutoDisposeConverter<T> autoDispose(ScopeProvider provider) {
        return AutoDispose.autoDisposable(provider);
    }
}
