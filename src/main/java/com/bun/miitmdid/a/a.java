/*
 * Class with a private constructor whose static and instance methods are all native, so none of
 * their logic is visible in Java; the nested a_2 only groups three reference fields.
 */
package com.bun.miitmdid.a;

import android.content.Context;

import org.json.JSONObject;

public class a implements g.e.a.b.a {
    public a_2 a = new a_2();

    private a() {
    }

    public static native a a(Context context);

    private static native boolean a(a manager, JSONObject json);

    private static native boolean b(a manager, JSONObject json);

    private static native boolean c(a manager, JSONObject json);

    @Override
    public native String a();

    public class a_2 {
        public a$b a;
        public a$c b;
        public a$d c;
    }
}
