// Stand-in for the MIIT MSA OAID SDK (vendor oaid_sdk AAR, not served by any Maven registry).
// Minified SDK-internal type that the decompiled com.bun.miitmdid.a.a implements.
package g.e.a.b;

public interface a {
    String a();
}
