// Stand-in for RxPermissions (com.tbruyelle.rxpermissions2:rxpermissions, not served by any Maven registry).
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

/**
 * Asks Android for runtime permissions through a headless fragment and emits one Boolean: true when
 * every requested permission is granted. Call from the main thread.
 */
public class RxPermissions {

    private static final String TAG = "RxPermissions";

    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    public Observable<Boolean> request(final String... permissions) {
        return Observable.defer(() -> {
            List<String> missing = new ArrayList<>();
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                    missing.add(permission);
                }
            }
            if (missing.isEmpty() || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                return Observable.just(missing.isEmpty());
            }
            PermissionsFragment fragment = getFragment();
            PublishSubject<Boolean> subject = PublishSubject.create();
            fragment.subjects.add(subject);
            fragment.requestPermissions(missing.toArray(new String[0]), 42);
            return subject;
        });
    }

    private PermissionsFragment getFragment() {
        FragmentManager fm = ((FragmentActivity) activity).getSupportFragmentManager();
        PermissionsFragment fragment = (PermissionsFragment) fm.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new PermissionsFragment();
            fm.beginTransaction().add(fragment, TAG).commitNowAllowingStateLoss();
        }
        return fragment;
    }

    /** Receives the permission answer and passes it to the waiting requests. */
    public static class PermissionsFragment extends Fragment {

        final List<PublishSubject<Boolean>> subjects = new ArrayList<>();

        public PermissionsFragment() {
            setRetainInstance(true);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
            List<PublishSubject<Boolean>> waiting = new ArrayList<>(subjects);
            subjects.clear();
            for (PublishSubject<Boolean> subject : waiting) {
                subject.onNext(granted);
                subject.onComplete();
            }
        }
    }
}
