/*
 * Binder interface declaring one boolean method and four String methods. The nested abstract class
 * a_2 extends Binder, and its inner class a_3 implements the same interface over an IBinder it
 * holds. Every method with a body lives in native code: a_2's static a(IBinder) and onTransact,
 * and all of a_3's calls including asBinder.
 */
package com.teltario.msa.a;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public interface a extends IInterface {
    boolean a();

    String b();

    String c();

    String d();

    String e();

    // Binder stub; its methods are implemented in native code.
    abstract class a_2 extends Binder implements a {
        public static native a a(IBinder binder);

        @Override
        public native boolean onTransact(int code, Parcel data, Parcel reply, int flags);

        public static class a_3 implements a {
            public IBinder k;

            /**
             * Keeps the given IBinder in k; the Java side does nothing else with it, since all
             * calls that use it are native.
             */
            public a_3(IBinder remote) {
                this.k = remote;
            }

            @Override
            public native boolean a();

            @Override
            public native IBinder asBinder();

            @Override
            public native String b();

            @Override
            public native String c();

            @Override
            public native String d();

            @Override
            public native String e();
        }
    }
}
