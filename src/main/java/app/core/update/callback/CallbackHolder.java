/*
 * Groups small abstract callback types that async helpers call back into with their results.
 * Implementers extend the nested class they need.
 */
package app.core.update.callback;

/**
 * 回调类型集合。
 */
public class CallbackHolder {

    /**
     * 异步结果回调。
     */
    public abstract static class Callback<T> {
        public abstract void onResult(T t);
    }

    /**
     * 图片保存回调：保存方依次调用 onStart()、onComplete(file, status)、onFinish()；
     * onComplete 默认转给 onResult，两种写法都能收到结果。
     */
    public abstract static class ImageSaveCallback<F, S> {
        public void onStart() {
        }

        /**
         * Overriding onResult is enough to get the file and status; overriding onComplete without
         * calling super stops onResult from firing.
         */
        public void onComplete(F file, S status) {
            onResult(file, status);
        }

        public void onResult(F file, S status) {
        }

        public void onFinish() {
        }
    }

    /**
     * 权限申请回调。
     */
    public abstract static class PermissionCallback<T> {
        public abstract void onGranted(T permission);

        public abstract void onDenied();
    }
}
