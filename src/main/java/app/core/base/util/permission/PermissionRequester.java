package app.core.base.util.permission;

import android.app.Activity;

import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;

/**
 * Asks for runtime permissions from an activity.
 */
public class PermissionRequester {

    private final RxPermissions rxPermissions;

    public PermissionRequester(Activity activity) {
        rxPermissions = new RxPermissions(activity);
    }

    /**
     * Emits true once when all the permissions are granted, false otherwise.
     */
    public Observable<Boolean> request(String... permissions) {
        return rxPermissions.request(permissions);
    }
}
